package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a row root with an icon, title, subtitle and two buttons. The references never change
 * after construction.
 */
public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final MaterialTextView titleTextView;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final MaterialTextView subtitleTextView;

    /**
     * The subtitle is the last argument, after both buttons, although it is a text view like the
     * third. The two MaterialButtons map to first and second by position alone.
     */
    public ItemRowBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull MaterialTextView materialTextView, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull MaterialTextView materialTextView2) {
        this.rootView = linearLayout;
        this.iconImageView = imageView;
        this.titleTextView = materialTextView;
        this.firstButton = materialButton;
        this.secondButton = materialButton2;
        this.subtitleTextView = materialTextView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
