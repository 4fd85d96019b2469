/*
 * Binds a toolbar LinearLayout holding back, how-to-bet and refresh ImageViews plus balance and
 * title MaterialTextViews. bind looks up the five children by id in nested checks, keeping the
 * current id so a missing view can be named in the NullPointerException. When all are found, it
 * passes them to the constructor, which only stores them. getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.evneren.master4d.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView backImageView;
    @NonNull
    public final MaterialTextView balanceTextView;
    @NonNull
    public final ImageView howToBetImageView;
    @NonNull
    public final MaterialTextView titleTextView;
    @NonNull
    public final ImageView toolbarRefreshImageView;

    public ToolbarBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull MaterialTextView materialTextView, @NonNull ImageView imageView2, @NonNull MaterialTextView materialTextView2, @NonNull ImageView imageView3) {
        this.rootView = linearLayout;
        this.backImageView = imageView;
        this.balanceTextView = materialTextView;
        this.howToBetImageView = imageView2;
        this.titleTextView = materialTextView2;
        this.toolbarRefreshImageView = imageView3;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        // i carries the id of the current lookup. Each step overwrites it before searching, so
        // whichever null ends the nesting leaves i naming that view.
        int i = R.id.backImageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.backImageView);
        if (imageView != null) {
            i = R.id.balanceTextView;
            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.balanceTextView);
            if (materialTextView != null) {
                // The cast sits between the balance and how-to-bet lookups. A root that is not a
                // LinearLayout throws ClassCastException only once the first two children are
                // found; if either is missing, the NullPointerException below comes first.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.howToBetImageView;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.howToBetImageView);
                if (imageView2 != null) {
                    i = R.id.titleTextView;
                    MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.titleTextView);
                    if (materialTextView2 != null) {
                        i = R.id.toolbarRefreshImageView;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.toolbarRefreshImageView);
                        if (imageView3 != null) {
                            // Arguments follow the lookup order, which matches the constructor's
                            // parameter order, so each field gets the view found under its own id.
                            return new ToolbarBinding(linearLayout, imageView, materialTextView, imageView2, materialTextView2, imageView3);
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if backImageView and balanceTextView
        // are found but howToBetImageView is missing, i is R.id.howToBetImageView and the message
        // ends with its package:id/howToBetImageView name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
