/*
 * Binds the history screen, a LinearLayout root with a ViewPager2 and a TabLayout. bind checks
 * viewPager2 first and tabLayout second, and builds the binding only when both exist; otherwise it
 * throws naming the first id missing. The constructor stores the pager twice, under viewPager2 and
 * viewPager, so both fields refer to one object.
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
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.evneren.master4d.R;

public final class ActivityHistoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager2;

    /** The same pager under the name the tab builder (ActionDispatcher case 13) uses. */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout tabLayout;

    public ActivityHistoryBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager2,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.viewPager2 = viewPager2;
        // This is the same reference as viewPager2, not a second view. Setting an adapter or the
        // current item through either field changes the one pager.
        this.viewPager = viewPager2;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the root below keeps one path for both cases. parent may
        // be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Example: a layout that has viewPager2 but no tabLayout leaves id at R.id.tabLayout at
        // the break. The message then ends with that id's full resource name, in the form
        // package:id/tabLayout.
        missingId: {
            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            return new ActivityHistoryBinding((LinearLayout) rootView, viewPager2, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
