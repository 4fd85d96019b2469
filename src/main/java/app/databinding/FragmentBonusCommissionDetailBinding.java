/*
 * Gives typed access to the fragment_bonus_commission_detail layout: a LinearLayout root with four
 * MaterialTextViews for transaction, amount, date and status. Both inflate overloads produce the
 * view tree and call bind. bind finds the four text views in that order and returns a binding only
 * if all of them are found. Otherwise it throws a NullPointerException naming the first missing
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

public final class FragmentBonusCommissionDetailBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView transactionTextView;

    @NonNull
    public final MaterialTextView amountTextView;

    @NonNull
    public final MaterialTextView dateTextView;

    @NonNull
    public final MaterialTextView statusTextView;

    public FragmentBonusCommissionDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView transactionTextView, @NonNull MaterialTextView amountTextView, @NonNull MaterialTextView dateTextView, @NonNull MaterialTextView statusTextView) {
        this.rootView = rootView;
        this.transactionTextView = transactionTextView;
        this.amountTextView = amountTextView;
        this.dateTextView = dateTextView;
        this.statusTextView = statusTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBonusCommissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBonusCommissionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, is given to the inflater only for layout parameters. Attaching is
        // done by addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bonus_commission_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBonusCommissionDetailBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            // All four children share one type, so the ids alone decide which field receives which
            // view.
            id = R.id.transactionTextView;
            MaterialTextView transactionTextView = ViewBindings.findChildViewById(rootView, id);
            if (transactionTextView == null) {
                break missingId;
            }

            id = R.id.amountTextView;
            MaterialTextView amountTextView = ViewBindings.findChildViewById(rootView, id);
            if (amountTextView == null) {
                break missingId;
            }

            // With transactionTextView and amountTextView present but dateTextView absent, the
            // block is left here with id set to R.id.dateTextView. statusTextView is not searched
            // for, and dateTextView is the name reported.
            id = R.id.dateTextView;
            MaterialTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }

            id = R.id.statusTextView;
            MaterialTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTextView == null) {
                break missingId;
            }

            // The root cast requires a LinearLayout; a root of any other type throws
            // ClassCastException before a binding exists.
            return new FragmentBonusCommissionDetailBinding((LinearLayout) rootView, transactionTextView, amountTextView, dateTextView, statusTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
