/*
 * Inflates the splash layout and binds its version text view, failing at once if a required child
 * is missing. inflate looks up two guidelines and the text view in turn and builds the binding
 * only when all three are found; the guidelines are checked but not kept. getRoot returns the
 * ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;
import com.google.android.material.textview.MaterialTextView;

public final class SplashScreenBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialTextView versionCodeTextView;

    public SplashScreenBinding(@NonNull ConstraintLayout rootLayout, @NonNull MaterialTextView versionCodeTextView) {
        this.rootLayout = rootLayout;
        this.versionCodeTextView = versionCodeTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the root comes back detached and without
        // parent layout params, so the caller must attach getRoot itself.
        View rootView = inflater.inflate(R.layout.activity_splash_screen, null, false);

        // id always holds the ID about to be looked up, so when a lookup fails the message below
        // names that view: if guideline2 is missing, control falls through with id set to
        // R.id.guideline2.
        int id = R.id.guideline1;
        Guideline guideline1 = ViewBindings.findChildViewById(rootView, R.id.guideline1);
        if (guideline1 != null) {
            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, R.id.guideline2);
            if (guideline2 != null) {
                id = R.id.versionCodeTextView;
                MaterialTextView versionCodeTextView = ViewBindings.findChildViewById(rootView, R.id.versionCodeTextView);
                if (versionCodeTextView != null) {
                    // The cast expects the layout's root element to be a ConstraintLayout; any
                    // other root type throws ClassCastException here.
                    return new SplashScreenBinding((ConstraintLayout) rootView, versionCodeTextView);
                }
            }
        }
        // getResourceName turns the numeric ID into its package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
