/*
 * Holds the layout_custom_provider_keyboard views: a RecyclerView and three ImageViews for delete,
 * next and collapse, under a LinearLayout root. bind looks them up in that order and throws naming
 * the first one absent. The inflate overloads create the views and pass the root to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class LayoutCustomProviderKeyboardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * This holder sets no adapter or layout manager on the list, so callers supply them.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView keypadProviderDelete;

    @NonNull
    public final ImageView keypadProviderNext;

    @NonNull
    public final ImageView collapseProviderKeyboardImageView;

    public LayoutCustomProviderKeyboardBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ImageView keypadProviderDelete, @NonNull ImageView keypadProviderNext, @NonNull ImageView collapseProviderKeyboardImageView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.keypadProviderDelete = keypadProviderDelete;
        this.keypadProviderNext = keypadProviderNext;
        this.collapseProviderKeyboardImageView = collapseProviderKeyboardImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomProviderKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomProviderKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the keyboard's LinearLayout root, which
        // bind casts. It is added to the parent only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_custom_provider_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomProviderKeyboardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Example: if recyclerView and keypadProviderDelete are found but keypadProviderNext is
        // not, id ends at R.id.keypadProviderNext. The collapse image is then never searched, and
        // the message names keypadProviderNext.
        missingId: {
            id = R.id.recyclerView;
            // findChildViewById searches only inside the root's children and returns null when the
            // root is not a ViewGroup. The generic result is cast on assignment, so a view of the
            // wrong class throws ClassCastException.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.keypadProviderDelete;
            ImageView keypadProviderDelete = ViewBindings.findChildViewById(rootView, id);
            if (keypadProviderDelete == null) {
                break missingId;
            }

            id = R.id.keypadProviderNext;
            ImageView keypadProviderNext = ViewBindings.findChildViewById(rootView, id);
            if (keypadProviderNext == null) {
                break missingId;
            }

            id = R.id.collapseProviderKeyboardImageView;
            ImageView collapseProviderKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
            if (collapseProviderKeyboardImageView == null) {
                break missingId;
            }

            // Reached only when all four views exist. A root that is not a LinearLayout throws
            // ClassCastException here.
            return new LayoutCustomProviderKeyboardBinding((LinearLayout) rootView, recyclerView, keypadProviderDelete, keypadProviderNext, collapseProviderKeyboardImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
