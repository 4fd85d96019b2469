/*
 * Holds a MaterialCardView root, a Fresco SimpleDraweeView for the photo and a caption text view.
 * The constructor stores them, and getRoot returns the card itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class PhotoCardBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialTextView captionTextView;

    @NonNull
    public final SimpleDraweeView photoImageView;

    /**
     * photoImageView comes before captionTextView, the reverse of declaration order. The types
     * differ, so a swap fails to compile.
     */
    public PhotoCardBinding(
            @NonNull MaterialCardView rootView,
            @NonNull SimpleDraweeView photoImageView,
            @NonNull MaterialTextView captionTextView
    ) {
        this.rootView = rootView;
        this.photoImageView = photoImageView;
        this.captionTextView = captionTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
