/*
 * Holds a LinearLayout with three MaterialButtons and four CustomTextViews, each reachable under
 * two names. The constructor stores each view under a positional name, then copies the reference
 * into a second, screen-specific field. Both fields point at one object, so a change made through
 * either name shows through the other. getRoot hands back the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.common.view.CustomTextView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonGridBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final CustomTextView firstTextView;
    @NonNull
    public final CustomTextView nameTextView;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final CustomTextView secondTextView;
    @NonNull
    public final MaterialButton thirdButton;
    @NonNull
    public final CustomTextView thirdTextView;

    /**
     * Buttons and text views arrive interleaved: name text, first button, first and second text,
     * second and third buttons, third text. Same-typed neighbours mean a misplaced argument
     * compiles and wires the wrong view.
     */
    // Other names the screens and their handlers read these views by.
    public final CustomTextView affiliateGroupTextView;
    public final MaterialButton changeAffiliateGroupButton;
    public final CustomTextView createdAtTextView;
    public final CustomTextView lastLoginTextView;
    public final MaterialButton renameButton;
    public final MaterialButton transferButton;
    public final CustomTextView usernameTextView;

    public ButtonGridBinding(@NonNull LinearLayout linearLayout, @NonNull CustomTextView customTextView, @NonNull MaterialButton materialButton, @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3, @NonNull MaterialButton materialButton2, @NonNull MaterialButton materialButton3, @NonNull CustomTextView customTextView4) {
        this.rootView = linearLayout;
        this.nameTextView = customTextView;
        this.firstButton = materialButton;
        this.firstTextView = customTextView2;
        this.secondTextView = customTextView3;
        this.secondButton = materialButton2;
        this.thirdButton = materialButton3;
        this.thirdTextView = customTextView4;
        // These copies read the fields by simple name, so they must stay below the assignments
        // above; Java rejects reading a blank final field before it is definitely assigned.
        // Pairing: nameTextView to affiliateGroupTextView, firstButton to
        // changeAffiliateGroupButton, firstTextView to createdAtTextView, secondTextView to
        // lastLoginTextView, secondButton to renameButton, thirdButton to transferButton,
        // thirdTextView to usernameTextView.
        this.affiliateGroupTextView = nameTextView;
        this.changeAffiliateGroupButton = firstButton;
        this.createdAtTextView = firstTextView;
        this.lastLoginTextView = secondTextView;
        this.renameButton = secondButton;
        this.transferButton = thirdButton;
        this.usernameTextView = thirdTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
