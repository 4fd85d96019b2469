/*
 * Keeps a LinearLayout root and one RecyclerView, exposed under two field names. Callers using
 * either name reach the same list. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  /** The name LiveChatFragment reads the list under. */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both recyclerViewFirst and recyclerView are set from the single argument. An adapter or layout
   * manager set through one name is therefore visible through the other.
   */
  public RecyclerPairBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewFirst) {
    this.rootView = rootView;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerView = recyclerViewFirst;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
