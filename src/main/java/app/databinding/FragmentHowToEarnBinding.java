/*
 * Binds the fragment_how_to_earn layout, whose root is a NestedScrollView, to typed fields for a
 * title, a figure and four step layouts. The inflate overloads inflate the layout without
 * attaching it and then hand the root to bind. bind finds each view by id in the order the fields
 * are declared. The first absent view stops the search and raises an exception carrying its
 * resource name; if all are present, bind wraps the root and the six views in a new instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class FragmentHowToEarnBinding implements ViewBinding {

    /**
     * Returned by getRoot, which is how callers get the view to show; no public field exposes it.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final ImageView figureImageView;

    @NonNull
    public final LinearLayout stepOneLinearLayout;

    /**
     * The lowercase l follows the id R.id.stepTwoLinearlayout, which bind uses to find this view.
     */
    @NonNull
    public final LinearLayout stepTwoLinearlayout;

    @NonNull
    public final LinearLayout stepThreeLinearLayout;

    @NonNull
    public final LinearLayout stepFourLinearLayout;

    /**
     * No null checks happen here; an instance built through bind always has all six views, but a
     * direct call does not.
     */
    public FragmentHowToEarnBinding(@NonNull NestedScrollView rootView, @NonNull MaterialTextView titleTextView, @NonNull ImageView figureImageView, @NonNull LinearLayout stepOneLinearLayout, @NonNull LinearLayout stepTwoLinearlayout, @NonNull LinearLayout stepThreeLinearLayout, @NonNull LinearLayout stepFourLinearLayout) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.figureImageView = figureImageView;
        this.stepOneLinearLayout = stepOneLinearLayout;
        this.stepTwoLinearlayout = stepTwoLinearlayout;
        this.stepThreeLinearLayout = stepThreeLinearLayout;
        this.stepFourLinearLayout = stepFourLinearLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHowToEarnBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent means the root's layout_ attributes are not applied until a parent later
        // assigns layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHowToEarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed so the inflater returns the new root itself; any attaching is
        // done by hand just below.
        View root = inflater.inflate(R.layout.fragment_how_to_earn, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHowToEarnBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // The int id above is reassigned before each lookup, so after a break it identifies
        // exactly the view that was missing.
        missingId: {
            id = R.id.titleTextView;
            MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.figureImageView;
            ImageView figureImageView = ViewBindings.findChildViewById(rootView, id);
            if (figureImageView == null) {
                break missingId;
            }

            // If both step-one and step-three layouts were absent, the break happens here with
            // R.id.stepOneLinearLayout, and stepThreeLinearLayout is never checked.
            id = R.id.stepOneLinearLayout;
            LinearLayout stepOneLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepOneLinearLayout == null) {
                break missingId;
            }

            id = R.id.stepTwoLinearlayout;
            LinearLayout stepTwoLinearlayout = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoLinearlayout == null) {
                break missingId;
            }

            id = R.id.stepThreeLinearLayout;
            LinearLayout stepThreeLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepThreeLinearLayout == null) {
                break missingId;
            }

            id = R.id.stepFourLinearLayout;
            LinearLayout stepFourLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepFourLinearLayout == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView; bind must be given this layout's root, or the
            // cast throws before any instance exists.
            return new FragmentHowToEarnBinding((NestedScrollView) rootView, titleTextView, figureImageView, stepOneLinearLayout, stepTwoLinearlayout, stepThreeLinearLayout, stepFourLinearLayout);
        }
        // Converts the failing id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
