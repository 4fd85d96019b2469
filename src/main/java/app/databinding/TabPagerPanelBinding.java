/*
 * Builds a binding from the activity_how_to_bet layout: a LinearLayout holding a TabLayout, a
 * title MaterialTextView and a ViewPager2. The inflate overloads create the root and optionally
 * attach it, then call bind. bind finds the three children by id, throws NullPointerException
 * naming the first missing one, and otherwise hands them to the constructor, which only stores
 * them.
 */
package app.databinding;

import com.evneren.master4d.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TabPagerPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final MaterialTextView titleTextView;
    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerPanelBinding(@NonNull LinearLayout linearLayout, @NonNull TabLayout tabLayout2, @NonNull MaterialTextView materialTextView, @NonNull ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.tabLayout = tabLayout2;
        this.titleTextView = materialTextView;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabPagerPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach false so its layout params apply without adding the
        // view. The addView below attaches it only when asked; a null parent there throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_how_to_bet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child is reported only after the root has been
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static TabPagerPanelBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Each null lookup breaks out with id still set, so the tab layout, title and pager are
        // checked in that order and the first gap is reported.
        missingId: {
            id = R.id.tabLayout2;
            TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout2 == null) {
                break missingId;
            }

            id = R.id.materialTextView;
            MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Ids map to fields by position: tabLayout2 to tabLayout, materialTextView to
            // titleTextView, viewPager2 to viewPager. The cast requires a LinearLayout root.
            return new TabPagerPanelBinding((LinearLayout) rootView, tabLayout2, materialTextView, viewPager2);
        }
        // For example, if only viewPager2 is missing, id still holds R.id.viewPager2 and the
        // message ends with that package:id/viewPager2 name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
