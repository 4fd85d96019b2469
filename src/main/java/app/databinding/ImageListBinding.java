/*
 * Keeps final references to a list layout: a LinearLayout root, leadingImageView and
 * trailingImageView, emptyTextView and a RecyclerView, stored once by the constructor. getRoot
 * returns the root. Adapters and visibility are left to the code that reads these fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ImageListBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView leadingImageView;

    @NonNull
    public final ImageView trailingImageView;

    @NonNull
    public final MaterialTextView emptyTextView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The two images share a type and come first, leading before trailing, so their order must
     * match the fields.
     */
    public ImageListBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView leadingImageView,
            @NonNull ImageView trailingImageView,
            @NonNull MaterialTextView emptyTextView,
            @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.leadingImageView = leadingImageView;
        this.trailingImageView = trailingImageView;
        this.emptyTextView = emptyTextView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
