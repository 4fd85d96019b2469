/*
 * Inflates the settings layout and binds nineteen child views found below its LinearLayout root:
 * mostly row layouts, plus two images, a switch and a text view. The inflate overloads end in
 * bind, which looks the children up one by one in a fixed order and builds the instance only when
 * all nineteen are found. If any lookup fails, bind throws a NullPointerException naming the first
 * missing id, so no partly bound instance ever exists.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class FragmentSettingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * First of nineteen child fields; each is final, set once in the constructor and non-null for
     * any instance bind returns.
     */
    @NonNull
    public final LinearLayout aboutUsLinearLayout;

    @NonNull
    public final LinearLayout blogLinearLayout;

    /**
     * Held as an ImageView rather than a layout, so listeners and image calls act on the image
     * itself; if the layout uses a non-ImageView class for this id, the typed assignment in bind
     * throws ClassCastException.
     */
    @NonNull
    public final ImageView changeAppIconLayout;

    @NonNull
    public final LinearLayout changeDisplayLayout;

    @NonNull
    public final LinearLayout changeLanguageLinearLayout;

    @NonNull
    public final LinearLayout changePasswordLinearLayout;

    @NonNull
    public final LinearLayout clearCacheLinearLayout;

    @NonNull
    public final LinearLayout contactUsLinearLayout;

    /**
     * Kept separate from currencyLayout below, so the image and its row can be updated on their
     * own.
     */
    @NonNull
    public final ImageView currencyImageView;

    @NonNull
    public final LinearLayout currencyLayout;

    @NonNull
    public final LinearLayout howToEarnLinearLayout;

    @NonNull
    public final LinearLayout logoutLinearLayout;

    @NonNull
    public final LinearLayout notificationLinearLayout;

    @NonNull
    public final LinearLayout privacyPolicyLinearLayout;

    /**
     * A SwitchMaterial, so its checked state is read and set directly; the notification rows
     * around it are separate fields.
     */
    @NonNull
    public final SwitchMaterial pushNotificationSwitchButton;

    @NonNull
    public final LinearLayout termConditionLinearLayout;

    @NonNull
    public final LinearLayout troubleshootNotificationLinearLayout;

    @NonNull
    public final LinearLayout versionUpdateLinearLayout;

    /**
     * Paired with versionUpdateLinearLayout: the row is the container and this text view holds its
     * label.
     */
    @NonNull
    public final MaterialTextView versionUpdateTextView;

    /**
     * Takes the root first, then the nineteen children in bind's lookup order; since most are
     * LinearLayouts, swapping two arguments still compiles and silently mislabels fields.
     */
    public FragmentSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout aboutUsLinearLayout, @NonNull LinearLayout blogLinearLayout, @NonNull ImageView changeAppIconLayout, @NonNull LinearLayout changeDisplayLayout, @NonNull LinearLayout changeLanguageLinearLayout, @NonNull LinearLayout changePasswordLinearLayout, @NonNull LinearLayout clearCacheLinearLayout, @NonNull LinearLayout contactUsLinearLayout, @NonNull ImageView currencyImageView, @NonNull LinearLayout currencyLayout, @NonNull LinearLayout howToEarnLinearLayout, @NonNull LinearLayout logoutLinearLayout, @NonNull LinearLayout notificationLinearLayout, @NonNull LinearLayout privacyPolicyLinearLayout, @NonNull SwitchMaterial pushNotificationSwitchButton, @NonNull LinearLayout termConditionLinearLayout, @NonNull LinearLayout troubleshootNotificationLinearLayout, @NonNull LinearLayout versionUpdateLinearLayout, @NonNull MaterialTextView versionUpdateTextView) {
        this.rootView = rootView;
        this.aboutUsLinearLayout = aboutUsLinearLayout;
        this.blogLinearLayout = blogLinearLayout;
        this.changeAppIconLayout = changeAppIconLayout;
        this.changeDisplayLayout = changeDisplayLayout;
        this.changeLanguageLinearLayout = changeLanguageLinearLayout;
        this.changePasswordLinearLayout = changePasswordLinearLayout;
        this.clearCacheLinearLayout = clearCacheLinearLayout;
        this.contactUsLinearLayout = contactUsLinearLayout;
        this.currencyImageView = currencyImageView;
        this.currencyLayout = currencyLayout;
        this.howToEarnLinearLayout = howToEarnLinearLayout;
        this.logoutLinearLayout = logoutLinearLayout;
        this.notificationLinearLayout = notificationLinearLayout;
        this.privacyPolicyLinearLayout = privacyPolicyLinearLayout;
        this.pushNotificationSwitchButton = pushNotificationSwitchButton;
        this.termConditionLinearLayout = termConditionLinearLayout;
        this.troubleshootNotificationLinearLayout = troubleshootNotificationLinearLayout;
        this.versionUpdateLinearLayout = versionUpdateLinearLayout;
        this.versionUpdateTextView = versionUpdateTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance given at construction, typed as LinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the tree with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and attaches by hand afterwards; attachToParent true
        // needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.fragment_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Every failed lookup breaks out of this block to the throw below, while success returns
        // from inside it, so the code after the block runs only on failure.
        missingId: {
            // Lookups run in declaration order; for example, if only versionUpdateTextView is
            // missing, eighteen lookups succeed and the break fires on the nineteenth with id set
            // to that view.
            id = R.id.aboutUsLinearLayout;
            LinearLayout aboutUsLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (aboutUsLinearLayout == null) {
                break missingId;
            }

            id = R.id.blogLinearLayout;
            LinearLayout blogLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (blogLinearLayout == null) {
                break missingId;
            }

            id = R.id.changeAppIconLayout;
            // The ImageView type comes from this local's declaration; a view with this id but
            // another class fails here with ClassCastException, not at the throw below.
            ImageView changeAppIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeAppIconLayout == null) {
                break missingId;
            }

            id = R.id.changeDisplayLayout;
            LinearLayout changeDisplayLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeDisplayLayout == null) {
                break missingId;
            }

            id = R.id.changeLanguageLinearLayout;
            LinearLayout changeLanguageLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (changeLanguageLinearLayout == null) {
                break missingId;
            }

            id = R.id.changePasswordLinearLayout;
            LinearLayout changePasswordLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (changePasswordLinearLayout == null) {
                break missingId;
            }

            id = R.id.clearCacheLinearLayout;
            LinearLayout clearCacheLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (clearCacheLinearLayout == null) {
                break missingId;
            }

            id = R.id.contactUsLinearLayout;
            LinearLayout contactUsLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (contactUsLinearLayout == null) {
                break missingId;
            }

            id = R.id.currencyImageView;
            ImageView currencyImageView = ViewBindings.findChildViewById(rootView, id);
            if (currencyImageView == null) {
                break missingId;
            }

            id = R.id.currencyLayout;
            LinearLayout currencyLayout = ViewBindings.findChildViewById(rootView, id);
            if (currencyLayout == null) {
                break missingId;
            }

            id = R.id.howToEarnLinearLayout;
            LinearLayout howToEarnLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (howToEarnLinearLayout == null) {
                break missingId;
            }

            id = R.id.logoutLinearLayout;
            LinearLayout logoutLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (logoutLinearLayout == null) {
                break missingId;
            }

            id = R.id.notificationLinearLayout;
            LinearLayout notificationLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (notificationLinearLayout == null) {
                break missingId;
            }

            id = R.id.privacyPolicyLinearLayout;
            LinearLayout privacyPolicyLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicyLinearLayout == null) {
                break missingId;
            }

            id = R.id.pushNotificationSwitchButton;
            // Typed as SwitchMaterial, so a plain Switch under this id fails with
            // ClassCastException instead of being reported as missing.
            SwitchMaterial pushNotificationSwitchButton = ViewBindings.findChildViewById(rootView, id);
            if (pushNotificationSwitchButton == null) {
                break missingId;
            }

            id = R.id.termConditionLinearLayout;
            LinearLayout termConditionLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (termConditionLinearLayout == null) {
                break missingId;
            }

            id = R.id.troubleshootNotificationLinearLayout;
            LinearLayout troubleshootNotificationLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (troubleshootNotificationLinearLayout == null) {
                break missingId;
            }

            id = R.id.versionUpdateLinearLayout;
            LinearLayout versionUpdateLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (versionUpdateLinearLayout == null) {
                break missingId;
            }

            id = R.id.versionUpdateTextView;
            MaterialTextView versionUpdateTextView = ViewBindings.findChildViewById(rootView, id);
            if (versionUpdateTextView == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all nineteen lookups pass, so a wrongly typed
            // root shows up only once every child exists.
            return new FragmentSettingBinding((LinearLayout) rootView, aboutUsLinearLayout, blogLinearLayout, changeAppIconLayout, changeDisplayLayout, changeLanguageLinearLayout, changePasswordLinearLayout, clearCacheLinearLayout, contactUsLinearLayout, currencyImageView, currencyLayout, howToEarnLinearLayout, logoutLinearLayout, notificationLinearLayout, privacyPolicyLinearLayout, pushNotificationSwitchButton, termConditionLinearLayout, troubleshootNotificationLinearLayout, versionUpdateLinearLayout, versionUpdateTextView);
        }
        // Produces a "package:id/name" string, so the message names the failing view rather than a
        // raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
