/*
 * Builds a binding from the dialog_fragment_announcement layout: a LinearLayout holding a
 * RecyclerView, an icon, a check box, a TabLayout and a ViewPager2. The inflate overloads create
 * the root and optionally attach it, then call bind. bind looks up the five children by id in a
 * fixed order, throws NullPointerException naming the first one missing, and otherwise passes them
 * to the constructor, which only stores them.
 */
package app.databinding;

import com.evneren.master4d.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ListFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent. The root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater read layout params from the
        // parent without adding the view. The manual addView below does the attaching.
        View root = inflater.inflate(R.layout.dialog_fragment_announcement, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so a missing child is reported only after the root is
        // already in the parent.
        return bind(root);
    }

    @NonNull
    public static ListFilterBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // A null from any lookup breaks out of this block with id still naming that view, so later
        // lookups are skipped and the message below reports the first gap.
        missingId: {
            id = R.id.recyclerView2;
            RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView2 == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.appCompatCheckBox;
            AppCompatCheckBox appCompatCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (appCompatCheckBox == null) {
                break missingId;
            }

            id = R.id.tabLayout2;
            TabLayout tabLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout2 == null) {
                break missingId;
            }

            id = R.id.viewPager2;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewPager2 == null) {
                break missingId;
            }

            // Ids map to fields by position: recyclerView2 to recyclerView, imageView to
            // iconImageView, appCompatCheckBox to checkBox, tabLayout2 to tabLayout, viewPager2 to
            // viewPager. The cast requires a LinearLayout root.
            return new ListFilterBinding((LinearLayout) rootView, recyclerView2, imageView, appCompatCheckBox, tabLayout2, viewPager2);
        }
        // For example, if tabLayout2 is missing, the recycler, image and check box lookups
        // succeed, and the message ends with the package:id/tabLayout2 resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
