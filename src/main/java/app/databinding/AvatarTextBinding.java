/*
 * Holds a LinearLayout row with a Fresco image and a Material text label, passed in through the
 * constructor, so callers can set the picture and the name directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class AvatarTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgType;

  @NonNull
  public final MaterialTextView txtName;

  public AvatarTextBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView imgType,
      @NonNull MaterialTextView txtName) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
