package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * A root with tabs, a title and a ViewPager2. Each reference is final and set once here.
 */
public final class TabPagerPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final MaterialTextView titleTextView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Argument order is root, tabs, title, pager.
     */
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
}
