/*
 * Gives typed access to the currency_item layout: a LinearLayout root holding a SimpleDraweeView
 * named flagImage. Both inflate overloads end in bind, which finds flagImage under the given root
 * and wraps both views in a new binding. When flagImage cannot be found, bind throws a
 * NullPointerException naming the missing id instead.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;

import com.evneren.master4d.R;

public final class CurrencyItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView flagImage;

    public CurrencyItemBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView flagImage) {
        this.rootView = rootView;
        this.flagImage = flagImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrencyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is used by the inflater only for layout parameters. Attaching is
        // done by addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.currency_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrencyItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.flagImage;
            SimpleDraweeView flagImage = ViewBindings.findChildViewById(rootView, id);
            if (flagImage == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a LinearLayout; a root of
            // another type throws ClassCastException here.
            return new CurrencyItemBinding((LinearLayout) rootView, flagImage);
        }
        // getResourceName turns the numeric id into its full resource name so the error message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
