/*
 * Holds final references to a row made of a LinearLayout root, an icon image, a label text and an
 * arrow image. The constructor fills them once, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class IconTextRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView arrowImageView;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final MaterialTextView labelTextView;

    /**
     * Both images share the ImageView type and are separated only by the label argument, so
     * passing them in the wrong order still compiles.
     */
    public IconTextRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView iconImageView,
            @NonNull MaterialTextView labelTextView,
            @NonNull ImageView arrowImageView
    ) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.labelTextView = labelTextView;
        this.arrowImageView = arrowImageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
