/*
 * Exposes the views of the fragment_my_referral layout, rooted at a LinearLayout, as public final
 * fields. bind finds six views by id in field order and breaks out at the first one missing. It
 * then throws with that id's resource name; otherwise it builds the instance. The two inflate
 * overloads only inflate the layout, optionally add it to a parent, and pass the root to bind, so
 * a binding always comes from bind's checks.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class FragmentMyReferralBinding implements ViewBinding {

    /**
     * Private root returned through getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView referralLinkTextView;

    @NonNull
    public final MaterialButton copyButton;

    @NonNull
    public final ImageView shareImageView;

    /**
     * The field keeps the spelling of its id, R.id.planEdiText, which bind uses for the lookup.
     */
    @NonNull
    public final EditText planEdiText;

    @NonNull
    public final ImageView addPlanImage;

    /**
     * The RecyclerView type is written out in full here and in bind, since it is not among the
     * imports.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentMyReferralBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView referralLinkTextView, @NonNull MaterialButton copyButton, @NonNull ImageView shareImageView, @NonNull EditText planEdiText, @NonNull ImageView addPlanImage, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.rootView = rootView;
        this.referralLinkTextView = referralLinkTextView;
        this.copyButton = copyButton;
        this.shareImageView = shareImageView;
        this.planEdiText = planEdiText;
        this.addPlanImage = addPlanImage;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyReferralBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes give no layout params until
        // it is placed in a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from returning the parent, so bind always receives the
        // inflated LinearLayout root.
        View root = inflater.inflate(R.layout.fragment_my_referral, parent, false);
        if (attachToParent) {
            // Callers must pass a parent whenever attachToParent is true, because addView is
            // called on it unguarded.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyReferralBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Leaving this block by break skips the return; id then holds the failing lookup's id for
        // the message below.
        missingId: {
            id = R.id.referralLinkTextView;
            MaterialTextView referralLinkTextView = ViewBindings.findChildViewById(rootView, id);
            if (referralLinkTextView == null) {
                break missingId;
            }

            id = R.id.copyButton;
            MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.shareImageView;
            ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
            if (shareImageView == null) {
                break missingId;
            }

            id = R.id.planEdiText;
            EditText planEdiText = ViewBindings.findChildViewById(rootView, id);
            if (planEdiText == null) {
                break missingId;
            }

            id = R.id.addPlanImage;
            ImageView addPlanImage = ViewBindings.findChildViewById(rootView, id);
            if (addPlanImage == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Last lookup; if only the RecyclerView were absent, the five lookups before it would
            // succeed and the error would name recyclerView.
            androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so bind must receive this layout's root.
            return new FragmentMyReferralBinding((LinearLayout) rootView, referralLinkTextView, copyButton, shareImageView, planEdiText, addPlanImage, recyclerView);
        }
        // The resource name of the failing id goes into the exception text instead of the raw
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
