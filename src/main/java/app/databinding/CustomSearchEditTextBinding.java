/*
 * Gives typed access to the custom_search_edit_text layout: a LinearLayout root with
 * searchEditText and searchImageView. Inflation goes through the three-argument inflate, which
 * calls bind. bind looks the two children up in order and builds the binding only when both are
 * found; otherwise it throws a NullPointerException naming the first id that failed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class CustomSearchEditTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final ImageView searchImageView;

    public CustomSearchEditTextBinding(@NonNull LinearLayout rootView, @NonNull EditText searchEditText, @NonNull ImageView searchImageView) {
        this.rootView = rootView;
        this.searchEditText = searchEditText;
        this.searchImageView = searchImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomSearchEditTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomSearchEditTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout parameters here. The view is added by
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.custom_search_edit_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomSearchEditTextBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            // Overwriting id before each lookup is what makes the message accurate. If
            // searchEditText is found but searchImageView is not, id holds R.id.searchImageView at
            // the break, and that name is reported.
            id = R.id.searchImageView;
            ImageView searchImageView = ViewBindings.findChildViewById(rootView, id);
            if (searchImageView == null) {
                break missingId;
            }

            return new CustomSearchEditTextBinding((LinearLayout) rootView, searchEditText, searchImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
