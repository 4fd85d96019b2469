package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a list, an icon, a checkbox, tabs and a pager under one root, fixed once constructed.
 */
public final class ListFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Argument order differs from field order: the RecyclerView comes second, then the ImageView,
     * then the checkbox, tabs and pager. All types differ, so a mix-up fails to compile rather
     * than wiring the wrong view.
     */
    public ListFilterBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView2, @NonNull ImageView imageView, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull TabLayout tabLayout2, @NonNull ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.recyclerView = recyclerView2;
        this.iconImageView = imageView;
        this.checkBox = appCompatCheckBox;
        this.tabLayout = tabLayout2;
        this.viewPager = viewPager2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
