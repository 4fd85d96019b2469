package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is a ConstraintLayout, and cardGroup is a constraint Group inside it.
 */
public final class GroupCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Group cardGroup;
    @NonNull
    public final ImageView firstImageView;
    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final MaterialTextView titleTextView;

    /**
     * The title comes first and the Group last. The two ImageView arguments map to first and then
     * second by position alone.
     */
    public GroupCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialTextView materialTextView, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull Group group) {
        this.rootView = constraintLayout;
        this.titleTextView = materialTextView;
        this.firstImageView = imageView;
        this.secondImageView = imageView2;
        this.cardGroup = group;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
