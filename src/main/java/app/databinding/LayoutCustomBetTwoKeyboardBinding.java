/*
 * Holds the layout_custom_bet_two_keyboard views: a collapse image checked by bind, plus sixteen
 * keypad views that the constructor fetches itself. bind verifies only
 * keypadCollapseKeyboardImageView before building the holder. The constructor then looks up each
 * keypad key with findViewById on the root. Either inflate overload inflates the layout and passes
 * its root to bind.
 */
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

    /**
     * The keys are typed as plain View, so any widget class under these ids is accepted. Callers
     * must cast to use anything beyond View.
     */
    @NonNull
    public final View keypad1;

    @NonNull
    public final View keypad2;

    @NonNull
    public final View keypad3;

    @NonNull
    public final View keypad4;

    @NonNull
    public final View keypad5;

    @NonNull
    public final View keypad6;

    @NonNull
    public final View keypad7;

    @NonNull
    public final View keypad8;

    @NonNull
    public final View keypad9;

    @NonNull
    public final View keypad0;

    @NonNull
    public final View keypadD;

    @NonNull
    public final View keypadHash;

    @NonNull
    public final View keypadAsterisk;

    @NonNull
    public final View keypadPlus;

    @NonNull
    public final View keypadNext;

    @NonNull
    public final View keypadDelete;

    /**
     * Only two views come in as arguments. The sixteen keys are read from rootView here, so
     * constructing this class directly with any LinearLayout still performs the lookups. Unlike
     * findChildViewById, View.findViewById also checks the root itself, and it returns null for an
     * id that is not in the tree.
     */
    public LayoutCustomBetTwoKeyboardBinding(@NonNull LinearLayout rootView, @NonNull ImageView keypadCollapseKeyboardImageView) {
        this.rootView = rootView;
        this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
        this.keypad1 = rootView.findViewById(R.id.keypad1);
        this.keypad2 = rootView.findViewById(R.id.keypad2);
        this.keypad3 = rootView.findViewById(R.id.keypad3);
        this.keypad4 = rootView.findViewById(R.id.keypad4);
        this.keypad5 = rootView.findViewById(R.id.keypad5);
        this.keypad6 = rootView.findViewById(R.id.keypad6);
        this.keypad7 = rootView.findViewById(R.id.keypad7);
        this.keypad8 = rootView.findViewById(R.id.keypad8);
        this.keypad9 = rootView.findViewById(R.id.keypad9);
        this.keypad0 = rootView.findViewById(R.id.keypad0);
        this.keypadD = rootView.findViewById(R.id.keypadD);
        this.keypadHash = rootView.findViewById(R.id.keypadHash);
        this.keypadAsterisk = rootView.findViewById(R.id.keypadAsterisk);
        this.keypadPlus = rootView.findViewById(R.id.keypadPlus);
        this.keypadNext = rootView.findViewById(R.id.keypadNext);
        this.keypadDelete = rootView.findViewById(R.id.keypadDelete);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCustomBetTwoKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the keyboard root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCustomBetTwoKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the keyboard's LinearLayout root rather than the
        // parent. It is added only when asked, which needs a non-null parent.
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
        // With one required view the block has a single exit. A missing collapse image reports its
        // id. bind does not search for the keypad keys, so their absence raises no error here.
        missingId: {
            id = R.id.keypadCollapseKeyboardImageView;
            ImageView keypadCollapseKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
            if (keypadCollapseKeyboardImageView == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root; the key lookups in the constructor run only
            // after it succeeds.
            return new LayoutCustomBetTwoKeyboardBinding((LinearLayout) rootView, keypadCollapseKeyboardImageView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
