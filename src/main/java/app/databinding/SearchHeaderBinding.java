/*
 * Pairs a search field with a nested list: a LinearLayout root, a CustomSearchEditText, and a
 * SwipeListBinding kept as listBinding. The nested binding comes in already built, so its refresh
 * layout and RecyclerView are reached through listBinding rather than through fields here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.common.view.CustomSearchEditText;

import androidx.viewbinding.ViewBinding;

public final class SearchHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final SwipeListBinding listBinding;

    @NonNull
    public final CustomSearchEditText searchEditText;

    public SearchHeaderBinding(
            @NonNull LinearLayout rootView,
            @NonNull SwipeListBinding listBinding,
            @NonNull CustomSearchEditText searchEditText
    ) {
        this.rootView = rootView;
        this.listBinding = listBinding;
        this.searchEditText = searchEditText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
