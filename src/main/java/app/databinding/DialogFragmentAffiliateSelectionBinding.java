/*
 * Gives typed access to the dialog_fragment_affiliate_selection layout: a LinearLayout root,
 * affiliateGroupRecyclerView and confirmButton. Either inflate overload produces the view tree and
 * hands it to bind, which finds the two children by id in that order. A binding is returned only
 * when both are present. Otherwise bind throws a NullPointerException whose message names the id
 * of the first missing child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;

import com.evneren.master4d.R;

public final class DialogFragmentAffiliateSelectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView affiliateGroupRecyclerView;

    @NonNull
    public final MaterialButton confirmButton;

    public DialogFragmentAffiliateSelectionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView affiliateGroupRecyclerView, @NonNull MaterialButton confirmButton) {
        this.rootView = rootView;
        this.affiliateGroupRecyclerView = affiliateGroupRecyclerView;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentAffiliateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentAffiliateSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but false, so it can build layout parameters without
        // attaching. Attaching happens explicitly below, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_affiliate_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentAffiliateSelectionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.affiliateGroupRecyclerView;
            RecyclerView affiliateGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (affiliateGroupRecyclerView == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            // This line is reached only after affiliateGroupRecyclerView was found. If
            // confirmButton is missing, id already holds R.id.confirmButton when the block is
            // left, so the message names it.
            MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            return new DialogFragmentAffiliateSelectionBinding((LinearLayout) rootView, affiliateGroupRecyclerView, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
