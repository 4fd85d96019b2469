/*
 * Holds a TabLayout, a ViewPager2, a RecyclerView and a next button under a LinearLayout root,
 * each set once from the constructor. The class does not link the tabs to the pager or set any
 * adapter; that is left to the code holding the binding. getRoot returns the root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final RecyclerView itemRecyclerView;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull TabLayout tabLayout,
        @NonNull RecyclerView itemRecyclerView,
        @NonNull MaterialButton nextButton,
        @NonNull ViewPager2 viewPager
    ) {
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.itemRecyclerView = itemRecyclerView;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
