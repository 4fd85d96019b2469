/*
 * Binds a ConstraintLayout holding a text view, two image views and a constraint Group. bind looks
 * each child up by id in a fixed order, stops at the first one not found and throws
 * NullPointerException naming it. When all four are found, it builds the binding, whose
 * constructor only stores the references. getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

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

    /**
     * Looks up the toolbar's views by the ids MainActivity uses for them.
     */
    @NonNull
    public static GroupCardBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Each break leaves the labelled block with that id still
        // set, so the message below names the first missing view.
        int id;
        missingId: {
            id = R.id.balanceTextView;
            MaterialTextView balanceTextView = ViewBindings.findChildViewById(rootView, id);
            if (balanceTextView == null) {
                break missingId;
            }
            id = R.id.profileImageView;
            ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
            if (profileImageView == null) {
                break missingId;
            }
            id = R.id.refreshImageView;
            ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
            if (refreshImageView == null) {
                break missingId;
            }
            // The Group is looked up last, so a missing text or image view is reported before it.
            id = R.id.userGroup;
            Group userGroup = ViewBindings.findChildViewById(rootView, id);
            if (userGroup == null) {
                break missingId;
            }
            // Ids map to fields by position: balanceTextView fills titleTextView, profileImageView
            // fills firstImageView, refreshImageView fills secondImageView and userGroup fills
            // cardGroup. The cast assumes the root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new GroupCardBinding((ConstraintLayout) rootView, balanceTextView, profileImageView, refreshImageView, userGroup);
        }
        // getResourceName turns the int id into its package:id/name form. For example, if
        // refreshImageView is absent, the first two lookups succeed and the message names
        // refreshImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
