/*
 * Holds final references to a RelativeLayout root with a CustomSpinnerEditText, a RecyclerView, a
 * TextView named emptyTextView, and four ImageViews: leading, trailing, end and clear. The
 * constructor stores them, and getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.master4d.common.view.CustomSpinnerEditText;

import androidx.viewbinding.ViewBinding;

public final class SpinnerListBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView clearImageView;

    @NonNull
    public final ImageView endImageView;

    @NonNull
    public final ImageView leadingImageView;

    @NonNull
    public final TextView emptyTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomSpinnerEditText spinnerEditText;

    @NonNull
    public final ImageView trailingImageView;

    /**
     * The four ImageView arguments are spread over positions 1, 2, 4 and 7 after the root, in
     * leading, trailing, end, clear order. Being one type, any pair can be swapped without a
     * compile error, so changes to this list must keep every caller in step.
     */
    public SpinnerListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView leadingImageView,
            @NonNull ImageView trailingImageView,
            @NonNull CustomSpinnerEditText spinnerEditText,
            @NonNull ImageView endImageView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView emptyTextView,
            @NonNull ImageView clearImageView
    ) {
        this.rootView = rootView;
        this.leadingImageView = leadingImageView;
        this.trailingImageView = trailingImageView;
        this.spinnerEditText = spinnerEditText;
        this.endImageView = endImageView;
        this.recyclerView = recyclerView;
        this.emptyTextView = emptyTextView;
        this.clearImageView = clearImageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
