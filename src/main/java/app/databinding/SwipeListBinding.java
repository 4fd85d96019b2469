/*
 * Binds a list whose root is itself a LottieAnimatorSwipeRefreshLayout and whose only looked-up
 * child is a RecyclerView. swipeRefreshLayout is an alias of rootView, set in the constructor.
 * bind casts the root first, then finds the RecyclerView by id, and throws with the id's resource
 * name if it is absent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.master4d.R;
import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeListBinding implements ViewBinding {

    @NonNull
    public final LottieAnimatorSwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;
    // Other names the screens and their handlers read these views by.
    public final LottieAnimatorSwipeRefreshLayout swipeRefreshLayout;


    public SwipeListBinding(
            @NonNull LottieAnimatorSwipeRefreshLayout rootView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        // Same object as rootView, so code may use either field for the refresh layout.
        this.swipeRefreshLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipeListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before the child lookup, so a root of another type fails with
            // ClassCastException even when the RecyclerView exists.
            LottieAnimatorSwipeRefreshLayout swipeRoot = (LottieAnimatorSwipeRefreshLayout) rootView;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                return new SwipeListBinding(swipeRoot, recyclerView);
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
