/*
 * Holds a LinearLayout root, with a RecyclerView among the constructor's arguments. Callers reach
 * the layout through the rootView field or getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerRootBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerRootBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewFirst) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
