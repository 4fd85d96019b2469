/*
 * Gives typed access to the dialog_fragment_package_selection layout: a LinearLayout root holding
 * a ViewPager2, a TabLayout named indicator, packageRecyclerView and proceedButton. The inflate
 * overloads create the tree and pass it to bind, which finds the four children in that order. A
 * binding is returned only when all four are found. The first absent one ends the lookups, and its
 * id is named in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import com.evneren.master4d.R;

public final class DialogFragmentPackageSelectionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TabLayout indicator;

    @NonNull
    public final RecyclerView packageRecyclerView;

    @NonNull
    public final MaterialButton proceedButton;

    public DialogFragmentPackageSelectionBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager, @NonNull TabLayout indicator, @NonNull RecyclerView packageRecyclerView, @NonNull MaterialButton proceedButton) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.indicator = indicator;
        this.packageRecyclerView = packageRecyclerView;
        this.proceedButton = proceedButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPackageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPackageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the tree. addView below does that, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_fragment_package_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPackageSelectionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Each lookup assigns id first. If viewPager is found but indicator is not, the block
            // is left with id equal to R.id.indicator, and packageRecyclerView and proceedButton
            // are never searched for.
            id = R.id.indicator;
            TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.packageRecyclerView;
            RecyclerView packageRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (packageRecyclerView == null) {
                break missingId;
            }

            id = R.id.proceedButton;
            MaterialButton proceedButton = ViewBindings.findChildViewById(rootView, id);
            if (proceedButton == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root. The binding does not connect viewPager to
            // indicator; it only exposes both.
            return new DialogFragmentPackageSelectionBinding((LinearLayout) rootView, viewPager, indicator, packageRecyclerView, proceedButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
