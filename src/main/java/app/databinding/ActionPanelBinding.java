/*
 * Holds direct references to the views of a panel layout: a LinearLayout root, a ConstraintLayout
 * content area, a Lottie loading animation, title, message and footer text views, and a button row
 * with confirm and cancel buttons. The constructor stores each argument unchanged. Callers then
 * read these public final fields instead of looking views up by id, and getRoot hands back the
 * root so the panel can be attached to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ActionPanelBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LottieAnimationView loadingAnimationView;

    @NonNull
    public final MaterialTextView footerTextView;

    @NonNull
    public final MaterialTextView messageTextView;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final LinearLayout buttonRow;

    /**
     * Arguments come in a different order from the field declarations: confirmButton comes before
     * cancelButton, and titleTextView before messageTextView and footerTextView. Neighbouring
     * arguments share a type, so swapping them still compiles.
     */
    public ActionPanelBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton confirmButton,
            @NonNull MaterialButton cancelButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull LottieAnimationView loadingAnimationView,
            @NonNull MaterialTextView titleTextView,
            @NonNull MaterialTextView messageTextView,
            @NonNull MaterialTextView footerTextView,
            @NonNull LinearLayout buttonRow
    ) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.contentLayout = contentLayout;
        this.loadingAnimationView = loadingAnimationView;
        this.titleTextView = titleTextView;
        this.messageTextView = messageTextView;
        this.footerTextView = footerTextView;
        this.buttonRow = buttonRow;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
