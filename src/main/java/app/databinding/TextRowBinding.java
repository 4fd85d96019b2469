/*
 * Holds a LinearLayout row and exposes one Material text view, title, taken from the constructor's
 * last argument. getRoot returns the row.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView title;

  /**
   * title is the final argument, after txtTypeName, which has the same MaterialTextView type.
   * Passing them in the wrong order still compiles and binds the wrong text view.
   */
  public TextRowBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView txtTypeName,
      @NonNull ImageView img, @NonNull RelativeLayout rltImage,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
