/*
 * Wraps a LinearLayout root. The constructor also takes a RecyclerView, but only the root is
 * exposed, through the rootView field and getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewFirst) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
