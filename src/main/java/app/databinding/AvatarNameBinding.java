/*
 * Bundles a LinearLayout root with one Fresco image view and one Material text view, all supplied
 * together through the constructor. getRoot returns the LinearLayout, which is the view to attach
 * to a parent or return as an item view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class AvatarNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgItemBetFour;

  @NonNull
  public final MaterialTextView txtItemBetFourBetName;

  public AvatarNameBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView imgItemBetFour,
      @NonNull MaterialTextView txtItemBetFourBetName) {
    this.rootView = rootView;
    this.imgItemBetFour = imgItemBetFour;
    this.txtItemBetFourBetName = txtItemBetFourBetName;
  }

  /**
   * getRoot returns the same object as the public rootView field, so either can be used.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
