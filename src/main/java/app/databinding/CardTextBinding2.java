/*
 * Keeps final references to a LinearLayout root, a MaterialCardView and a TextView. The
 * constructor stores them as given, and getRoot returns the root for attaching to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView textView;

    public CardTextBinding2(
            @NonNull LinearLayout rootView,
            @NonNull MaterialCardView cardView,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
