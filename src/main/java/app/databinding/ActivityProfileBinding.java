/*
 * Binds the profile screen, a LinearLayout root with nineteen views below it. These include name,
 * username, email, phone, birth date and gender texts, a package rank label, a profile image, and
 * bank details with add and remove areas. bind looks each view up by id in alphabetical order and
 * builds the binding only when every one is present. Otherwise it throws a NullPointerException
 * with the resource name of the first id absent. The constructor only stores references; nothing
 * here changes any view's text or visibility.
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
import com.evneren.master4d.common.view.CustomTextView;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class ActivityProfileBinding implements ViewBinding {

    /**
     * This is the LinearLayout that getRoot returns. It is distinct from rootLayout below, which
     * is a NestedScrollView found inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addBankLinearLayout;

    /**
     * The bank text fields, together with bankInfoLayout, emptyBankLayout, addBankLinearLayout and
     * removeBankLayout, are all required by bind. A layout that drops any of them fails to bind.
     */
    @NonNull
    public final CustomTextView bankAccountCustomTextView;

    @NonNull
    public final CustomTextView bankCustomTextView;

    @NonNull
    public final CustomTextView bankHolderNameCustomTextView;

    @NonNull
    public final LinearLayout bankInfoLayout;

    @NonNull
    public final CustomTextView dobCustomTextView;

    @NonNull
    public final LinearLayout editProfileLayout;

    @NonNull
    public final CustomTextView emailCustomTextView;

    @NonNull
    public final LinearLayout emptyBankLayout;

    @NonNull
    public final CustomTextView fullNameCustomTextView;

    @NonNull
    public final CustomTextView genderCustomTextView;

    /**
     * Typed MaterialTextView, while most text fields here are CustomTextView. The generic lookup
     * in bind casts to the field's type, so a view of an incompatible class under this id causes a
     * ClassCastException.
     */
    @NonNull
    public final MaterialTextView packageRankTextView;

    @NonNull
    public final CustomTextView phoneCustomTextView;

    /**
     * A plain ImageView type, so any ImageView subclass in the layout under this id binds.
     */
    @NonNull
    public final ImageView profileImageView;

    @NonNull
    public final LinearLayout removeBankLayout;

    /**
     * Despite its name this is not the root but a child NestedScrollView found by id under
     * rootView.
     */
    @NonNull
    public final NestedScrollView rootLayout;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout usernameLinearLayout;

    /**
     * usernameLinearLayout and usernameTextView are separate lookups, so both ids must exist in
     * the layout.
     */
    @NonNull
    public final MaterialTextView usernameTextView;

    /**
     * Takes the nineteen views in the same alphabetical order that bind finds them. Swapping two
     * arguments of the same type, such as two CustomTextViews, still compiles but stores the views
     * in the wrong fields.
     */
    public ActivityProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout addBankLinearLayout, @NonNull CustomTextView bankAccountCustomTextView, @NonNull CustomTextView bankCustomTextView, @NonNull CustomTextView bankHolderNameCustomTextView, @NonNull LinearLayout bankInfoLayout, @NonNull CustomTextView dobCustomTextView, @NonNull LinearLayout editProfileLayout, @NonNull CustomTextView emailCustomTextView, @NonNull LinearLayout emptyBankLayout, @NonNull CustomTextView fullNameCustomTextView, @NonNull CustomTextView genderCustomTextView, @NonNull MaterialTextView packageRankTextView, @NonNull CustomTextView phoneCustomTextView, @NonNull ImageView profileImageView, @NonNull LinearLayout removeBankLayout, @NonNull NestedScrollView rootLayout, @NonNull LinearLayout topLayout, @NonNull LinearLayout usernameLinearLayout, @NonNull MaterialTextView usernameTextView) {
        this.rootView = rootView;
        this.addBankLinearLayout = addBankLinearLayout;
        this.bankAccountCustomTextView = bankAccountCustomTextView;
        this.bankCustomTextView = bankCustomTextView;
        this.bankHolderNameCustomTextView = bankHolderNameCustomTextView;
        this.bankInfoLayout = bankInfoLayout;
        this.dobCustomTextView = dobCustomTextView;
        this.editProfileLayout = editProfileLayout;
        this.emailCustomTextView = emailCustomTextView;
        this.emptyBankLayout = emptyBankLayout;
        this.fullNameCustomTextView = fullNameCustomTextView;
        this.genderCustomTextView = genderCustomTextView;
        this.packageRankTextView = packageRankTextView;
        this.phoneCustomTextView = phoneCustomTextView;
        this.profileImageView = profileImageView;
        this.removeBankLayout = removeBankLayout;
        this.rootLayout = rootLayout;
        this.topLayout = topLayout;
        this.usernameLinearLayout = usernameLinearLayout;
        this.usernameTextView = usernameTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only gives the root its layout params; attaching happens next, and attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityProfileBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Worked example: ids are tried from addBankLinearLayout to usernameTextView. If only
        // emptyBankLayout and profileImageView are missing, the block breaks at emptyBankLayout,
        // the ninth lookup. id then holds R.id.emptyBankLayout, and profileImageView's absence
        // goes unreported until the first is added.
        missingId: {
            id = R.id.addBankLinearLayout;
            LinearLayout addBankLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (addBankLinearLayout == null) {
                break missingId;
            }

            id = R.id.bankAccountCustomTextView;
            CustomTextView bankAccountCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (bankAccountCustomTextView == null) {
                break missingId;
            }

            id = R.id.bankCustomTextView;
            CustomTextView bankCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (bankCustomTextView == null) {
                break missingId;
            }

            id = R.id.bankHolderNameCustomTextView;
            CustomTextView bankHolderNameCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (bankHolderNameCustomTextView == null) {
                break missingId;
            }

            id = R.id.bankInfoLayout;
            LinearLayout bankInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (bankInfoLayout == null) {
                break missingId;
            }

            id = R.id.dobCustomTextView;
            CustomTextView dobCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (dobCustomTextView == null) {
                break missingId;
            }

            id = R.id.editProfileLayout;
            LinearLayout editProfileLayout = ViewBindings.findChildViewById(rootView, id);
            if (editProfileLayout == null) {
                break missingId;
            }

            id = R.id.emailCustomTextView;
            CustomTextView emailCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (emailCustomTextView == null) {
                break missingId;
            }

            id = R.id.emptyBankLayout;
            LinearLayout emptyBankLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyBankLayout == null) {
                break missingId;
            }

            id = R.id.fullNameCustomTextView;
            CustomTextView fullNameCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (fullNameCustomTextView == null) {
                break missingId;
            }

            id = R.id.genderCustomTextView;
            CustomTextView genderCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (genderCustomTextView == null) {
                break missingId;
            }

            id = R.id.packageRankTextView;
            MaterialTextView packageRankTextView = ViewBindings.findChildViewById(rootView, id);
            if (packageRankTextView == null) {
                break missingId;
            }

            id = R.id.phoneCustomTextView;
            CustomTextView phoneCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneCustomTextView == null) {
                break missingId;
            }

            id = R.id.profileImageView;
            ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
            if (profileImageView == null) {
                break missingId;
            }

            id = R.id.removeBankLayout;
            LinearLayout removeBankLayout = ViewBindings.findChildViewById(rootView, id);
            if (removeBankLayout == null) {
                break missingId;
            }

            // The lookup searches below the root, so this NestedScrollView must be a descendant of
            // rootView, not rootView itself.
            id = R.id.rootLayout;
            NestedScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.topLayout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.usernameLinearLayout;
            LinearLayout usernameLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (usernameLinearLayout == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all nineteen ids resolved.
            id = R.id.usernameTextView;
            MaterialTextView usernameTextView = ViewBindings.findChildViewById(rootView, id);
            if (usernameTextView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout; a layout whose top view is another type throws a
            // ClassCastException here, after every lookup succeeded.
            return new ActivityProfileBinding((LinearLayout) rootView, addBankLinearLayout, bankAccountCustomTextView, bankCustomTextView, bankHolderNameCustomTextView, bankInfoLayout, dobCustomTextView, editProfileLayout, emailCustomTextView, emptyBankLayout, fullNameCustomTextView, genderCustomTextView, packageRankTextView, phoneCustomTextView, profileImageView, removeBankLayout, rootLayout, topLayout, usernameLinearLayout, usernameTextView);
        }
        // getResourceName turns the numeric id into its full name, package:id/entry, so the
        // message shows the id as written in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
