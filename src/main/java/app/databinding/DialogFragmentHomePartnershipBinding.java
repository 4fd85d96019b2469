/*
 * Gives typed access to the dialog_fragment_home_partnership layout: a LinearLayout root,
 * closeImageView and partnershipRecyclerView. Both inflate overloads end in bind, which checks
 * closeImageView by id and throws a NullPointerException naming it if absent.
 * partnershipRecyclerView is not looked up in bind; the constructor fills it by calling
 * findViewById on the root.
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

import com.evneren.master4d.R;

public final class DialogFragmentHomePartnershipBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeImageView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView partnershipRecyclerView;

    public DialogFragmentHomePartnershipBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeImageView) {
        this.rootView = rootView;
        this.closeImageView = closeImageView;
        // This lookup runs in the constructor, so a binding built directly with the public
        // constructor also gets the RecyclerView from the given root's tree.
        this.partnershipRecyclerView = rootView.findViewById(R.id.partnershipRecyclerView);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentHomePartnershipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentHomePartnershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used by the inflater only for layout parameters. addView attaches the view
        // afterwards, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_home_partnership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentHomePartnershipBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.closeImageView;
            ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
            if (closeImageView == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout, and the constructor then reads
            // partnershipRecyclerView from that same root.
            return new DialogFragmentHomePartnershipBinding((LinearLayout) rootView, closeImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
