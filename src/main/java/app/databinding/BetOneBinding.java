/*
 * Binding for the bet_one layout. bind looks up two required descendants of the LinearLayout root,
 * contentLayout first and then inputTextView, and keeps them in final fields; inflate builds the
 * tree and delegates to bind. The lookup order decides which id the error names when both are
 * absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class BetOneBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final MaterialTextView inputTextView;

    public BetOneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout, @NonNull MaterialTextView inputTextView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.inputTextView = inputTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BetOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bet_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BetOneBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.contentLayout;
            // The assignment types this as LinearLayout, so a view of another class with this id
            // throws ClassCastException rather than being reported missing.
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // id is overwritten before each lookup, so a failure here names this view and not the
            // previous one.
            id = R.id.inputTextView;
            MaterialTextView inputTextView = ViewBindings.findChildViewById(rootView, id);
            if (inputTextView == null) {
                break missingId;
            }

            return new BetOneBinding((LinearLayout) rootView, contentLayout, inputTextView);
        }
        // With both views absent the message names contentLayout, because the first lookup breaks
        // out before the second runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
