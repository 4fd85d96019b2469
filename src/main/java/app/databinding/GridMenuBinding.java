/*
 * Holds a menu screen's views under a LinearLayout root: two icons, four item layouts, a
 * RecyclerView, a title text view and a footer layout. The constructor copies each argument into
 * the final field of the same name, and getRoot returns the root the caller adds to its parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class GridMenuBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView firstIconImage;

    @NonNull
    public final LinearLayout firstItemLayout;

    @NonNull
    public final LinearLayout secondItemLayout;

    /**
     * Only the reference is kept here; the adapter and layout manager a RecyclerView needs to show
     * items are set by the code holding the binding.
     */
    @NonNull
    public final RecyclerView itemRecyclerView;

    @NonNull
    public final ImageView secondIconImage;

    @NonNull
    public final LinearLayout thirdItemLayout;

    @NonNull
    public final LinearLayout fourthItemLayout;

    @NonNull
    public final TextView menuTitleTextView;

    @NonNull
    public final LinearLayout footerLayout;

    /**
     * The five LinearLayout arguments after the root, and the two ImageView arguments, each share
     * a type, so the compiler cannot catch them passed in the wrong order.
     */
    public GridMenuBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull ImageView firstIconImage,
        @NonNull LinearLayout firstItemLayout,
        @NonNull LinearLayout secondItemLayout,
        @NonNull RecyclerView itemRecyclerView,
        @NonNull ImageView secondIconImage,
        @NonNull LinearLayout thirdItemLayout,
        @NonNull LinearLayout fourthItemLayout,
        @NonNull TextView menuTitleTextView,
        @NonNull LinearLayout footerLayout
    ) {
        this.rootLayout = rootLayout;
        this.firstIconImage = firstIconImage;
        this.firstItemLayout = firstItemLayout;
        this.secondItemLayout = secondItemLayout;
        this.itemRecyclerView = itemRecyclerView;
        this.secondIconImage = secondIconImage;
        this.thirdItemLayout = thirdItemLayout;
        this.fourthItemLayout = fourthItemLayout;
        this.menuTitleTextView = menuTitleTextView;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
