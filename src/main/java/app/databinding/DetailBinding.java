/*
 * Holds a detail LinearLayout with a label, ten row LinearLayouts and nineteen value
 * MaterialTextViews, all set once in the constructor. Rows and values arrive interleaved in the
 * argument list, so the constructor maps each positional parameter to its numbered field. getRoot
 * returns the outer LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialTextView labelTextView;
    @NonNull
    public final LinearLayout row1Layout;
    @NonNull
    public final LinearLayout row2Layout;
    @NonNull
    public final MaterialTextView value1TextView;
    @NonNull
    public final MaterialTextView value2TextView;
    @NonNull
    public final LinearLayout row3Layout;
    @NonNull
    public final MaterialTextView value3TextView;
    @NonNull
    public final MaterialTextView value4TextView;
    @NonNull
    public final MaterialTextView value5TextView;
    @NonNull
    public final MaterialTextView value6TextView;
    @NonNull
    public final MaterialTextView value7TextView;
    @NonNull
    public final MaterialTextView value8TextView;
    @NonNull
    public final LinearLayout row4Layout;
    @NonNull
    public final MaterialTextView value9TextView;
    @NonNull
    public final LinearLayout row5Layout;
    @NonNull
    public final MaterialTextView value10TextView;
    @NonNull
    public final MaterialTextView value11TextView;
    @NonNull
    public final LinearLayout row6Layout;
    @NonNull
    public final MaterialTextView value12TextView;
    @NonNull
    public final LinearLayout row7Layout;
    @NonNull
    public final MaterialTextView value13TextView;
    @NonNull
    public final MaterialTextView value14TextView;
    @NonNull
    public final LinearLayout row8Layout;
    @NonNull
    public final MaterialTextView value15TextView;
    @NonNull
    public final MaterialTextView value16TextView;
    @NonNull
    public final LinearLayout row9Layout;
    @NonNull
    public final MaterialTextView value17TextView;
    @NonNull
    public final LinearLayout row10Layout;
    @NonNull
    public final MaterialTextView value18TextView;
    @NonNull
    public final MaterialTextView value19TextView;

    /**
     * Argument order: root, label, row1, row2, value1, value2, row3, values 3 to 8, row4, value9,
     * row5, values 10 and 11, row6, value12, row7, values 13 and 14, row8, values 15 and 16, row9,
     * value17, row10, values 18 and 19. Apart from the root, only two types appear. A swapped pair
     * of text views or layouts compiles and fills the wrong field.
     */
    public DetailBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialTextView materialTextView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull MaterialTextView materialTextView2, @NonNull MaterialTextView materialTextView3, @NonNull LinearLayout linearLayout4, @NonNull MaterialTextView materialTextView4, @NonNull MaterialTextView materialTextView5, @NonNull MaterialTextView materialTextView6, @NonNull MaterialTextView materialTextView7, @NonNull MaterialTextView materialTextView8, @NonNull MaterialTextView materialTextView9, @NonNull LinearLayout linearLayout5, @NonNull MaterialTextView materialTextView10, @NonNull LinearLayout linearLayout6, @NonNull MaterialTextView materialTextView11, @NonNull MaterialTextView materialTextView12, @NonNull LinearLayout linearLayout7, @NonNull MaterialTextView materialTextView13, @NonNull LinearLayout linearLayout8, @NonNull MaterialTextView materialTextView14, @NonNull MaterialTextView materialTextView15, @NonNull LinearLayout linearLayout9, @NonNull MaterialTextView materialTextView16, @NonNull MaterialTextView materialTextView17, @NonNull LinearLayout linearLayout10, @NonNull MaterialTextView materialTextView18, @NonNull LinearLayout linearLayout11, @NonNull MaterialTextView materialTextView19, @NonNull MaterialTextView materialTextView20) {
        // Parameter numbers run one ahead of field numbers, because the root and the label take
        // the unnumbered slots. For example, materialTextView14 fills value13TextView and
        // linearLayout11 fills row10Layout.
        this.rootView = linearLayout;
        this.labelTextView = materialTextView;
        // row1Layout and row2Layout arrive back to back, before any value view in the argument
        // list.
        this.row1Layout = linearLayout2;
        this.row2Layout = linearLayout3;
        this.value1TextView = materialTextView2;
        this.value2TextView = materialTextView3;
        this.row3Layout = linearLayout4;
        // Six values, 3 to 8, follow row3Layout with no layout between them. This is the longest
        // such run in the argument list.
        this.value3TextView = materialTextView4;
        this.value4TextView = materialTextView5;
        this.value5TextView = materialTextView6;
        this.value6TextView = materialTextView7;
        this.value7TextView = materialTextView8;
        this.value8TextView = materialTextView9;
        this.row4Layout = linearLayout5;
        this.value9TextView = materialTextView10;
        this.row5Layout = linearLayout6;
        this.value10TextView = materialTextView11;
        this.value11TextView = materialTextView12;
        this.row6Layout = linearLayout7;
        this.value12TextView = materialTextView13;
        this.row7Layout = linearLayout8;
        this.value13TextView = materialTextView14;
        this.value14TextView = materialTextView15;
        this.row8Layout = linearLayout9;
        this.value15TextView = materialTextView16;
        this.value16TextView = materialTextView17;
        // row9Layout is followed by a single value, while row10Layout closes the list with the
        // last two values, 18 and 19.
        this.row9Layout = linearLayout10;
        this.value17TextView = materialTextView18;
        this.row10Layout = linearLayout11;
        this.value18TextView = materialTextView19;
        this.value19TextView = materialTextView20;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
