/*
 * Holds the views of the how_to_bet_two layout: a title text, a figure image and nine step layouts
 * under a LinearLayout root. Callers reach it through an inflate overload, which creates the views
 * and passes the root to bind, or they call bind on a view they already have. bind fetches each of
 * the eleven views by id in a fixed order and stops at the first one that is absent. The holder is
 * built only when all of them are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evneren.master4d.R;
import com.google.android.material.textview.MaterialTextView;

/** One Bet 2 how-to page (how_to_bet_two): a title, a figure and one layout per step. */
public final class HowToBetTwoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final ImageView figureImageView;

    @NonNull
    public final LinearLayout stepOneLinearLayout;

    /**
     * The lower-case l matches the id that bind looks up, R.id.stepTwoLinearlayout.
     */
    @NonNull
    public final LinearLayout stepTwoLinearlayout;

    @NonNull
    public final LinearLayout stepThreeLinearLayout;

    @NonNull
    public final LinearLayout stepFourLinearLayout;

    @NonNull
    public final LinearLayout stepFiveLinearLayout;

    @NonNull
    public final LinearLayout stepSixLinearLayout;

    @NonNull
    public final LinearLayout stepSevenLinearLayout;

    @NonNull
    public final LinearLayout stepEightLinearLayout;

    @NonNull
    public final LinearLayout stepNineLinearLayout;

    /**
     * Stores the views exactly as given. The check that every view exists happens in bind, so
     * views passed here directly go through no such lookup.
     */
    public HowToBetTwoBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleTextView, @NonNull ImageView figureImageView, @NonNull LinearLayout stepOneLinearLayout, @NonNull LinearLayout stepTwoLinearlayout, @NonNull LinearLayout stepThreeLinearLayout, @NonNull LinearLayout stepFourLinearLayout, @NonNull LinearLayout stepFiveLinearLayout, @NonNull LinearLayout stepSixLinearLayout, @NonNull LinearLayout stepSevenLinearLayout, @NonNull LinearLayout stepEightLinearLayout, @NonNull LinearLayout stepNineLinearLayout) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.figureImageView = figureImageView;
        this.stepOneLinearLayout = stepOneLinearLayout;
        this.stepTwoLinearlayout = stepTwoLinearlayout;
        this.stepThreeLinearLayout = stepThreeLinearLayout;
        this.stepFourLinearLayout = stepFourLinearLayout;
        this.stepFiveLinearLayout = stepFiveLinearLayout;
        this.stepSixLinearLayout = stepSixLinearLayout;
        this.stepSevenLinearLayout = stepSevenLinearLayout;
        this.stepEightLinearLayout = stepEightLinearLayout;
        this.stepNineLinearLayout = stepNineLinearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HowToBetTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HowToBetTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root itself, which bind needs. The
        // parent, if any, still shapes the layout params. The root is added only when asked, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.how_to_bet_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HowToBetTwoBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Labeled block: each failed lookup breaks out with id still holding the view that was
        // missing, and the code after the block reports it. Reaching the end of the block means
        // all eleven were found, and the holder is returned. Example: if the title and figure
        // resolve but stepOneLinearLayout does not, id is left at R.id.stepOneLinearLayout and the
        // remaining eight steps are never searched.
        missingId: {
            id = R.id.titleTextView;
            // findChildViewById returns null when the root is not a ViewGroup. Otherwise it
            // searches each child's subtree in order and returns the first match, so the root
            // itself never matches. Its result is generic, so a view of the wrong class under this
            // id throws ClassCastException on assignment rather than reaching the missing-view
            // message.
            MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.figureImageView;
            ImageView figureImageView = ViewBindings.findChildViewById(rootView, id);
            if (figureImageView == null) {
                break missingId;
            }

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

            id = R.id.stepFiveLinearLayout;
            LinearLayout stepFiveLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepFiveLinearLayout == null) {
                break missingId;
            }

            id = R.id.stepSixLinearLayout;
            LinearLayout stepSixLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepSixLinearLayout == null) {
                break missingId;
            }

            id = R.id.stepSevenLinearLayout;
            LinearLayout stepSevenLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepSevenLinearLayout == null) {
                break missingId;
            }

            id = R.id.stepEightLinearLayout;
            LinearLayout stepEightLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepEightLinearLayout == null) {
                break missingId;
            }

            id = R.id.stepNineLinearLayout;
            LinearLayout stepNineLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepNineLinearLayout == null) {
                break missingId;
            }

            // The root is cast only after every lookup has succeeded. A root that is not a
            // LinearLayout throws ClassCastException here, not the missing-view error.
            return new HowToBetTwoBinding((LinearLayout) rootView, titleTextView, figureImageView, stepOneLinearLayout, stepTwoLinearlayout, stepThreeLinearLayout, stepFourLinearLayout, stepFiveLinearLayout, stepSixLinearLayout, stepSevenLinearLayout, stepEightLinearLayout, stepNineLinearLayout);
        }
        // Reached only through a break, so id names the first absent view. getResourceName turns
        // it into the package:id/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
