/*
 * Keeps the blog screen's tab highlight in step with the pager. On each page change it pushes the
 * new position into the activity's selected-position subject, then walks one tab per category and
 * colors each custom tab view's root layout with the accent color for the selected tab and
 * transparent for the rest.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.databinding.TabPagerSimpleBinding;

import com.evneren.master4d.R;
import com.evneren.master4d.module.main.ui.activity.BlogActivity;
import com.evneren.master4d.server.response.Category;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class BlogPageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final BlogActivity activity;

    public final ArrayList<Category> categories;

    public final TabPagerSimpleBinding binding;

    public BlogPageChangeListener(BlogActivity activity, ArrayList<Category> categories, TabPagerSimpleBinding binding) {
        this.activity = activity;
        this.categories = categories;
        this.binding = binding;
    }

    // Stores the selected page and highlights its tab.
    @Override
    public final void onPageSelected(int position) {
        // Published before the loop because the loop reads the selection back from this same
        // subject.
        activity.getSelectedPosition().onNext(position);

        for (int i = 0, size = categories.size(); i < size; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // Tabs that are missing or lack a custom view are skipped, so fewer tabs than
            // categories does not break the loop.
            if (tab == null) {
                continue;
            }
            View tabView = tab.getCustomView();
            if (tabView == null) {
                continue;
            }

            LinearLayout rootLayout = tabView.findViewById(R.id.rootLayout);

            Integer selectedPosition = activity.getSelectedPosition().getValue();
            // A null value matches no index, in which case every tab is set transparent.
            if (selectedPosition != null && i == selectedPosition) {
                rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_accent));
            } else {
                rootLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.color_transparent));
            }
        }
    }
}
