/*
 * Binds the number_list layout, whose LinearLayout root holds one RecyclerView; inflate creates
 * the tree and bind checks that the list is present before building the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class NumberListBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /** The list of number sets inside the included number_list layout. */
    @NonNull
    public final RecyclerView recyclerView;

    public NumberListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NumberListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumberListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; attachToParent true adds the root by hand
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.number_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumberListBinding bind(@NonNull View rootView) {
        // Rejects a null root up front with a message naming the parameter, before any lookup
        // would touch it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        // A null result means no child carries this id; the message reports it through its
        // resource name instead of the raw int.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(R.id.recyclerView));
        }
        // Casting requires the root to be a LinearLayout, or ClassCastException follows.
        return new NumberListBinding((LinearLayout) rootView, recyclerView);
    }
}
