package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Keeps only the LinearLayout root, and getRoot is the one view this binding hands out.
 */
public final class EditTextRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public EditTextRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgItemView,
      @NonNull EditText itemAmount, @NonNull MaterialTextView itemView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
