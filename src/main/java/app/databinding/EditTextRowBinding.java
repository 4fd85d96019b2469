/*
 * Creates the binding for a row holding a clear icon, an input field and a number label, with a
 * LinearLayout root. The one-argument inflate delegates to the three-argument one. That method
 * inflates the row layout and passes its root to bind. bind checks that each child id exists
 * before building the binding and throws, naming the first id it cannot find.
 */
package app.databinding;

import com.evneren.master4d.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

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

    @NonNull
    public static EditTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the row gets default layout params until it is
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so inflate returns the row's own root rather than the
        // parent. When attachToParent is true, the row is added afterwards with addView, and bind
        // still receives the row itself.
        View root = inflater.inflate(R.layout.item_edit_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditTextRowBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Same first-missing-wins lookup. The order is clearImageView, then inputTextView, then
        // numberTextView. For example, if only numberTextView is absent, id ends as
        // R.id.numberTextView and the exception names it.
        missingId: {
            id = R.id.clearImageView;
            ImageView imgItemView = ViewBindings.findChildViewById(rootView, id);
            if (imgItemView == null) {
                break missingId;
            }

            id = R.id.inputTextView;
            EditText itemAmount = ViewBindings.findChildViewById(rootView, id);
            if (itemAmount == null) {
                break missingId;
            }

            id = R.id.numberTextView;
            MaterialTextView itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException even when all three children exist.
            return new EditTextRowBinding((LinearLayout) rootView, imgItemView, itemAmount, itemView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
