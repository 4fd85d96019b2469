/*
 * The root is the custom search view itself, a CustomSearchEditText, and it contains an EditText
 * and a clear ImageView. The constructor stores all three. getRoot returns the custom view, so it
 * can be attached directly.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSearchEditText;

public final class SearchFieldBinding implements ViewBinding {
  @NonNull
  public final CustomSearchEditText rootView;

  @NonNull
  public final EditText edtHeaderFragment;

  /**
   * imgHeaderFragmentClear is a plain ImageView, so it responds to taps only once a click listener
   * is set on it.
   */
  @NonNull
  public final ImageView imgHeaderFragmentClear;

  public SearchFieldBinding(@NonNull CustomSearchEditText rootView,
      @NonNull EditText edtHeaderFragment, @NonNull ImageView imgHeaderFragmentClear) {
    this.rootView = rootView;
    this.edtHeaderFragment = edtHeaderFragment;
    this.imgHeaderFragmentClear = imgHeaderFragmentClear;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
