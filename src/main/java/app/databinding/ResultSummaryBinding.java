/*
 * Holds a LinearLayout with four MaterialTextViews: label, value, detail and footer. The
 * constructor only stores them, and getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ResultSummaryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialTextView labelTextView;
    @NonNull
    public final MaterialTextView valueTextView;
    @NonNull
    public final MaterialTextView detailTextView;
    @NonNull
    public final MaterialTextView footerTextView;

    /**
     * The four text views share one type and are stored strictly in argument order. A misordered
     * call compiles and puts each text in another view.
     */
    public ResultSummaryBinding(@NonNull LinearLayout linearLayout, @NonNull MaterialTextView materialTextView, @NonNull MaterialTextView materialTextView2, @NonNull MaterialTextView materialTextView3, @NonNull MaterialTextView materialTextView4) {
        this.rootView = linearLayout;
        this.labelTextView = materialTextView;
        this.valueTextView = materialTextView2;
        this.detailTextView = materialTextView3;
        this.footerTextView = materialTextView4;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
