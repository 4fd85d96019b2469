/*
 * Keeps direct references to a list row's views so callers skip repeated lookups: a Fresco image,
 * a Material text label and a nested RecyclerView, all under one LinearLayout root. The caller
 * builds the views and passes them to the constructor. getRoot returns that LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

public final class AvatarListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView imgType;

  @NonNull
  public final MaterialTextView txtName;

  @NonNull
  public final RecyclerView txtRecycle;

  public AvatarListBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView imgType,
      @NonNull MaterialTextView txtName, @NonNull RecyclerView txtRecycle) {
    this.rootView = rootView;
    this.imgType = imgType;
    this.txtName = txtName;
    this.txtRecycle = txtRecycle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
