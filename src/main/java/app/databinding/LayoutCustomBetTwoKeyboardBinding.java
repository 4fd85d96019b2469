package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class LayoutCustomBetTwoKeyboardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView keypadCollapseKeyboardImageView;

    public LayoutCustomBetTwoKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView keypadCollapseKeyboardImageView) {
        this.rootView = rootView;
        this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomBetTwoKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomBetTwoKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_custom_bet_two_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCustomBetTwoKeyboardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.keypadCollapseKeyboardImageView;
            ImageView keypadCollapseKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
            if (keypadCollapseKeyboardImageView == null) {
                break missingId;
            }

            return new LayoutCustomBetTwoKeyboardBinding((LinearLayout) rootView, keypadCollapseKeyboardImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
