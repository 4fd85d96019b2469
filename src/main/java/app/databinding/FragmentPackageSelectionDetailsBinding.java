/*
 * Maps the fragment_package_selection_details layout, rooted at a LinearLayout, onto thirty public
 * final view fields. The fields are a title view and a container for provider images, followed by
 * several groups. Each group pairs a LinearLayout with one to three TextViews, whose names end in
 * Big, Small or A. bind looks up all thirty by id in declaration order; the first absent one stops
 * the lookups and causes a NullPointerException naming it. Otherwise bind hands every view,
 * positionally, to the one constructor. Both inflate overloads inflate the layout without
 * attaching it and then rely on bind, so every instance they return has all thirty views present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

/**
 * A package's details: the title, the providers' logos and one row per prize column.
 */
public final class FragmentPackageSelectionDetailsBinding implements ViewBinding {

    /**
     * Private; getRoot returns it typed as LinearLayout, and bind casts the incoming root to that
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleTextView;

    /**
     * A LinearLayout container whose contents are not set by this class; it is only looked up and
     * exposed.
     */
    @NonNull
    public final LinearLayout providerImageParentLayout;

    /**
     * The first group is a LinearLayout plus three TextViews named Big, Small and A, the same
     * shape as the rebate and both downline groups.
     */
    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final TextView firstBigTextView;

    @NonNull
    public final TextView firstSmallTextView;

    @NonNull
    public final TextView firstATextView;

    /**
     * The second and third groups each have a LinearLayout with only Big and Small TextViews and
     * no A view.
     */
    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final TextView secondBigTextView;

    @NonNull
    public final TextView secondSmallTextView;

    @NonNull
    public final LinearLayout thirdLinearLayout;

    @NonNull
    public final TextView thirdBigTextView;

    @NonNull
    public final TextView thirdSmallTextView;

    /**
     * The special and consolation groups each carry just one TextView, the one named Big, beside
     * their LinearLayout.
     */
    @NonNull
    public final LinearLayout specialLinearLayout;

    @NonNull
    public final TextView specialBigTextView;

    @NonNull
    public final LinearLayout consolationLinearLayout;

    @NonNull
    public final TextView consolationBigTextView;

    /**
     * The rebate group repeats the first group's shape: a LinearLayout with Big, Small and A
     * TextViews.
     */
    @NonNull
    public final LinearLayout rebateLinearLayout;

    @NonNull
    public final TextView rebateBigTextView;

    @NonNull
    public final TextView rebateSmallTextView;

    @NonNull
    public final TextView rebateATextView;

    /**
     * The rebateCombine group holds a single value TextView rather than Big, Small or A views.
     */
    @NonNull
    public final LinearLayout rebateCombineLinearLayout;

    @NonNull
    public final TextView rebateCombineValueTextView;

    /**
     * This container's name ends in LineLayout, unlike the other group containers, and that
     * spelling matches the id R.id.downlineOneLineLayout used in bind.
     */
    @NonNull
    public final LinearLayout downlineOneLineLayout;

    @NonNull
    public final TextView downlineOneBigTextView;

    @NonNull
    public final TextView downlineOneSmallTextView;

    @NonNull
    public final TextView downlineOneATextView;

    /**
     * Spelled donwline, matching the id R.id.donwlineTwoLinearLayout that bind looks up; the
     * TextViews of this group are spelled downline.
     */
    @NonNull
    public final LinearLayout donwlineTwoLinearLayout;

    @NonNull
    public final TextView downlineTwoBigTextView;

    @NonNull
    public final TextView downlineTwoSmallTextView;

    @NonNull
    public final TextView downlineTwoATextView;

    /**
     * Takes the root and the thirty views positionally and stores them unchecked. Twenty-two of
     * the parameters share the TextView type, so an argument passed in the wrong place in bind's
     * call would still compile and would silently fill the wrong field.
     */
    public FragmentPackageSelectionDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleTextView,
            @NonNull LinearLayout providerImageParentLayout,
            @NonNull LinearLayout firstLinearLayout,
            @NonNull TextView firstBigTextView,
            @NonNull TextView firstSmallTextView,
            @NonNull TextView firstATextView,
            @NonNull LinearLayout secondLinearLayout,
            @NonNull TextView secondBigTextView,
            @NonNull TextView secondSmallTextView,
            @NonNull LinearLayout thirdLinearLayout,
            @NonNull TextView thirdBigTextView,
            @NonNull TextView thirdSmallTextView,
            @NonNull LinearLayout specialLinearLayout,
            @NonNull TextView specialBigTextView,
            @NonNull LinearLayout consolationLinearLayout,
            @NonNull TextView consolationBigTextView,
            @NonNull LinearLayout rebateLinearLayout,
            @NonNull TextView rebateBigTextView,
            @NonNull TextView rebateSmallTextView,
            @NonNull TextView rebateATextView,
            @NonNull LinearLayout rebateCombineLinearLayout,
            @NonNull TextView rebateCombineValueTextView,
            @NonNull LinearLayout downlineOneLineLayout,
            @NonNull TextView downlineOneBigTextView,
            @NonNull TextView downlineOneSmallTextView,
            @NonNull TextView downlineOneATextView,
            @NonNull LinearLayout donwlineTwoLinearLayout,
            @NonNull TextView downlineTwoBigTextView,
            @NonNull TextView downlineTwoSmallTextView,
            @NonNull TextView downlineTwoATextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.providerImageParentLayout = providerImageParentLayout;
        this.firstLinearLayout = firstLinearLayout;
        this.firstBigTextView = firstBigTextView;
        this.firstSmallTextView = firstSmallTextView;
        this.firstATextView = firstATextView;
        this.secondLinearLayout = secondLinearLayout;
        this.secondBigTextView = secondBigTextView;
        this.secondSmallTextView = secondSmallTextView;
        this.thirdLinearLayout = thirdLinearLayout;
        this.thirdBigTextView = thirdBigTextView;
        this.thirdSmallTextView = thirdSmallTextView;
        this.specialLinearLayout = specialLinearLayout;
        this.specialBigTextView = specialBigTextView;
        this.consolationLinearLayout = consolationLinearLayout;
        this.consolationBigTextView = consolationBigTextView;
        this.rebateLinearLayout = rebateLinearLayout;
        this.rebateBigTextView = rebateBigTextView;
        this.rebateSmallTextView = rebateSmallTextView;
        this.rebateATextView = rebateATextView;
        this.rebateCombineLinearLayout = rebateCombineLinearLayout;
        this.rebateCombineValueTextView = rebateCombineValueTextView;
        this.downlineOneLineLayout = downlineOneLineLayout;
        this.downlineOneBigTextView = downlineOneBigTextView;
        this.downlineOneSmallTextView = downlineOneSmallTextView;
        this.downlineOneATextView = downlineOneATextView;
        this.donwlineTwoLinearLayout = donwlineTwoLinearLayout;
        this.downlineTwoBigTextView = downlineTwoBigTextView;
        this.downlineTwoSmallTextView = downlineTwoSmallTextView;
        this.downlineTwoATextView = downlineTwoATextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPackageSelectionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout_ attributes are not turned into layout params
        // until the caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPackageSelectionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so that the inflater returns the LinearLayout root itself; a
        // parent, when given, only supplies layout params here.
        View root = inflater.inflate(R.layout.fragment_package_selection_details, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which requires a non-null parent, since
            // addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPackageSelectionDetailsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Every lookup failure breaks out of this labelled block with id left at that lookup's id,
        // so the code after the block reports the first missing view in declaration order.
        missingId: {
            id = R.id.titleTextView;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Looked up second, so an absent provider container is reported even if every later
            // view is also missing.
            id = R.id.providerImageParentLayout;
            LinearLayout providerImageParentLayout = ViewBindings.findChildViewById(rootView, id);
            if (providerImageParentLayout == null) {
                break missingId;
            }

            id = R.id.firstLinearLayout;
            LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = R.id.firstBigTextView;
            TextView firstBigTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstBigTextView == null) {
                break missingId;
            }

            id = R.id.firstSmallTextView;
            TextView firstSmallTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstSmallTextView == null) {
                break missingId;
            }

            // The A view of the first group is checked after Big and Small; if Small and A were
            // both absent, the error would name firstSmallTextView only.
            id = R.id.firstATextView;
            TextView firstATextView = ViewBindings.findChildViewById(rootView, id);
            if (firstATextView == null) {
                break missingId;
            }

            // The second group starts here; the break from any of its three lookups leaves id at
            // that specific view's id.
            id = R.id.secondLinearLayout;
            LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = R.id.secondBigTextView;
            TextView secondBigTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondBigTextView == null) {
                break missingId;
            }

            id = R.id.secondSmallTextView;
            TextView secondSmallTextView = ViewBindings.findChildViewById(rootView, id);
            if (secondSmallTextView == null) {
                break missingId;
            }

            id = R.id.thirdLinearLayout;
            LinearLayout thirdLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLinearLayout == null) {
                break missingId;
            }

            id = R.id.thirdBigTextView;
            TextView thirdBigTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdBigTextView == null) {
                break missingId;
            }

            id = R.id.thirdSmallTextView;
            TextView thirdSmallTextView = ViewBindings.findChildViewById(rootView, id);
            if (thirdSmallTextView == null) {
                break missingId;
            }

            // From the special group onward, each group has fewer TextViews, so the lookups
            // alternate between LinearLayout and TextView ids less regularly.
            id = R.id.specialLinearLayout;
            LinearLayout specialLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (specialLinearLayout == null) {
                break missingId;
            }

            id = R.id.specialBigTextView;
            TextView specialBigTextView = ViewBindings.findChildViewById(rootView, id);
            if (specialBigTextView == null) {
                break missingId;
            }

            id = R.id.consolationLinearLayout;
            LinearLayout consolationLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (consolationLinearLayout == null) {
                break missingId;
            }

            id = R.id.consolationBigTextView;
            TextView consolationBigTextView = ViewBindings.findChildViewById(rootView, id);
            if (consolationBigTextView == null) {
                break missingId;
            }

            // The rebate group's four lookups run back to back; a missing rebateATextView would be
            // reported only if rebateBigTextView and rebateSmallTextView were present.
            id = R.id.rebateLinearLayout;
            LinearLayout rebateLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (rebateLinearLayout == null) {
                break missingId;
            }

            id = R.id.rebateBigTextView;
            TextView rebateBigTextView = ViewBindings.findChildViewById(rootView, id);
            if (rebateBigTextView == null) {
                break missingId;
            }

            id = R.id.rebateSmallTextView;
            TextView rebateSmallTextView = ViewBindings.findChildViewById(rootView, id);
            if (rebateSmallTextView == null) {
                break missingId;
            }

            id = R.id.rebateATextView;
            TextView rebateATextView = ViewBindings.findChildViewById(rootView, id);
            if (rebateATextView == null) {
                break missingId;
            }

            // The combine group is checked after all four rebate views, so it is reported only
            // once the rebate group is complete.
            id = R.id.rebateCombineLinearLayout;
            LinearLayout rebateCombineLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (rebateCombineLinearLayout == null) {
                break missingId;
            }

            id = R.id.rebateCombineValueTextView;
            TextView rebateCombineValueTextView = ViewBindings.findChildViewById(rootView, id);
            if (rebateCombineValueTextView == null) {
                break missingId;
            }

            // Uses R.id.downlineOneLineLayout, whose spelling differs from the LinearLayout suffix
            // used by the other containers.
            id = R.id.downlineOneLineLayout;
            LinearLayout downlineOneLineLayout = ViewBindings.findChildViewById(rootView, id);
            if (downlineOneLineLayout == null) {
                break missingId;
            }

            id = R.id.downlineOneBigTextView;
            TextView downlineOneBigTextView = ViewBindings.findChildViewById(rootView, id);
            if (downlineOneBigTextView == null) {
                break missingId;
            }

            id = R.id.downlineOneSmallTextView;
            TextView downlineOneSmallTextView = ViewBindings.findChildViewById(rootView, id);
            if (downlineOneSmallTextView == null) {
                break missingId;
            }

            id = R.id.downlineOneATextView;
            TextView downlineOneATextView = ViewBindings.findChildViewById(rootView, id);
            if (downlineOneATextView == null) {
                break missingId;
            }

            // Uses R.id.donwlineTwoLinearLayout exactly as spelled, so the lookup depends on the
            // layout id carrying that same spelling.
            id = R.id.donwlineTwoLinearLayout;
            LinearLayout donwlineTwoLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (donwlineTwoLinearLayout == null) {
                break missingId;
            }

            id = R.id.downlineTwoBigTextView;
            TextView downlineTwoBigTextView = ViewBindings.findChildViewById(rootView, id);
            if (downlineTwoBigTextView == null) {
                break missingId;
            }

            id = R.id.downlineTwoSmallTextView;
            TextView downlineTwoSmallTextView = ViewBindings.findChildViewById(rootView, id);
            if (downlineTwoSmallTextView == null) {
                break missingId;
            }

            // Final lookup; reaching the return below means all thirty views were found.
            id = R.id.downlineTwoATextView;
            TextView downlineTwoATextView = ViewBindings.findChildViewById(rootView, id);
            if (downlineTwoATextView == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order one for one, so adding a view
            // means updating the field list, the constructor and this call together in the same
            // position.
            return new FragmentPackageSelectionDetailsBinding((LinearLayout) rootView, titleTextView, providerImageParentLayout, firstLinearLayout, firstBigTextView, firstSmallTextView, firstATextView, secondLinearLayout, secondBigTextView, secondSmallTextView, thirdLinearLayout, thirdBigTextView, thirdSmallTextView, specialLinearLayout, specialBigTextView, consolationLinearLayout, consolationBigTextView, rebateLinearLayout, rebateBigTextView, rebateSmallTextView, rebateATextView, rebateCombineLinearLayout, rebateCombineValueTextView, downlineOneLineLayout, downlineOneBigTextView, downlineOneSmallTextView, downlineOneATextView, donwlineTwoLinearLayout, downlineTwoBigTextView, downlineTwoSmallTextView, downlineTwoATextView);
        }
        // getResourceName turns the failing id into its package:type/entry name, which the
        // exception message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
