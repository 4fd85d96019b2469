/*
 * Holds a LinearLayout root and two nested bindings, DateRangeBinding and SwipeListBinding, for
 * included sections. Code reaches the views of those sections through the child bindings rather
 * than through fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PagerContentBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DateRangeBinding firstPage;

  @NonNull
  public final SwipeListBinding secondPage;

  public PagerContentBinding(@NonNull LinearLayout rootView, @NonNull DateRangeBinding firstPage,
      @NonNull SwipeListBinding secondPage) {
    this.rootView = rootView;
    this.firstPage = firstPage;
    this.secondPage = secondPage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
