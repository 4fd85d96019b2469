/*
 * Holds a MaterialCardView root together with title, subtitle and value MaterialTextView fields,
 * all assigned once in the constructor. getRoot returns the card itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardThreeTextBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialTextView subtitleTextView;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final MaterialTextView valueTextView;

    /**
     * The three text arguments share one type, so only their order (title, subtitle, value) ties
     * each to its field. A swapped call compiles and puts text in the wrong view.
     */
    public CardThreeTextBinding(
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
