/*
 * Binds the dialog_fragment_package_rank layout: a LinearLayout root holding a TabLayout, a title
 * MaterialTextView and a ViewPager2. inflate creates the tree and passes its root to bind, which
 * finds the three children in order. It builds the holder only once all three exist, and otherwise
 * throws naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class PackageRankBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The TabLayout and ViewPager2 are only held side by side; nothing here connects the two, so
     * any pairing of tabs to pages is up to the caller.
     */
    @NonNull
    public final TabLayout indicator;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final ViewPager2 viewPager;

    public PackageRankBinding(@NonNull LinearLayout rootView, @NonNull TabLayout indicator, @NonNull MaterialTextView titleTextView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.titleTextView = titleTextView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackageRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PackageRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind expects;
        // attaching, if asked, is done by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_package_rank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PackageRankBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Each failed lookup breaks out with id naming it; for example, a missing viewPager after
        // indicator and title were found yields a message for id/viewPager.
        missingId: {
            id = R.id.indicator;
            TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new PackageRankBinding((LinearLayout) rootView, indicator, titleTextView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
