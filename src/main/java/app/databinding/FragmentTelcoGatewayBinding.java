/*
 * Inflates the telco gateway layout and binds four views found below its LinearLayout root: a text
 * view, a RecyclerView, a custom edit text and a submit button. The inflate overloads end in bind,
 * which looks the four up in a fixed order, throws naming the first one missing, and otherwise
 * casts the root and builds the instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class FragmentTelcoGatewayBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView depositToTextView;

    /**
     * Fully qualified, so this class needs no import for RecyclerView.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Typed as the app's own CustomSpinnerEditText, so the layout must declare that class under
     * this id for bind's typed assignment to succeed.
     */
    @NonNull
    public final com.evneren.master4d.common.view.CustomSpinnerEditText reloadPinNumberEditText;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * Stores the arguments unchanged; their order matches bind's lookup order.
     */
    public FragmentTelcoGatewayBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView depositToTextView, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull com.evneren.master4d.common.view.CustomSpinnerEditText reloadPinNumberEditText, @NonNull MaterialButton submitButton) {
        this.rootView = rootView;
        this.depositToTextView = depositToTextView;
        this.recyclerView = recyclerView;
        this.reloadPinNumberEditText = reloadPinNumberEditText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTelcoGatewayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTelcoGatewayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and attaches by hand; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_telco_gateway, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTelcoGatewayBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Any failed lookup breaks here with id still set to it; on success the block returns, so
        // the throw runs only on failure.
        missingId: {
            id = R.id.depositToTextView;
            MaterialTextView depositToTextView = ViewBindings.findChildViewById(rootView, id);
            if (depositToTextView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.reloadPinNumberEditText;
            // A view with this id but another class throws ClassCastException here instead of
            // being reported as missing.
            com.evneren.master4d.common.view.CustomSpinnerEditText reloadPinNumberEditText = ViewBindings.findChildViewById(rootView, id);
            if (reloadPinNumberEditText == null) {
                break missingId;
            }

            id = R.id.submitButton;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The root cast to LinearLayout runs only after all four lookups succeed.
            return new FragmentTelcoGatewayBinding((LinearLayout) rootView, depositToTextView, recyclerView, reloadPinNumberEditText, submitButton);
        }
        // getResourceName yields "package:id/name"; for example, if only submitButton is absent,
        // the three earlier lookups pass and the message names submitButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
