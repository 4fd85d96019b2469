/*
 * Builds a row binding from the dialog_fragment_common layout: a LinearLayout holding an icon, two
 * MaterialTextViews and two MaterialButtons. The inflate overloads create the root and optionally
 * add it to a parent, then hand it to bind. bind finds each required child by id, throws on the
 * first one missing, and passes all five to the constructor, which only stores them.
 */
package app.databinding;

import com.evneren.master4d.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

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

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent. The inflated root gets no parent-derived layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the inflater builds layout params from
        // the parent without adding the view. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.dialog_fragment_common, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView. The
        // one-argument overload always passes false.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a required child is missing, the root has already been
        // added to the parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // findChildViewById returns null when no view below the root has the id. Each null breaks
        // out of this labelled block with id still set, which skips the later lookups.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.materialTextView;
            MaterialTextView materialTextView = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView == null) {
                break missingId;
            }

            id = R.id.materialButton;
            MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
            if (materialButton == null) {
                break missingId;
            }

            id = R.id.materialButton2;
            MaterialButton materialButton2 = ViewBindings.findChildViewById(rootView, id);
            if (materialButton2 == null) {
                break missingId;
            }

            id = R.id.materialTextView2;
            MaterialTextView materialTextView2 = ViewBindings.findChildViewById(rootView, id);
            if (materialTextView2 == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Arguments follow the lookup order,
            // which matches the constructor's parameter order.
            return new ItemRowBinding((LinearLayout) rootView, imageView, materialTextView, materialButton, materialButton2, materialTextView2);
        }
        // For example, if materialButton2 is absent, id still holds R.id.materialButton2 and the
        // message ends with its package:id/materialButton2 resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
