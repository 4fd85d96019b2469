/*
 * Binds the activity_promotion layout, a RelativeLayout root with one RecyclerView: inflate builds
 * the tree, and bind finds the list by id and wraps both, or throws naming the missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class PromotionBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView promotionRecyclerView;

    public PromotionBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView promotionRecyclerView) {
        this.rootView = rootView;
        this.promotionRecyclerView = promotionRecyclerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is the layout root; adding it to parent is done by
        // hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_promotion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // With a single lookup, the labeled block is left only when promotionRecyclerView is
        // absent, and the message then names that id.
        missingId: {
            id = R.id.promotionRecyclerView;
            RecyclerView promotionRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (promotionRecyclerView == null) {
                break missingId;
            }

            // Requires the root to be a RelativeLayout; any other root type fails this cast.
            return new PromotionBinding((RelativeLayout) rootView, promotionRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
