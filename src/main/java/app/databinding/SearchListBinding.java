/*
 * Combines a header LinearLayout, a search field and two nested bindings under a LinearLayout
 * root: a DateRangeBinding for the filter and a SwipeListBinding for the list. The constructor
 * stores them and also fills three alias fields that point to the same objects, so one view can be
 * reached under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.common.view.CustomSearchEditText;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final DateRangeBinding filterBinding;

    @NonNull
    public final SwipeListBinding listBinding;

    @NonNull
    public final CustomSearchEditText searchEditText;
    // Other names the screens and their handlers read these views by.
    public final LinearLayout addMemberLayout;
    public final DateRangeBinding dateRangePickerLayout;
    public final SwipeListBinding lottieSwipeRefreshLayout;


    public SearchListBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout headerLayout,
            @NonNull DateRangeBinding filterBinding,
            @NonNull SwipeListBinding listBinding,
            @NonNull CustomSearchEditText searchEditText
    ) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.filterBinding = filterBinding;
        this.listBinding = listBinding;
        this.searchEditText = searchEditText;
        // Each alias receives the object just stored: addMemberLayout is headerLayout,
        // dateRangePickerLayout is filterBinding, and lottieSwipeRefreshLayout is listBinding. No
        // new views or bindings are created.
        this.addMemberLayout = headerLayout;
        this.dateRangePickerLayout = filterBinding;
        this.lottieSwipeRefreshLayout = listBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
