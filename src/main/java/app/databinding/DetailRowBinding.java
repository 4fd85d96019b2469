/*
 * Holds final references to every view of a detail row: a LinearLayout root, fourteen
 * MaterialTextView fields and three ImageView fields. The constructor stores each argument
 * unchanged, and getRoot returns the root. Nothing is looked up here, so whoever constructs it
 * must supply every view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView arrowImageView;

    @NonNull
    public final MaterialTextView amountTextView;

    @NonNull
    public final MaterialTextView codeTextView;

    @NonNull
    public final ImageView chevronImageView;

    @NonNull
    public final MaterialTextView dateTextView;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final MaterialTextView labelTextView;

    @NonNull
    public final MaterialTextView nameTextView;

    @NonNull
    public final MaterialTextView priceTextView;

    @NonNull
    public final MaterialTextView quantityTextView;

    @NonNull
    public final MaterialTextView resultTextView;

    @NonNull
    public final MaterialTextView statusTextView;

    @NonNull
    public final MaterialTextView subtitleTextView;

    @NonNull
    public final MaterialTextView timeTextView;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final MaterialTextView totalTextView;

    @NonNull
    public final MaterialTextView valueTextView;

    /**
     * Parameter order differs from field declaration order: after the root come title, subtitle,
     * price, quantity, total, date, time, status, name, code and amount. The ImageViews sit at
     * positions 12, 14 and 17 (icon, arrow, chevron), between result, label and value. Eleven text
     * views in a row share one type, so a misplaced text argument compiles and shows data in the
     * wrong view.
     */
    public DetailRowBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialTextView titleTextView,
            @NonNull MaterialTextView subtitleTextView,
            @NonNull MaterialTextView priceTextView,
            @NonNull MaterialTextView quantityTextView,
            @NonNull MaterialTextView totalTextView,
            @NonNull MaterialTextView dateTextView,
            @NonNull MaterialTextView timeTextView,
            @NonNull MaterialTextView statusTextView,
            @NonNull MaterialTextView nameTextView,
            @NonNull MaterialTextView codeTextView,
            @NonNull MaterialTextView amountTextView,
            @NonNull ImageView iconImageView,
            @NonNull MaterialTextView resultTextView,
            @NonNull ImageView arrowImageView,
            @NonNull MaterialTextView labelTextView,
            @NonNull MaterialTextView valueTextView,
            @NonNull ImageView chevronImageView
    ) {
        // Assignments follow parameter order, one per field, with no checks. The @NonNull marks
        // are annotations only and do not reject null at run time.
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.priceTextView = priceTextView;
        this.quantityTextView = quantityTextView;
        this.totalTextView = totalTextView;
        this.dateTextView = dateTextView;
        this.timeTextView = timeTextView;
        this.statusTextView = statusTextView;
        this.nameTextView = nameTextView;
        this.codeTextView = codeTextView;
        this.amountTextView = amountTextView;
        this.iconImageView = iconImageView;
        this.resultTextView = resultTextView;
        this.arrowImageView = arrowImageView;
        this.labelTextView = labelTextView;
        this.valueTextView = valueTextView;
        this.chevronImageView = chevronImageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
