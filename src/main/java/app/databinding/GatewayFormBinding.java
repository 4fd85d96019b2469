/*
 * Wraps the gateway_form layout, whose root is a LinearLayout holding one CustomSpinnerEditText.
 * Either inflate overload creates the views and hands the root to bind, which finds the spinner
 * and builds the holder.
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

import com.evneren.master4d.R;
import com.evneren.master4d.common.view.CustomSpinnerEditText;

public final class GatewayFormBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomSpinnerEditText spinnerFour;

    public GatewayFormBinding(@NonNull LinearLayout rootView, @NonNull CustomSpinnerEditText spinnerFour) {
        this.rootView = rootView;
        this.spinnerFour = spinnerFour;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GatewayFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GatewayFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the call returns the layout's own root rather than
        // the parent. When a parent is given it still supplies layout params. The view is added
        // below only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.gateway_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GatewayFormBinding bind(@NonNull View rootView) {
        // Checked first, so a null root fails with the message rootView before the lookup or the
        // cast runs.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        int id = R.id.spinnerFour;
        CustomSpinnerEditText spinnerFour = ViewBindings.findChildViewById(rootView, id);
        if (spinnerFour == null) {
            // getResourceName gives the full name in the form package:id/entry, so the message
            // names the layout id that was absent.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new GatewayFormBinding((LinearLayout) rootView, spinnerFour);
    }
}
