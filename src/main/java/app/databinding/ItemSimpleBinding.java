/*
 * Keeps a row's root LinearLayout and returns it from getRoot. The constructor stores only that
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ItemSimpleBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  public ItemSimpleBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
