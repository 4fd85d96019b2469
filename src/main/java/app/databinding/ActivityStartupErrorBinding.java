/*
 * Wraps the activity_startup_error layout, whose root is a LinearLayout and whose one required
 * child is the retry button. inflate creates the views, and bind checks for the button before
 * returning a binding that exposes it and the root.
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
import com.google.android.material.button.MaterialButton;

import com.evneren.master4d.R;

public final class ActivityStartupErrorBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton retryButton;

    public ActivityStartupErrorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStartupErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout_* attributes are not turned into LayoutParams
        // until some container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStartupErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_startup_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStartupErrorBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.retryButton;
            MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            // A root of any class other than LinearLayout makes this cast throw
            // ClassCastException.
            return new ActivityStartupErrorBinding((LinearLayout) rootView, retryButton);
        }
        // Here id can only be R.id.retryButton, so the message names that entry, in the form
        // package:id/retryButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
