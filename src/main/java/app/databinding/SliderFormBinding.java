/*
 * Holds a form under a LinearLayout root with a Slider, its min and max label text views, a
 * spinner-style input, two buttons, a RecyclerView and several text views, and exposes each view
 * under a second name too. The constructor sets the general fields, then copies the same parameter
 * references into the alias fields, so commissionRatioSlider and amountSlider are one Slider. The
 * RecyclerView argument has no general field and is kept only as recyclerView. getRoot returns the
 * root LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class SliderFormBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final MaterialTextView subtitleTextView;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final Slider amountSlider;

    @NonNull
    public final MaterialTextView minLabelTextView;

    @NonNull
    public final MaterialTextView maxLabelTextView;

    @NonNull
    public final CustomSpinnerEditText amountSpinner;

    @NonNull
    public final MaterialButton cancelButton;

    @NonNull
    public final MaterialTextView hintTextView;

    // The names the add-commission-plan screen reads the same views by.
    @NonNull public final MaterialTextView activeMemberMinimumDepositTextView;
    @NonNull public final MaterialTextView activeMemberValidTurnoverTextView;
    @NonNull public final MaterialButton backButton;
    @NonNull public final Slider commissionRatioSlider;
    @NonNull public final MaterialTextView friendCommissionTextView;
    @NonNull public final MaterialTextView mineCommissionTextView;
    @NonNull public final CustomSpinnerEditText planNameEditText;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final MaterialButton saveButton;
    @NonNull public final MaterialTextView totalCommissionActiveMembersTextView;

    /**
     * The five MaterialTextView and two MaterialButton arguments can be passed in a different
     * order without a compile error, and each such swap moves both names of the affected views at
     * once.
     */
    public SliderFormBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull MaterialTextView titleTextView,
        @NonNull MaterialTextView subtitleTextView,
        @NonNull MaterialButton confirmButton,
        @NonNull Slider amountSlider,
        @NonNull MaterialTextView minLabelTextView,
        @NonNull MaterialTextView maxLabelTextView,
        @NonNull CustomSpinnerEditText amountSpinner,
        @NonNull RecyclerView itemRecyclerView,
        @NonNull MaterialButton cancelButton,
        @NonNull MaterialTextView hintTextView
    ) {
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.confirmButton = confirmButton;
        this.amountSlider = amountSlider;
        this.minLabelTextView = minLabelTextView;
        this.maxLabelTextView = maxLabelTextView;
        this.amountSpinner = amountSpinner;
        this.cancelButton = cancelButton;
        this.hintTextView = hintTextView;
        this.activeMemberMinimumDepositTextView = titleTextView;
        this.activeMemberValidTurnoverTextView = subtitleTextView;
        // backButton is confirmButton and saveButton is cancelButton, so a save listener set
        // through saveButton sits on the view the general fields call cancelButton.
        this.backButton = confirmButton;
        this.commissionRatioSlider = amountSlider;
        // friendCommissionTextView is minLabelTextView and mineCommissionTextView is
        // maxLabelTextView, the labels at the two ends of the slider's naming.
        this.friendCommissionTextView = minLabelTextView;
        this.mineCommissionTextView = maxLabelTextView;
        this.planNameEditText = amountSpinner;
        // The only field holding the itemRecyclerView argument.
        this.recyclerView = itemRecyclerView;
        this.saveButton = cancelButton;
        // totalCommissionActiveMembersTextView is hintTextView, and the two active-member text
        // views above are titleTextView and subtitleTextView.
        this.totalCommissionActiveMembersTextView = hintTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
