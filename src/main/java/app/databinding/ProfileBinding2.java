/*
 * Binds the profile_two layout: a LinearLayout root with a rank LinearLayout, a rank
 * MaterialTextView and a username MaterialTextView. bind looks these up in that order and
 * constructs the holder only after all three are found, otherwise throwing with the first missing
 * id.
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
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class ProfileBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rankLayout;

    @NonNull
    public final MaterialTextView rankView;

    @NonNull
    public final MaterialTextView usernameValue;

    /**
     * Keeps references as passed, unchecked; going through bind is what guarantees they are
     * non-null.
     */
    public ProfileBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout rankLayout, @NonNull MaterialTextView rankView, @NonNull MaterialTextView usernameValue) {
        this.rootView = rootView;
        this.rankLayout = rankLayout;
        this.rankView = rankView;
        this.usernameValue = usernameValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params; the view is attached below by hand,
        // so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.profile_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileBinding2 bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // id is reassigned before each lookup so that a break leaves it on the view just missed;
        // with rankView absent, usernameValue is never searched and the message names rankView.
        missingId: {
            id = R.id.rankLayout;
            LinearLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            id = R.id.rankView;
            MaterialTextView rankView = ViewBindings.findChildViewById(rootView, id);
            if (rankView == null) {
                break missingId;
            }

            id = R.id.usernameValue;
            MaterialTextView usernameValue = ViewBindings.findChildViewById(rootView, id);
            if (usernameValue == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast.
            return new ProfileBinding2((LinearLayout) rootView, rankLayout, rankView, usernameValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
