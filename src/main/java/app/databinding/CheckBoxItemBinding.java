/*
 * Groups a checkbox, a Fresco icon and a Material title under a LinearLayout row, all passed in
 * through the constructor. getRoot returns the row so an adapter or parent can attach it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class CheckBoxItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * AppCompatCheckBox keeps its own checked state. If this row's views are reused for another
   * item, the caller must set the state again on each bind, or the earlier item's state will still
   * show.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final SimpleDraweeView imgIcon;

  @NonNull
  public final MaterialTextView txtTitle;

  public CheckBoxItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull SimpleDraweeView imgIcon,
      @NonNull MaterialTextView txtTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.imgIcon = imgIcon;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
