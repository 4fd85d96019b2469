/*
 * Binds the bet_one_keyboard layout, a LinearLayout root holding a keypad. The keypad has ten
 * digit keys, text keys for back, clear, plus, roll and save, image keys for add, collapse, delete
 * and next, and two LinearLayout wrappers. bind looks up all twenty-one descendants in a fixed
 * order and fails on the first one missing. It passes the root itself as keyboardLayout, which the
 * constructor also stores as customKeyboardView. So when built through bind, getRoot(),
 * keyboardLayout and customKeyboardView are one object.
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
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class BetOneKeyboardBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind fills it with the root view, since findChildViewById never matches
     * the root itself.
     */
    @NonNull
    public final LinearLayout keyboardLayout;

    /** The keyboard panel that BetOneActivity shows, hides and animates: the layout's root. */
    @NonNull
    public final LinearLayout customKeyboardView;

    /**
     * The digit keys keypad0 to keypad9 share one type, so the compiler cannot catch two of them
     * swapped in a constructor call; only position links each argument to its field.
     */
    @NonNull
    public final MaterialTextView keypad0;

    @NonNull
    public final MaterialTextView keypad1;

    @NonNull
    public final MaterialTextView keypad2;

    @NonNull
    public final MaterialTextView keypad3;

    @NonNull
    public final MaterialTextView keypad4;

    @NonNull
    public final MaterialTextView keypad5;

    @NonNull
    public final MaterialTextView keypad6;

    @NonNull
    public final MaterialTextView keypad7;

    @NonNull
    public final MaterialTextView keypad8;

    @NonNull
    public final MaterialTextView keypad9;

    /**
     * The add key is an ImageView, and keypadAddLinearLayout is a separate required view under its
     * own id; both must exist for bind to succeed.
     */
    @NonNull
    public final ImageView keypadAdd;

    @NonNull
    public final LinearLayout keypadAddLinearLayout;

    @NonNull
    public final MaterialTextView keypadBack;

    @NonNull
    public final MaterialTextView keypadClear;

    @NonNull
    public final ImageView keypadCollapseKeyboardImageView;

    @NonNull
    public final ImageView keypadDelete;

    @NonNull
    public final ImageView keypadNext;

    @NonNull
    public final MaterialTextView keypadPlus;

    @NonNull
    public final MaterialTextView keypadRoll;

    @NonNull
    public final MaterialTextView keypadSave;

    @NonNull
    public final LinearLayout keypadSaveLinearLayout;

    /**
     * Takes 23 views in a fixed order that must match the field list. bind calls it with the root
     * twice, as rootView and as keyboardLayout.
     */
    public BetOneKeyboardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout keyboardLayout, @NonNull MaterialTextView keypad0, @NonNull MaterialTextView keypad1, @NonNull MaterialTextView keypad2, @NonNull MaterialTextView keypad3, @NonNull MaterialTextView keypad4, @NonNull MaterialTextView keypad5, @NonNull MaterialTextView keypad6, @NonNull MaterialTextView keypad7, @NonNull MaterialTextView keypad8, @NonNull MaterialTextView keypad9, @NonNull ImageView keypadAdd, @NonNull LinearLayout keypadAddLinearLayout, @NonNull MaterialTextView keypadBack, @NonNull MaterialTextView keypadClear, @NonNull ImageView keypadCollapseKeyboardImageView, @NonNull ImageView keypadDelete, @NonNull ImageView keypadNext, @NonNull MaterialTextView keypadPlus, @NonNull MaterialTextView keypadRoll, @NonNull MaterialTextView keypadSave, @NonNull LinearLayout keypadSaveLinearLayout) {
        this.rootView = rootView;
        this.keyboardLayout = keyboardLayout;
        // customKeyboardView is the same object as keyboardLayout, so code holding either acts on
        // the same panel. No separate view is looked up for it.
        this.customKeyboardView = keyboardLayout;
        this.keypad0 = keypad0;
        this.keypad1 = keypad1;
        this.keypad2 = keypad2;
        this.keypad3 = keypad3;
        this.keypad4 = keypad4;
        this.keypad5 = keypad5;
        this.keypad6 = keypad6;
        this.keypad7 = keypad7;
        this.keypad8 = keypad8;
        this.keypad9 = keypad9;
        this.keypadAdd = keypadAdd;
        this.keypadAddLinearLayout = keypadAddLinearLayout;
        this.keypadBack = keypadBack;
        this.keypadClear = keypadClear;
        this.keypadCollapseKeyboardImageView = keypadCollapseKeyboardImageView;
        this.keypadDelete = keypadDelete;
        this.keypadNext = keypadNext;
        this.keypadPlus = keypadPlus;
        this.keypadRoll = keypadRoll;
        this.keypadSave = keypadSave;
        this.keypadSaveLinearLayout = keypadSaveLinearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is passed, so the root's XML layout_* attributes produce no LayoutParams until a
     * container adds the keyboard.
     */
    @NonNull
    public static BetOneKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BetOneKeyboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the keyboard's own LinearLayout root. Adding it to
        // parent afterwards needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.bet_one_keyboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BetOneKeyboardBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Lookups run in the order of the fields after keyboardLayout. Reordering them changes
        // which id is reported when several are missing, but not whether bind succeeds.
        missingId: {
            id = R.id.keypad0;
            // The assignment casts to MaterialTextView, so if this id names a view of another
            // class, a ClassCastException is thrown here instead of the missing-view error.
            MaterialTextView keypad0 = ViewBindings.findChildViewById(rootView, id);
            if (keypad0 == null) {
                break missingId;
            }

            id = R.id.keypad1;
            MaterialTextView keypad1 = ViewBindings.findChildViewById(rootView, id);
            if (keypad1 == null) {
                break missingId;
            }

            id = R.id.keypad2;
            MaterialTextView keypad2 = ViewBindings.findChildViewById(rootView, id);
            if (keypad2 == null) {
                break missingId;
            }

            id = R.id.keypad3;
            MaterialTextView keypad3 = ViewBindings.findChildViewById(rootView, id);
            if (keypad3 == null) {
                break missingId;
            }

            id = R.id.keypad4;
            MaterialTextView keypad4 = ViewBindings.findChildViewById(rootView, id);
            if (keypad4 == null) {
                break missingId;
            }

            id = R.id.keypad5;
            MaterialTextView keypad5 = ViewBindings.findChildViewById(rootView, id);
            if (keypad5 == null) {
                break missingId;
            }

            id = R.id.keypad6;
            MaterialTextView keypad6 = ViewBindings.findChildViewById(rootView, id);
            if (keypad6 == null) {
                break missingId;
            }

            id = R.id.keypad7;
            MaterialTextView keypad7 = ViewBindings.findChildViewById(rootView, id);
            if (keypad7 == null) {
                break missingId;
            }

            id = R.id.keypad8;
            MaterialTextView keypad8 = ViewBindings.findChildViewById(rootView, id);
            if (keypad8 == null) {
                break missingId;
            }

            id = R.id.keypad9;
            MaterialTextView keypad9 = ViewBindings.findChildViewById(rootView, id);
            if (keypad9 == null) {
                break missingId;
            }

            // keypadAdd, keypadCollapseKeyboardImageView, keypadDelete and keypadNext are typed as
            // ImageView, so the layout must keep those ids on ImageView or its subclasses.
            id = R.id.keypadAdd;
            ImageView keypadAdd = ViewBindings.findChildViewById(rootView, id);
            if (keypadAdd == null) {
                break missingId;
            }

            // The wrapper layouts are checked like any key. A layout that keeps the add image but
            // drops its wrapper still fails, naming keypadAddLinearLayout.
            id = R.id.keypadAddLinearLayout;
            LinearLayout keypadAddLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (keypadAddLinearLayout == null) {
                break missingId;
            }

            id = R.id.keypadBack;
            MaterialTextView keypadBack = ViewBindings.findChildViewById(rootView, id);
            if (keypadBack == null) {
                break missingId;
            }

            id = R.id.keypadClear;
            MaterialTextView keypadClear = ViewBindings.findChildViewById(rootView, id);
            if (keypadClear == null) {
                break missingId;
            }

            id = R.id.keypadCollapseKeyboardImageView;
            ImageView keypadCollapseKeyboardImageView = ViewBindings.findChildViewById(rootView, id);
            if (keypadCollapseKeyboardImageView == null) {
                break missingId;
            }

            id = R.id.keypadDelete;
            ImageView keypadDelete = ViewBindings.findChildViewById(rootView, id);
            if (keypadDelete == null) {
                break missingId;
            }

            id = R.id.keypadNext;
            ImageView keypadNext = ViewBindings.findChildViewById(rootView, id);
            if (keypadNext == null) {
                break missingId;
            }

            id = R.id.keypadPlus;
            MaterialTextView keypadPlus = ViewBindings.findChildViewById(rootView, id);
            if (keypadPlus == null) {
                break missingId;
            }

            id = R.id.keypadRoll;
            MaterialTextView keypadRoll = ViewBindings.findChildViewById(rootView, id);
            if (keypadRoll == null) {
                break missingId;
            }

            id = R.id.keypadSave;
            MaterialTextView keypadSave = ViewBindings.findChildViewById(rootView, id);
            if (keypadSave == null) {
                break missingId;
            }

            id = R.id.keypadSaveLinearLayout;
            LinearLayout keypadSaveLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (keypadSaveLinearLayout == null) {
                break missingId;
            }

            // The root is cast once for rootView and once for keyboardLayout, so a root that is
            // not a LinearLayout fails on the first cast.
            return new BetOneKeyboardBinding((LinearLayout) rootView, (LinearLayout) rootView, keypad0, keypad1, keypad2, keypad3, keypad4, keypad5, keypad6, keypad7, keypad8, keypad9, keypadAdd, keypadAddLinearLayout, keypadBack, keypadClear, keypadCollapseKeyboardImageView, keypadDelete, keypadNext, keypadPlus, keypadRoll, keypadSave, keypadSaveLinearLayout);
        }
        // id names the first of the twenty-one lookups that failed. With keypad0 to keypad4
        // present and keypad5 absent, the message ends in ':id/keypad5' even if later keys are
        // also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
