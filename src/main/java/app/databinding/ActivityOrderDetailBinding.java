/*
 * Binds the order detail screen, whose root is a NestedScrollView. The bound views are a status
 * text, two bet script cards with their texts, a printer icon and a pool list. bind requires six
 * views, looked up in order from statusTextView to printerImageView, and throws naming the first
 * one absent. poolRecyclerView is not part of that check: the constructor looks it up itself from
 * the root. It is therefore filled the same way whether the binding comes from bind or from a
 * direct constructor call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class ActivityOrderDetailBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialTextView statusTextView;

    @NonNull
    public final MaterialCardView betScriptCardView;

    @NonNull
    public final MaterialTextView betScriptTextView;

    @NonNull
    public final MaterialCardView betTwoScriptCardView;

    @NonNull
    public final MaterialTextView betTwoScriptTextView;

    @NonNull
    public final ImageView printerImageView;

    /**
     * bind does not check this field. It holds whatever findViewById on the root returns, which is
     * null when no view in the tree has id poolRecyclerView, and bind then reports no missing
     * view.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView poolRecyclerView;

    public ActivityOrderDetailBinding(@NonNull NestedScrollView rootView, @NonNull MaterialTextView statusTextView, @NonNull MaterialCardView betScriptCardView, @NonNull MaterialTextView betScriptTextView, @NonNull MaterialCardView betTwoScriptCardView, @NonNull MaterialTextView betTwoScriptTextView, @NonNull ImageView printerImageView) {
        this.rootView = rootView;
        this.statusTextView = statusTextView;
        this.betScriptCardView = betScriptCardView;
        this.betScriptTextView = betScriptTextView;
        this.betTwoScriptCardView = betTwoScriptCardView;
        this.betTwoScriptTextView = betTwoScriptTextView;
        this.printerImageView = printerImageView;
        // rootView.findViewById also matches the root itself, whereas the ViewBindings lookups in
        // bind search only below the root.
        this.poolRecyclerView = rootView.findViewById(R.id.poolRecyclerView);
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only sizes the root's layout params here; the root is attached in the next step,
        // which needs parent non-null.
        View root = inflater.inflate(R.layout.activity_order_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Example: if statusTextView, betScriptCardView and betScriptTextView are found but
        // betTwoScriptCardView is not, the break leaves id at R.id.betTwoScriptCardView.
        // betTwoScriptTextView and printerImageView are then never looked up.
        missingId: {
            id = R.id.statusTextView;
            MaterialTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            id = R.id.betScriptCardView;
            MaterialCardView betScriptCardView = ViewBindings.findChildViewById(rootView, id);
            if (betScriptCardView == null) {
                break missingId;
            }

            id = R.id.betScriptTextView;
            MaterialTextView betScriptTextView = ViewBindings.findChildViewById(rootView, id);
            if (betScriptTextView == null) {
                break missingId;
            }

            id = R.id.betTwoScriptCardView;
            MaterialCardView betTwoScriptCardView = ViewBindings.findChildViewById(rootView, id);
            if (betTwoScriptCardView == null) {
                break missingId;
            }

            id = R.id.betTwoScriptTextView;
            MaterialTextView betTwoScriptTextView = ViewBindings.findChildViewById(rootView, id);
            if (betTwoScriptTextView == null) {
                break missingId;
            }

            id = R.id.printerImageView;
            ImageView printerImageView = ViewBindings.findChildViewById(rootView, id);
            if (printerImageView == null) {
                break missingId;
            }

            // The root must be a NestedScrollView for this cast; any other top view throws a
            // ClassCastException even after all six lookups passed.
            return new ActivityOrderDetailBinding((NestedScrollView) rootView, statusTextView, betScriptCardView, betScriptTextView, betTwoScriptCardView, betTwoScriptTextView, printerImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
