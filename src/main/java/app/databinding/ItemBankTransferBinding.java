/*
 * Holds the views of the item_bank_transfer row layout under a LinearLayout root. Eleven of them
 * are exposed a second time under another name; qrConstraintLayout has only its id name. bind
 * looks up the twelve views by id in a fixed order and fails on the first that is absent. The
 * constructor then stores each view and points each second-name field at one of them. Either
 * inflate overload creates the views and ends in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.evneren.master4d.common.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import com.evneren.master4d.R;

public final class ItemBankTransferBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView bankAccountCustomTextView;

    @NonNull
    public final LinearLayout bankContentDetailsLinearLayout;

    @NonNull
    public final CustomTextView bankCustomTextView;

    @NonNull
    public final CustomTextView bankHolderCustomTextView;

    @NonNull
    public final ImageView copyImageView;

    /**
     * Declared as a plain TextView, so bind accepts any TextView subclass under this id, unlike
     * the CustomTextView fields around it.
     */
    @NonNull
    public final TextView customEditTextView;

    @NonNull
    public final ImageView endIcon;

    @NonNull
    public final CustomTextView qrCodeLabelTextView;

    @NonNull
    public final ConstraintLayout qrConstraintLayout;

    @NonNull
    public final SimpleDraweeView qrImageView;

    @NonNull
    public final ImageView qrVisibilityImageView;

    @NonNull
    public final LinearLayout topLinearLayout;
    // The names BankAdapter binds the row's views by.
    @NonNull
    public final CustomTextView valueText;
    /**
     * Typed TextView to match customEditTextView, the view the constructor assigns to it.
     */
    @NonNull
    public final TextView labelText;
    @NonNull
    public final CustomTextView amountText;
    @NonNull
    public final CustomTextView statusText;
    @NonNull
    public final CustomTextView nameText;
    @NonNull
    public final SimpleDraweeView avatarImage;
    @NonNull
    public final LinearLayout detailsLayout;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ImageView menuImage;


    /**
     * Takes only the twelve id-named views. The eleven second names are filled from them, so no
     * alias can be given a view of its own.
     */
    public ItemBankTransferBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView bankAccountCustomTextView, @NonNull LinearLayout bankContentDetailsLinearLayout, @NonNull CustomTextView bankCustomTextView, @NonNull CustomTextView bankHolderCustomTextView, @NonNull ImageView copyImageView, @NonNull TextView customEditTextView, @NonNull ImageView endIcon, @NonNull CustomTextView qrCodeLabelTextView, @NonNull ConstraintLayout qrConstraintLayout, @NonNull SimpleDraweeView qrImageView, @NonNull ImageView qrVisibilityImageView, @NonNull LinearLayout topLinearLayout) {
        this.rootView = rootView;
        this.bankAccountCustomTextView = bankAccountCustomTextView;
        this.bankContentDetailsLinearLayout = bankContentDetailsLinearLayout;
        this.bankCustomTextView = bankCustomTextView;
        this.bankHolderCustomTextView = bankHolderCustomTextView;
        this.copyImageView = copyImageView;
        this.customEditTextView = customEditTextView;
        this.endIcon = endIcon;
        this.qrCodeLabelTextView = qrCodeLabelTextView;
        this.qrConstraintLayout = qrConstraintLayout;
        this.qrImageView = qrImageView;
        this.qrVisibilityImageView = qrVisibilityImageView;
        this.topLinearLayout = topLinearLayout;
        // Each of the eleven lines below copies a reference, so an alias and its id-named field
        // are one view. Setting text on amountText changes what bankCustomTextView shows, and a
        // listener set through menuImage is the one on qrVisibilityImageView.
        this.valueText = qrCodeLabelTextView;
        this.labelText = customEditTextView;
        this.amountText = bankCustomTextView;
        this.statusText = bankHolderCustomTextView;
        this.nameText = bankAccountCustomTextView;
        this.avatarImage = qrImageView;
        this.detailsLayout = bankContentDetailsLinearLayout;
        this.arrowImage = endIcon;
        this.footerLayout = topLinearLayout;
        this.iconImage = copyImageView;
        this.menuImage = qrVisibilityImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBankTransferBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row root gets no container layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBankTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the row's own LinearLayout, which bind casts.
        // It is added to the parent only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bank_transfer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBankTransferBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Labeled block: id always holds the lookup in progress, and a break jumps past the
        // constructor call to the error. Example: if the first four views are found but
        // copyImageView is absent, id stays R.id.copyImageView, the remaining seven lookups are
        // skipped, and the message names that id.
        missingId: {
            id = R.id.bankAccountCustomTextView;
            // findChildViewById searches only the root's children, never the root itself. It
            // returns null when the root is not a ViewGroup.
            CustomTextView bankAccountCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (bankAccountCustomTextView == null) {
                break missingId;
            }

            id = R.id.bankContentDetailsLinearLayout;
            LinearLayout bankContentDetailsLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (bankContentDetailsLinearLayout == null) {
                break missingId;
            }

            id = R.id.bankCustomTextView;
            CustomTextView bankCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (bankCustomTextView == null) {
                break missingId;
            }

            id = R.id.bankHolderCustomTextView;
            CustomTextView bankHolderCustomTextView = ViewBindings.findChildViewById(rootView, id);
            if (bankHolderCustomTextView == null) {
                break missingId;
            }

            id = R.id.copyImageView;
            ImageView copyImageView = ViewBindings.findChildViewById(rootView, id);
            if (copyImageView == null) {
                break missingId;
            }

            id = R.id.customEditTextView;
            TextView customEditTextView = ViewBindings.findChildViewById(rootView, id);
            if (customEditTextView == null) {
                break missingId;
            }

            id = R.id.endIcon;
            ImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = R.id.qrCodeLabelTextView;
            CustomTextView qrCodeLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeLabelTextView == null) {
                break missingId;
            }

            id = R.id.qrConstraintLayout;
            ConstraintLayout qrConstraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (qrConstraintLayout == null) {
                break missingId;
            }

            id = R.id.qrImageView;
            // A Fresco image view. The lookup result is generic and cast on assignment, so a view
            // of another class under this id throws ClassCastException rather than the
            // missing-view message.
            SimpleDraweeView qrImageView = ViewBindings.findChildViewById(rootView, id);
            if (qrImageView == null) {
                break missingId;
            }

            id = R.id.qrVisibilityImageView;
            ImageView qrVisibilityImageView = ViewBindings.findChildViewById(rootView, id);
            if (qrVisibilityImageView == null) {
                break missingId;
            }

            id = R.id.topLinearLayout;
            LinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLinearLayout == null) {
                break missingId;
            }

            // Runs only when all twelve lookups succeeded. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new ItemBankTransferBinding((LinearLayout) rootView, bankAccountCustomTextView, bankContentDetailsLinearLayout, bankCustomTextView, bankHolderCustomTextView, copyImageView, customEditTextView, endIcon, qrCodeLabelTextView, qrConstraintLayout, qrImageView, qrVisibilityImageView, topLinearLayout);
        }
        // getResourceName gives the package:id/entry form, so the message names the first view
        // bind could not find.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
