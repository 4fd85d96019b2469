/*
 * Holds one screen's large view tree under a LinearLayout root and exposes most views by two
 * names: general ones such as row1Layout and cardView, and bet-screen names such as a1LinearLayout
 * and boxCardView. The constructor takes 43 views and included bindings, sets the general fields,
 * then copies each parameter into exactly one alias field, so both names of a pair are one object.
 * scrollView and thirdRecyclerView have no general field and are reached only as nestedScrollVIew
 * and providerTabRecyclerView. getRoot returns rootLayout, the same object as rootView.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialTextView titleTextView;

    /**
     * Rows and value text views are numbered separately: row5Layout has no value5TextView beside
     * it, so from row6Layout on a value number is not tied to the row before it by name alone.
     */
    @NonNull
    public final LinearLayout row1Layout;
    @NonNull
    public final MaterialTextView value1TextView;

    @NonNull
    public final LinearLayout row2Layout;
    @NonNull
    public final MaterialTextView value2TextView;

    @NonNull
    public final LinearLayout row3Layout;
    @NonNull
    public final MaterialTextView value3TextView;

    @NonNull
    public final LinearLayout row4Layout;
    @NonNull
    public final MaterialTextView value4TextView;

    @NonNull
    public final LinearLayout row5Layout;

    @NonNull
    public final LinearLayout row6Layout;
    @NonNull
    public final MaterialTextView value6TextView;

    @NonNull
    public final LinearLayout row7Layout;
    @NonNull
    public final MaterialTextView value7TextView;

    @NonNull
    public final MaterialTextView value8TextView;

    @NonNull
    public final MaterialTextView labelTextView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final MaterialTextView statusTextView;

    /**
     * Kept as a whole nested binding; it is the same object as betOneKeyboardLayout, so the
     * keyboard's views can be read through either field.
     */
    @NonNull
    public final BetOneKeyboardBinding includedPanel;

    @NonNull
    public final MaterialTextView emptyTextView;

    @NonNull
    public final LinearLayout section1Layout;

    @NonNull
    public final LinearLayout section2Layout;

    @NonNull
    public final MaterialCardView cardView;

    /**
     * Typed as plain View; it is the object the bet-screen names call boxDividerView, while
     * secondView is iboxDividerView and thirdView is providerView.
     */
    @NonNull
    public final View firstView;

    @NonNull
    public final MaterialTextView detailTextView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final MaterialCardView secondCardView;

    @NonNull
    public final MaterialTextView cardTitleTextView;

    @NonNull
    public final View secondView;

    /**
     * The same NumberListBinding object as numberListLayout.
     */
    @NonNull
    public final NumberListBinding includedTabs;

    @NonNull
    public final MaterialCardView thirdCardView;

    @NonNull
    public final LinearLayout bottomSheetLayout;

    @NonNull
    public final RecyclerView promoRecyclerView;

    @NonNull
    public final RecyclerView itemRecyclerView;

    @NonNull
    public final View thirdView;

    @NonNull
    public final MaterialCardView fourthCardView;

    @NonNull
    public final MaterialTextView footerTitleTextView;

    @NonNull
    public final MaterialTextView footerValueTextView;

    @NonNull
    public final LinearLayout rowLayout;

    /**
     * The same ToolbarBinding object as toolbarLayout.
     */
    @NonNull
    public final ToolbarBinding includedBottomBar;


    // activity_bet_one names the views so; BetOneActivity and its binders read these.
    @NonNull
    public final LinearLayout rootView;
    /**
     * The amount text views run one step behind their digit: a1AmountTextView is titleTextView,
     * a2AmountTextView is value1TextView, and a5AmountTextView is value4TextView.
     */
    @NonNull
    public final MaterialTextView a1AmountTextView;
    /**
     * The a1 to a5 layouts match their rows by number: a1LinearLayout is row1Layout and
     * a5LinearLayout is row5Layout.
     */
    @NonNull
    public final LinearLayout a1LinearLayout;
    @NonNull
    public final MaterialTextView a2AmountTextView;
    @NonNull
    public final LinearLayout a2LinearLayout;
    @NonNull
    public final MaterialTextView a3AmountTextView;
    @NonNull
    public final LinearLayout a3LinearLayout;
    @NonNull
    public final MaterialTextView a4AmountTextView;
    @NonNull
    public final LinearLayout a4LinearLayout;
    @NonNull
    public final MaterialTextView a5AmountTextView;
    @NonNull
    public final LinearLayout a5LinearLayout;
    /**
     * Holds row6Layout; a6AmountTextView is value6TextView and a6LabelTextView is value7TextView.
     */
    @NonNull
    public final LinearLayout a6AbcLinearLayout;
    @NonNull
    public final MaterialTextView a6AmountTextView;
    /**
     * Typed LinearLayout and set from row7Layout, so card-only methods are not available through
     * this field.
     */
    @NonNull
    public final LinearLayout a6CardView;
    @NonNull
    public final MaterialTextView a6LabelTextView;
    @NonNull
    public final MaterialTextView abcAmountTextView;
    @NonNull
    public final MaterialTextView abcLabelTextView;
    /**
     * betButton is actionButton and clearButton is submitButton; a listener set under either name
     * lands on the same button.
     */
    @NonNull
    public final MaterialButton betButton;
    /**
     * A MaterialTextView despite its name, set from statusTextView.
     */
    @NonNull
    public final MaterialTextView betDateLayout;
    /**
     * The same object as includedPanel.
     */
    @NonNull
    public final BetOneKeyboardBinding betOneKeyboardLayout;
    /**
     * bigAmountTextView is emptyTextView, bigLinearLayout is section1Layout and
     * bigSmallLinearLayout is section2Layout.
     */
    @NonNull
    public final MaterialTextView bigAmountTextView;
    @NonNull
    public final LinearLayout bigLinearLayout;
    @NonNull
    public final LinearLayout bigSmallLinearLayout;
    /**
     * The box group maps to the first card set: boxCardView is cardView and boxTextView is
     * detailTextView.
     */
    @NonNull
    public final MaterialCardView boxCardView;
    @NonNull
    public final View boxDividerView;
    @NonNull
    public final MaterialTextView boxTextView;
    @NonNull
    public final MaterialButton clearButton;
    /**
     * The iBox group maps to the second card set: iBoxCardView is secondCardView and iBoxTextView
     * is cardTitleTextView.
     */
    @NonNull
    public final MaterialCardView iBoxCardView;
    @NonNull
    public final MaterialTextView iBoxTextView;
    @NonNull
    public final View iboxDividerView;
    /**
     * The only field holding the scrollView argument.
     */
    @NonNull
    public final NestedScrollView nestedScrollVIew;
    @NonNull
    public final NumberListBinding numberListLayout;
    @NonNull
    public final MaterialCardView numberSetCardView;
    @NonNull
    public final LinearLayout numberSetParentLayout;
    /**
     * numberTypeRecyclerView is promoRecyclerView and poolRecyclerView is itemRecyclerView.
     */
    @NonNull
    public final RecyclerView numberTypeRecyclerView;
    @NonNull
    public final RecyclerView poolRecyclerView;
    /**
     * The only field holding the thirdRecyclerView argument.
     */
    @NonNull
    public final RecyclerView providerTabRecyclerView;
    @NonNull
    public final View providerView;
    /**
     * rvCardView is fourthCardView, rvTextView is footerTitleTextView, smallAmountTextView is
     * footerValueTextView and smallLinearLayout is rowLayout.
     */
    @NonNull
    public final MaterialCardView rvCardView;
    @NonNull
    public final MaterialTextView rvTextView;
    @NonNull
    public final MaterialTextView smallAmountTextView;
    @NonNull
    public final LinearLayout smallLinearLayout;
    @NonNull
    public final ToolbarBinding toolbarLayout;

    public ProfileBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull MaterialTextView titleTextView,
        @NonNull LinearLayout row1Layout,
        @NonNull MaterialTextView value1TextView,
        @NonNull LinearLayout row2Layout,
        @NonNull MaterialTextView value2TextView,
        @NonNull LinearLayout row3Layout,
        @NonNull MaterialTextView value3TextView,
        @NonNull LinearLayout row4Layout,
        @NonNull MaterialTextView value4TextView,
        @NonNull LinearLayout row5Layout,
        @NonNull LinearLayout row6Layout,
        @NonNull MaterialTextView value6TextView,
        @NonNull LinearLayout row7Layout,
        @NonNull MaterialTextView value7TextView,
        @NonNull MaterialTextView value8TextView,
        @NonNull MaterialTextView labelTextView,
        @NonNull MaterialButton actionButton,
        @NonNull MaterialTextView statusTextView,
        @NonNull BetOneKeyboardBinding includedPanel,
        @NonNull MaterialTextView emptyTextView,
        @NonNull LinearLayout section1Layout,
        @NonNull LinearLayout section2Layout,
        @NonNull MaterialCardView cardView,
        @NonNull View firstView,
        @NonNull MaterialTextView detailTextView,
        @NonNull MaterialButton submitButton,
        @NonNull MaterialCardView secondCardView,
        @NonNull MaterialTextView cardTitleTextView,
        @NonNull View secondView,
        @NonNull NestedScrollView scrollView,
        @NonNull NumberListBinding includedTabs,
        @NonNull MaterialCardView thirdCardView,
        @NonNull LinearLayout bottomSheetLayout,
        @NonNull RecyclerView promoRecyclerView,
        @NonNull RecyclerView itemRecyclerView,
        @NonNull RecyclerView thirdRecyclerView,
        @NonNull View thirdView,
        @NonNull MaterialCardView fourthCardView,
        @NonNull MaterialTextView footerTitleTextView,
        @NonNull MaterialTextView footerValueTextView,
        @NonNull LinearLayout rowLayout,
        @NonNull ToolbarBinding includedBottomBar
    ) {
        // The general fields come first and the alias block after; since every line reads a
        // parameter and all fields are final, the two blocks could run in either order with the
        // same result.
        this.rootLayout = rootLayout;
        this.titleTextView = titleTextView;
        this.row1Layout = row1Layout;
        this.value1TextView = value1TextView;
        this.row2Layout = row2Layout;
        this.value2TextView = value2TextView;
        this.row3Layout = row3Layout;
        this.value3TextView = value3TextView;
        this.row4Layout = row4Layout;
        this.value4TextView = value4TextView;
        this.row5Layout = row5Layout;
        this.row6Layout = row6Layout;
        this.value6TextView = value6TextView;
        this.row7Layout = row7Layout;
        this.value7TextView = value7TextView;
        this.value8TextView = value8TextView;
        this.labelTextView = labelTextView;
        this.actionButton = actionButton;
        this.statusTextView = statusTextView;
        this.includedPanel = includedPanel;
        this.emptyTextView = emptyTextView;
        this.section1Layout = section1Layout;
        this.section2Layout = section2Layout;
        this.cardView = cardView;
        this.firstView = firstView;
        this.detailTextView = detailTextView;
        this.submitButton = submitButton;
        this.secondCardView = secondCardView;
        this.cardTitleTextView = cardTitleTextView;
        this.secondView = secondView;
        this.includedTabs = includedTabs;
        this.thirdCardView = thirdCardView;
        this.bottomSheetLayout = bottomSheetLayout;
        this.promoRecyclerView = promoRecyclerView;
        this.itemRecyclerView = itemRecyclerView;
        this.thirdView = thirdView;
        this.fourthCardView = fourthCardView;
        this.footerTitleTextView = footerTitleTextView;
        this.footerValueTextView = footerValueTextView;
        this.rowLayout = rowLayout;
        this.includedBottomBar = includedBottomBar;
        // Each of the 43 parameters appears in exactly one line below, so every view and included
        // binding passed in has a bet-screen name.
        this.rootView = rootLayout;
        this.a1AmountTextView = titleTextView;
        this.a1LinearLayout = row1Layout;
        this.a2AmountTextView = value1TextView;
        this.a2LinearLayout = row2Layout;
        this.a3AmountTextView = value2TextView;
        this.a3LinearLayout = row3Layout;
        this.a4AmountTextView = value3TextView;
        this.a4LinearLayout = row4Layout;
        this.a5AmountTextView = value4TextView;
        this.a5LinearLayout = row5Layout;
        this.a6AbcLinearLayout = row6Layout;
        this.a6AmountTextView = value6TextView;
        this.a6CardView = row7Layout;
        this.a6LabelTextView = value7TextView;
        this.abcAmountTextView = value8TextView;
        this.abcLabelTextView = labelTextView;
        this.betButton = actionButton;
        this.betDateLayout = statusTextView;
        this.betOneKeyboardLayout = includedPanel;
        this.bigAmountTextView = emptyTextView;
        this.bigLinearLayout = section1Layout;
        this.bigSmallLinearLayout = section2Layout;
        this.boxCardView = cardView;
        this.boxDividerView = firstView;
        this.boxTextView = detailTextView;
        this.clearButton = submitButton;
        this.iBoxCardView = secondCardView;
        this.iBoxTextView = cardTitleTextView;
        this.iboxDividerView = secondView;
        this.nestedScrollVIew = scrollView;
        this.numberListLayout = includedTabs;
        this.numberSetCardView = thirdCardView;
        this.numberSetParentLayout = bottomSheetLayout;
        this.numberTypeRecyclerView = promoRecyclerView;
        this.poolRecyclerView = itemRecyclerView;
        this.providerTabRecyclerView = thirdRecyclerView;
        this.providerView = thirdView;
        this.rvCardView = fourthCardView;
        this.rvTextView = footerTitleTextView;
        this.smallAmountTextView = footerValueTextView;
        this.smallLinearLayout = rowLayout;
        this.toolbarLayout = includedBottomBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // rootView points to the same LinearLayout, so either field matches what this returns.
        return rootLayout;
    }

}
