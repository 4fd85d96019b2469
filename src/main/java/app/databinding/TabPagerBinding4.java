/*
 * Holds a LinearLayout with a TabLayout, a title MaterialTextView and a ViewPager2, set once in
 * the constructor. getRoot returns the LinearLayout so a caller can attach it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TabPagerBinding4 implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final MaterialTextView titleTextView;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The order is tab layout, title, pager, and each type appears once. A misordered call fails
     * to compile instead of binding the wrong view.
     */
    public TabPagerBinding4(@NonNull LinearLayout linearLayout, @NonNull TabLayout tabLayout, @NonNull MaterialTextView materialTextView, @NonNull ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.tabLayout = tabLayout;
        this.titleTextView = materialTextView;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
