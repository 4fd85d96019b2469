/*
 * Inflates the promotion details layout and resolves its single text view into a final field,
 * failing fast if that view is absent. Both inflate overloads end in bind, which looks the view up
 * below the root and only then casts the root to NestedScrollView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class FragmentPromotionDetailsBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    /**
     * Non-null whenever the instance comes from bind, because bind throws before construction if
     * the lookup fails.
     */
    @NonNull
    public final MaterialTextView promotionTextView;

    public FragmentPromotionDetailsBinding(@NonNull NestedScrollView rootView, @NonNull MaterialTextView promotionTextView) {
        this.rootView = rootView;
        this.promotionTextView = promotionTextView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root is built without a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromotionDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false and attaches by hand below; when attachToParent is
        // true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_promotion_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromotionDetailsBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.promotionTextView;
            MaterialTextView promotionTextView = ViewBindings.findChildViewById(rootView, id);
            if (promotionTextView == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a NestedScrollView.
            return new FragmentPromotionDetailsBinding((NestedScrollView) rootView, promotionTextView);
        }
        // Reached only through the break, with id still set to the lookup that failed;
        // getResourceName turns it into a "package:id/name" string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
