/*
 * Pairs a MaterialButton and a SimpleDraweeView under a LinearLayout root. Each view is exposed
 * under a generic name and a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ImageButtonBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final SimpleDraweeView imageView;

  /** The names PartnershipAdapter's rows read the button and the logo under. */
  @NonNull
  public final MaterialButton partnershipButton;

  @NonNull
  public final SimpleDraweeView partnershipSimpleDraweeView;

  /**
   * partnershipButton and partnershipSimpleDraweeView receive the same references as actionButton
   * and imageView, so both names reach one view.
   */
  public ImageButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull SimpleDraweeView imageView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
    this.partnershipButton = actionButton;
    this.partnershipSimpleDraweeView = imageView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
