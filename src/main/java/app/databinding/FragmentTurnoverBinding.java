/*
 * Inflates the turnover layout and binds three views found below its LinearLayout root: a link
 * text view, a copy button and a share image. The inflate overloads end in bind, which looks them
 * up in a fixed order and either builds the instance or throws, naming the first view that is
 * missing.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class FragmentTurnoverBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Final and non-null on any instance from bind; the text shown here is set by callers, not by
     * this class.
     */
    @NonNull
    public final MaterialTextView referralLinkTextView;

    @NonNull
    public final MaterialButton copyButton;

    @NonNull
    public final ImageView shareImageView;

    /**
     * Each argument is stored unchanged, in the same order bind looks the views up.
     */
    public FragmentTurnoverBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView referralLinkTextView, @NonNull MaterialButton copyButton, @NonNull ImageView shareImageView) {
        this.rootView = rootView;
        this.referralLinkTextView = referralLinkTextView;
        this.copyButton = copyButton;
        this.shareImageView = shareImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTurnoverBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTurnoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, then attaches by hand when asked; attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_turnover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTurnoverBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Success returns from inside this block, so the throw after it runs only after a break.
        missingId: {
            // Order matters for the message: if referralLinkTextView and shareImageView are both
            // missing, the first break fires with referralLinkTextView's id and that is the one
            // named.
            id = R.id.referralLinkTextView;
            MaterialTextView referralLinkTextView = ViewBindings.findChildViewById(rootView, id);
            if (referralLinkTextView == null) {
                break missingId;
            }

            id = R.id.copyButton;
            MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
            if (copyButton == null) {
                break missingId;
            }

            id = R.id.shareImageView;
            // Typed as ImageView; a view of another class under this id throws ClassCastException
            // instead of being reported as missing.
            ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
            if (shareImageView == null) {
                break missingId;
            }

            // The LinearLayout cast happens only once all three children are found.
            return new FragmentTurnoverBinding((LinearLayout) rootView, referralLinkTextView, copyButton, shareImageView);
        }
        // getResourceName turns the failed id into a "package:id/name" string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
