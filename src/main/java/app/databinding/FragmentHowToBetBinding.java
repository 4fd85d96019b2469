/*
 * Holds typed references to the views of the fragment_how_to_bet layout, whose root is a
 * NestedScrollView. Both inflate overloads end in bind, which looks up seven child views by id in
 * a fixed order. If any one is absent, bind throws an exception naming it; otherwise it passes all
 * seven to the constructor. Because bind checks every lookup before construction, each public
 * field is non-null on an instance that bind returns. The constructor itself stores its arguments
 * without checking them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class FragmentHowToBetBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialTextView titleTextView;

    @NonNull
    public final MaterialTextView contentTextView;

    @NonNull
    public final ImageView figureImageView;

    @NonNull
    public final LinearLayout stepLayout;

    @NonNull
    public final LinearLayout keypadFunctionLayout;

    @NonNull
    public final LinearLayout orderDetailLayout;

    @NonNull
    public final MaterialTextView noteTextView;

    public FragmentHowToBetBinding(@NonNull NestedScrollView rootView, @NonNull MaterialTextView titleTextView, @NonNull MaterialTextView contentTextView, @NonNull ImageView figureImageView, @NonNull LinearLayout stepLayout, @NonNull LinearLayout keypadFunctionLayout, @NonNull LinearLayout orderDetailLayout, @NonNull MaterialTextView noteTextView) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.contentTextView = contentTextView;
        this.figureImageView = figureImageView;
        this.stepLayout = stepLayout;
        this.keypadFunctionLayout = keypadFunctionLayout;
        this.orderDetailLayout = orderDetailLayout;
        this.noteTextView = noteTextView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHowToBetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params from the root element's layout_
        // attributes, so the caller must size the root when adding it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHowToBetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated root rather than
        // the parent, which is what bind needs; a non-null parent here only supplies layout
        // params.
        View root = inflater.inflate(R.layout.fragment_how_to_bet, parent, false);
        if (attachToParent) {
            // Passing true for attachToParent requires a non-null parent, since addView is called
            // on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHowToBetBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Each failed lookup breaks out of this block with id still set to that lookup's id; the
        // return inside runs only when all seven lookups succeed.
        missingId: {
            id = R.id.titleTextView;
            MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            // Lookups run in field order, so if contentTextView and noteTextView were both absent,
            // id would hold R.id.contentTextView at the break and only that name would be
            // reported.
            id = R.id.contentTextView;
            MaterialTextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            id = R.id.figureImageView;
            ImageView figureImageView = ViewBindings.findChildViewById(rootView, id);
            if (figureImageView == null) {
                break missingId;
            }

            id = R.id.stepLayout;
            LinearLayout stepLayout = ViewBindings.findChildViewById(rootView, id);
            if (stepLayout == null) {
                break missingId;
            }

            id = R.id.keypadFunctionLayout;
            LinearLayout keypadFunctionLayout = ViewBindings.findChildViewById(rootView, id);
            if (keypadFunctionLayout == null) {
                break missingId;
            }

            id = R.id.orderDetailLayout;
            LinearLayout orderDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailLayout == null) {
                break missingId;
            }

            id = R.id.noteTextView;
            MaterialTextView noteTextView = ViewBindings.findChildViewById(rootView, id);
            if (noteTextView == null) {
                break missingId;
            }

            // The cast assumes rootView is the layout's NestedScrollView root; a root of another
            // type fails here with a ClassCastException instead of the missing-view message.
            return new FragmentHowToBetBinding((NestedScrollView) rootView, titleTextView, contentTextView, figureImageView, stepLayout, keypadFunctionLayout, orderDetailLayout, noteTextView);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message names
        // the missing view rather than printing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
