/*
 * Holds two SimpleDraweeView references from one layout, the root and a second image view. getRoot
 * returns the root so a caller can attach the whole hierarchy to a parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;

public final class AvatarPairBinding implements ViewBinding {
    @NonNull
    public final SimpleDraweeView rootView;
    @NonNull
    public final SimpleDraweeView imageView;

    public AvatarPairBinding(@NonNull SimpleDraweeView simpleDraweeView, @NonNull SimpleDraweeView simpleDraweeView2) {
        this.rootView = simpleDraweeView;
        this.imageView = simpleDraweeView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
