/*
 * Binds the activity_main layout: inflate builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and calls the constructor only when every
 * one is found. The result holds final references to the root RelativeLayout, twenty-one child
 * views and one nested binding for the included toolbar layout. A missing child stops the lookups
 * at that point and raises a NullPointerException naming its resource id. Nothing here looks views
 * up again after construction, so later changes to the tree are not reflected in the fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class MainBinding implements ViewBinding {

    /**
     * Root of the inflated tree, returned by getRoot; typed RelativeLayout because bind casts the
     * given root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The home, login, referral, setting and wallet entries each have four fields of the same
     * shape: a background View, an ImageView, the ConstraintLayout that holds them and a TextView;
     * liveChat has only its layout.
     */
    @NonNull
    public final View homeBackgroundView;

    @NonNull
    public final ImageView homeImageView;

    @NonNull
    public final ConstraintLayout homeLayout;

    @NonNull
    public final TextView homeTextView;

    @NonNull
    public final ConstraintLayout liveChatLayout;

    @NonNull
    public final View loginBackgroundView;

    @NonNull
    public final ImageView loginImageView;

    @NonNull
    public final ConstraintLayout loginLayout;

    @NonNull
    public final TextView loginTextView;

    @NonNull
    public final View referralBackgroundView;

    @NonNull
    public final ImageView referralImageView;

    @NonNull
    public final ConstraintLayout referralLayout;

    @NonNull
    public final TextView referralTextView;

    @NonNull
    public final View settingBackgroundView;

    @NonNull
    public final ImageView settingImageView;

    @NonNull
    public final ConstraintLayout settingLayout;

    @NonNull
    public final TextView settingTextView;

    /**
     * A binding object rather than a view, built by GroupCardBinding.bind from the view found
     * under the id toolbarLayout.
     */
    @NonNull
    public final GroupCardBinding toolbarLayout;

    @NonNull
    public final View walletBackgroundView;

    @NonNull
    public final ImageView walletImageView;

    @NonNull
    public final ConstraintLayout walletLayout;

    @NonNull
    public final TextView walletTextView;

    /**
     * Stores each reference as given with no checks; bind is the path that confirms every view
     * exists first, so a direct caller must supply non-null views itself.
     */
    public MainBinding(@NonNull RelativeLayout rootView, @NonNull View homeBackgroundView, @NonNull ImageView homeImageView, @NonNull ConstraintLayout homeLayout, @NonNull TextView homeTextView, @NonNull ConstraintLayout liveChatLayout, @NonNull View loginBackgroundView, @NonNull ImageView loginImageView, @NonNull ConstraintLayout loginLayout, @NonNull TextView loginTextView, @NonNull View referralBackgroundView, @NonNull ImageView referralImageView, @NonNull ConstraintLayout referralLayout, @NonNull TextView referralTextView, @NonNull View settingBackgroundView, @NonNull ImageView settingImageView, @NonNull ConstraintLayout settingLayout, @NonNull TextView settingTextView, @NonNull GroupCardBinding toolbarLayout, @NonNull View walletBackgroundView, @NonNull ImageView walletImageView, @NonNull ConstraintLayout walletLayout, @NonNull TextView walletTextView) {
        this.rootView = rootView;
        this.homeBackgroundView = homeBackgroundView;
        this.homeImageView = homeImageView;
        this.homeLayout = homeLayout;
        this.homeTextView = homeTextView;
        this.liveChatLayout = liveChatLayout;
        this.loginBackgroundView = loginBackgroundView;
        this.loginImageView = loginImageView;
        this.loginLayout = loginLayout;
        this.loginTextView = loginTextView;
        this.referralBackgroundView = referralBackgroundView;
        this.referralImageView = referralImageView;
        this.referralLayout = referralLayout;
        this.referralTextView = referralTextView;
        this.settingBackgroundView = settingBackgroundView;
        this.settingImageView = settingImageView;
        this.settingLayout = settingLayout;
        this.settingTextView = settingTextView;
        this.toolbarLayout = toolbarLayout;
        this.walletBackgroundView = walletBackgroundView;
        this.walletImageView = walletImageView;
        this.walletLayout = walletLayout;
        this.walletTextView = walletTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the root gets no layout params from a container and
     * the caller must add it somewhere.
     */
    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given: the parent still supplies
        // layout params, and the returned view is the layout's own root rather than the parent,
        // which bind needs for its lookups and its cast.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching is done here by hand instead, so attachToParent true requires a non-null
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts only a RelativeLayout root with every required id beneath it; a root of another type
     * fails at the final cast with ClassCastException, and a missing id fails with the
     * NullPointerException below.
     */
    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Each lookup sets id first and breaks out of this labeled block on null, so control skips
        // the return and reaches the throw with id naming the view that failed; with homeLayout
        // absent, for example, the message names id/homeLayout and later ids are never searched.
        missingId: {
            id = R.id.homeBackgroundView;
            // findChildViewById returns null when nothing matches; its generic return takes the
            // variable's type, so a view of another class under this id would fail with
            // ClassCastException here.
            View homeBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (homeBackgroundView == null) {
                break missingId;
            }

            id = R.id.homeImageView;
            ImageView homeImageView = ViewBindings.findChildViewById(rootView, id);
            if (homeImageView == null) {
                break missingId;
            }

            id = R.id.homeLayout;
            ConstraintLayout homeLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeLayout == null) {
                break missingId;
            }

            id = R.id.homeTextView;
            TextView homeTextView = ViewBindings.findChildViewById(rootView, id);
            if (homeTextView == null) {
                break missingId;
            }

            id = R.id.liveChatLayout;
            ConstraintLayout liveChatLayout = ViewBindings.findChildViewById(rootView, id);
            if (liveChatLayout == null) {
                break missingId;
            }

            id = R.id.loginBackgroundView;
            View loginBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (loginBackgroundView == null) {
                break missingId;
            }

            id = R.id.loginImageView;
            ImageView loginImageView = ViewBindings.findChildViewById(rootView, id);
            if (loginImageView == null) {
                break missingId;
            }

            id = R.id.loginLayout;
            ConstraintLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }

            id = R.id.loginTextView;
            TextView loginTextView = ViewBindings.findChildViewById(rootView, id);
            if (loginTextView == null) {
                break missingId;
            }

            id = R.id.referralBackgroundView;
            View referralBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (referralBackgroundView == null) {
                break missingId;
            }

            id = R.id.referralImageView;
            ImageView referralImageView = ViewBindings.findChildViewById(rootView, id);
            if (referralImageView == null) {
                break missingId;
            }

            id = R.id.referralLayout;
            ConstraintLayout referralLayout = ViewBindings.findChildViewById(rootView, id);
            if (referralLayout == null) {
                break missingId;
            }

            id = R.id.referralTextView;
            TextView referralTextView = ViewBindings.findChildViewById(rootView, id);
            if (referralTextView == null) {
                break missingId;
            }

            id = R.id.settingBackgroundView;
            View settingBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (settingBackgroundView == null) {
                break missingId;
            }

            id = R.id.settingImageView;
            ImageView settingImageView = ViewBindings.findChildViewById(rootView, id);
            if (settingImageView == null) {
                break missingId;
            }

            id = R.id.settingLayout;
            ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
            if (settingLayout == null) {
                break missingId;
            }

            id = R.id.settingTextView;
            TextView settingTextView = ViewBindings.findChildViewById(rootView, id);
            if (settingTextView == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            // Looked up as a plain View because the included layout is then bound as a whole.
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Binding the include here, before the wallet lookups, means anything
            // GroupCardBinding.bind throws surfaces ahead of a later missing wallet view.
            GroupCardBinding binding_toolbarLayout = GroupCardBinding.bind(toolbarLayout);

            id = R.id.walletBackgroundView;
            View walletBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (walletBackgroundView == null) {
                break missingId;
            }

            id = R.id.walletImageView;
            ImageView walletImageView = ViewBindings.findChildViewById(rootView, id);
            if (walletImageView == null) {
                break missingId;
            }

            id = R.id.walletLayout;
            ConstraintLayout walletLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletLayout == null) {
                break missingId;
            }

            id = R.id.walletTextView;
            TextView walletTextView = ViewBindings.findChildViewById(rootView, id);
            if (walletTextView == null) {
                break missingId;
            }

            // Reached only when all twenty-two lookups succeeded.
            return new MainBinding((RelativeLayout) rootView, homeBackgroundView, homeImageView, homeLayout, homeTextView, liveChatLayout, loginBackgroundView, loginImageView, loginLayout, loginTextView, referralBackgroundView, referralImageView, referralLayout, referralTextView, settingBackgroundView, settingImageView, settingLayout, settingTextView, binding_toolbarLayout, walletBackgroundView, walletImageView, walletLayout, walletTextView);
        }
        // getResourceName turns the int id into its package:type/entry form, so the message names
        // the id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
