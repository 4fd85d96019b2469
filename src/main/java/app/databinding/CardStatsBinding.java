/*
 * Holds a card with a title and a value text view, each set once from the constructor. The card
 * itself is the root that getRoot returns, so callers attach the MaterialCardView directly and not
 * a wrapping layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardStatsBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView rootCard;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final MaterialTextView valueTextView;

    public CardStatsBinding(
        @NonNull MaterialCardView rootCard,
        @NonNull MaterialTextView titleTextView,
        @NonNull MaterialTextView valueTextView
    ) {
        this.rootCard = rootCard;
        this.titleTextView = titleTextView;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootCard;
    }

}
