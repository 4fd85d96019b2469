/*
 * Holds a ConstraintLayout card with two SimpleDraweeViews, a FrameLayout and an ImageView, all
 * set once in the constructor. getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;

public final class PhotoCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SimpleDraweeView avatarImageView;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final SimpleDraweeView photoImageView;

    /**
     * The first SimpleDraweeView argument becomes photoImageView and the second becomes
     * avatarImageView. The two share a type, so swapping them compiles and wires each field to the
     * other view.
     */
    public PhotoCardBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull SimpleDraweeView simpleDraweeView, @NonNull FrameLayout frameLayout2, @NonNull SimpleDraweeView simpleDraweeView2, @NonNull ImageView imageView2) {
        this.rootView = constraintLayout;
        this.photoImageView = simpleDraweeView;
        this.frameLayout = frameLayout2;
        this.avatarImageView = simpleDraweeView2;
        this.imageView = imageView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
