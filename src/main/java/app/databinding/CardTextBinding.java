/*
 * Holds a LinearLayout root, a text view and a card view, each set once from the constructor.
 * getRoot returns the LinearLayout and not rootCard, so the view a caller attaches through getRoot
 * is the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialTextView textView;

    @NonNull
    public final MaterialCardView rootCard;

    public CardTextBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull MaterialTextView textView,
        @NonNull MaterialCardView rootCard
    ) {
        this.rootLayout = rootLayout;
        this.textView = textView;
        this.rootCard = rootCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
