/*
 * Holds a list screen's views under a LinearLayout root: a header text view, a RecyclerView, a
 * spinner-style search input and an action button. The constructor stores each argument in its
 * matching final field, and getRoot returns the root for the caller to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evneren.master4d.common.view.CustomSpinnerEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ListHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialTextView headerTextView;

    @NonNull
    public final RecyclerView itemRecyclerView;

    @NonNull
    public final CustomSpinnerEditText searchSpinner;

    @NonNull
    public final MaterialButton actionButton;

    public ListHeaderBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull MaterialTextView headerTextView,
        @NonNull RecyclerView itemRecyclerView,
        @NonNull CustomSpinnerEditText searchSpinner,
        @NonNull MaterialButton actionButton
    ) {
        this.rootLayout = rootLayout;
        this.headerTextView = headerTextView;
        this.itemRecyclerView = itemRecyclerView;
        this.searchSpinner = searchSpinner;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
