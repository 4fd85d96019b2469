/*
 * Gives typed access to the fragment_bonus_commission layout, whose LinearLayout root contains two
 * included sub-layouts. bind finds the view for each include by id, turns it into a nested binding
 * with DateRangeBinding.bind or SwipeListBinding.bind, and stores those bindings rather than the
 * raw views. A missing include ends the lookups with a NullPointerException naming its id. Both
 * inflate overloads reach this same bind.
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

public final class FragmentBonusCommissionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Nested binding for the included date range layout, built from the view that carries the id
     * dateRangePickerLayout.
     */
    @NonNull
    public final DateRangeBinding dateRangePickerLayout;

    @NonNull
    public final SwipeListBinding lottieSwipeRefreshLayout;

    public FragmentBonusCommissionBinding(@NonNull LinearLayout rootView, @NonNull DateRangeBinding dateRangePickerLayout, @NonNull SwipeListBinding lottieSwipeRefreshLayout) {
        this.rootView = rootView;
        this.dateRangePickerLayout = dateRangePickerLayout;
        this.lottieSwipeRefreshLayout = lottieSwipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBonusCommissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBonusCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent with false, and addView attaches the view later, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bonus_commission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBonusCommissionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.dateRangePickerLayout;
            View dateRangePickerLayout = ViewBindings.findChildViewById(rootView, id);
            if (dateRangePickerLayout == null) {
                break missingId;
            }
            // The nested bind runs as soon as its view is found, before the second include is
            // searched for, so its result is ready for the constructor.
            DateRangeBinding binding_dateRangePickerLayout = DateRangeBinding.bind(dateRangePickerLayout);

            // If dateRangePickerLayout was found but lottieSwipeRefreshLayout is not, id holds
            // R.id.lottieSwipeRefreshLayout at the break, and that name appears in the message.
            id = R.id.lottieSwipeRefreshLayout;
            View lottieSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (lottieSwipeRefreshLayout == null) {
                break missingId;
            }
            SwipeListBinding binding_lottieSwipeRefreshLayout = SwipeListBinding.bind(lottieSwipeRefreshLayout);

            return new FragmentBonusCommissionBinding((LinearLayout) rootView, binding_dateRangePickerLayout, binding_lottieSwipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
