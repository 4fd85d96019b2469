/*
 * Binds the referral layout: a LinearLayout root holding an ImageView with id qrImageView and a
 * MaterialTextView with id referralLinkTextView. inflate builds the tree, and bind finds the two
 * children in that order. It constructs the holder only if both exist, and otherwise throws with
 * the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class ReferralBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView qrImageView;

    @NonNull
    public final MaterialTextView referralLinkTextView;

    /**
     * Assigns references without checks; bind is the route that ensures both are present.
     */
    public ReferralBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrImageView, @NonNull MaterialTextView referralLinkTextView) {
        this.rootView = rootView;
        this.qrImageView = qrImageView;
        this.referralLinkTextView = referralLinkTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReferralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; attaching happens by hand
        // below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReferralBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // If qrImageView is missing, the block is left at once and referralLinkTextView is never
        // searched, so the message names only qrImageView.
        missingId: {
            id = R.id.qrImageView;
            ImageView qrImageView = ViewBindings.findChildViewById(rootView, id);
            if (qrImageView == null) {
                break missingId;
            }

            id = R.id.referralLinkTextView;
            MaterialTextView referralLinkTextView = ViewBindings.findChildViewById(rootView, id);
            if (referralLinkTextView == null) {
                break missingId;
            }

            // Casting needs a LinearLayout root.
            return new ReferralBinding((LinearLayout) rootView, qrImageView, referralLinkTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
