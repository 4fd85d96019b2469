/*
 * Keeps final references to a LinearLayout root, a SimpleDraweeView photo, and title, subtitle and
 * value text views, set once by the constructor. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class PhotoTextsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView photoImageView;

    @NonNull
    public final MaterialTextView subtitleTextView;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final MaterialTextView valueTextView;

    /**
     * After the photo, the three MaterialTextView arguments run title, subtitle, value. They share
     * a type, so only this order ties each to its field, and a swapped call still compiles.
     */
    public PhotoTextsBinding(
            @NonNull LinearLayout rootView,
            @NonNull SimpleDraweeView photoImageView,
            @NonNull MaterialTextView titleTextView,
            @NonNull MaterialTextView subtitleTextView,
            @NonNull MaterialTextView valueTextView
    ) {
        this.rootView = rootView;
        this.photoImageView = photoImageView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
