/*
 * Keeps final references to a card whose root is itself a MaterialCardView, plus title, subtitle
 * and value text views. The constructor sets each field once, and getRoot returns that card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardThreeTextAltBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialTextView subtitleTextView;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final MaterialTextView valueTextView;

    /**
     * Title comes before subtitle and value. All three are MaterialTextView, so swapping two
     * arguments compiles and binds the wrong views without any error.
     */
    public CardThreeTextAltBinding(
            @NonNull MaterialCardView rootView,
            @NonNull MaterialTextView titleTextView,
            @NonNull MaterialTextView subtitleTextView,
            @NonNull MaterialTextView valueTextView
    ) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.valueTextView = valueTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
