/*
 * Wraps a LinearLayout root whose constructor also receives a RecyclerView. The root, available as
 * rootView and through getRoot, is the only view the binding exposes.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerRowBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
