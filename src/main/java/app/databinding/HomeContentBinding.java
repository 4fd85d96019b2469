/*
 * Holds a screen's views under a LinearLayout root and gives each of the eleven non-root views two
 * names: a general one and one matching a bank transfer form. The constructor sets the general
 * fields from its twelve parameters, then copies the same references into the alias fields. For
 * example amountEditText and searchSpinner are one CustomSpinnerEditText, so a listener set
 * through either name is seen through both. getRoot returns the root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class HomeContentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CustomSpinnerEditText searchSpinner;

    @NonNull
    public final RecyclerView bannerRecyclerView;

    @NonNull
    public final RecyclerView categoryRecyclerView;

    @NonNull
    public final MaterialTextView headerTextView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final ConstraintLayout promoLayout;

    @NonNull
    public final MaterialTextView promoTitleTextView;

    @NonNull
    public final ImageView promoIconImage;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView arrowIconImage;

    @NonNull
    public final LinearLayout footerLayout;

    // The names fragment_bank_transfer's views go by (BankTransferFragment builds this binding).
    public final CustomSpinnerEditText amountEditText;
    public final RecyclerView amountRecyclerView;
    public final RecyclerView bankRecyclerView;
    public final MaterialTextView depositToTextView;
    public final LinearLayout detailsLinearLayout;
    public final ConstraintLayout fileConstraintLayout;
    public final MaterialTextView fileNameText;
    public final ImageView removeFileImageView;
    public final MaterialButton submitButton;
    public final ImageView uploadReceiptImage;
    public final LinearLayout uploadReceiptLinearLayout;

    /**
     * No parameter exists for the alias fields; they are derived from the twelve views given here,
     * so a new view needs a parameter, a field and, to be read under a second name, one more alias
     * line.
     */
    public HomeContentBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull CustomSpinnerEditText searchSpinner,
        @NonNull RecyclerView bannerRecyclerView,
        @NonNull RecyclerView categoryRecyclerView,
        @NonNull MaterialTextView headerTextView,
        @NonNull LinearLayout emptyLayout,
        @NonNull ConstraintLayout promoLayout,
        @NonNull MaterialTextView promoTitleTextView,
        @NonNull ImageView promoIconImage,
        @NonNull MaterialButton actionButton,
        @NonNull ImageView arrowIconImage,
        @NonNull LinearLayout footerLayout
    ) {
        this.rootLayout = rootLayout;
        this.searchSpinner = searchSpinner;
        this.bannerRecyclerView = bannerRecyclerView;
        this.categoryRecyclerView = categoryRecyclerView;
        this.headerTextView = headerTextView;
        this.emptyLayout = emptyLayout;
        this.promoLayout = promoLayout;
        this.promoTitleTextView = promoTitleTextView;
        this.promoIconImage = promoIconImage;
        this.actionButton = actionButton;
        this.arrowIconImage = arrowIconImage;
        this.footerLayout = footerLayout;
        // Each alias line reads a parameter, not a field, and the pairs follow parameter order:
        // searchSpinner to amountEditText, bannerRecyclerView to amountRecyclerView,
        // categoryRecyclerView to bankRecyclerView, and on down to footerLayout to
        // uploadReceiptLinearLayout.
        this.amountEditText = searchSpinner;
        this.amountRecyclerView = bannerRecyclerView;
        this.bankRecyclerView = categoryRecyclerView;
        this.depositToTextView = headerTextView;
        this.detailsLinearLayout = emptyLayout;
        this.fileConstraintLayout = promoLayout;
        this.fileNameText = promoTitleTextView;
        this.removeFileImageView = promoIconImage;
        this.submitButton = actionButton;
        this.uploadReceiptImage = arrowIconImage;
        this.uploadReceiptLinearLayout = footerLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
