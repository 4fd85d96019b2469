/*
 * Keeps a LinearLayout root, a TabLayout, a title MaterialTextView and a ViewPager2 as final
 * fields set once by the constructor. getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class TabPagerTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * titleTextView sits between tabLayout and viewPager in the arguments. All three types differ,
     * so a misordered call fails to compile.
     */
    public TabPagerTextBinding(
            @NonNull LinearLayout rootView,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialTextView titleTextView,
            @NonNull ViewPager2 viewPager
    ) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.titleTextView = titleTextView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
