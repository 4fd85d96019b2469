/*
 * Holds the item_deposit_amount_option layout: a MaterialCardView and a TextView under a
 * LinearLayout root, with the card also reachable as cardView. The inflate overloads create the
 * views and pass the root to bind. bind finds the card and then the text by id, and throws naming
 * the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;

import com.evneren.master4d.R;

public final class ItemDepositAmountOptionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView itemMaterialCardView;

    @NonNull
    public final TextView textView;
    // The name DepositAmountAdapter gives the card.
    @NonNull
    public final MaterialCardView cardView;


    public ItemDepositAmountOptionBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView itemMaterialCardView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.itemMaterialCardView = itemMaterialCardView;
        this.textView = textView;
        // cardView is the same card object as itemMaterialCardView, not a copy, so styling or
        // click listeners set through either name act on one view.
        this.cardView = itemMaterialCardView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDepositAmountOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDepositAmountOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout's LinearLayout root, which bind
        // casts. The parent only supplies layout params unless attachToParent asks for it to be
        // added.
        View root = inflater.inflate(R.layout.item_deposit_amount_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDepositAmountOptionBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // id keeps the last id tried. A missing card reports itemMaterialCardView, and in that
        // case the text view is never searched.
        missingId: {
            id = R.id.itemMaterialCardView;
            MaterialCardView itemMaterialCardView = ViewBindings.findChildViewById(rootView, id);
            if (itemMaterialCardView == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException once both
            // lookups have passed.
            return new ItemDepositAmountOptionBinding((LinearLayout) rootView, itemMaterialCardView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
