/*
 * Holds a LinearLayout with an icon ImageView and a MaterialTextView label beside it. getRoot
 * returns the LinearLayout for attaching to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class IconLabelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final MaterialTextView textView;

    /**
     * Arguments are stored in order: the image becomes iconImageView and the text view becomes
     * textView.
     */
    public IconLabelBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull MaterialTextView materialTextView) {
        this.rootView = linearLayout;
        this.iconImageView = imageView;
        this.textView = materialTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
