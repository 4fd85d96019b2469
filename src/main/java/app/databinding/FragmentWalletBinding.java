/*
 * Inflates the wallet layout and binds nine child views found below its LinearLayout root: balance
 * and refresh images, the balance text, several action rows, and a view held only as a plain View.
 * The inflate overloads end in bind, which looks each child up in a fixed order, throws naming the
 * first one missing, and otherwise casts the root and builds the instance. Each field is final and
 * set once, so an instance always holds a complete set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;

public final class FragmentWalletBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound as an ImageView, so callers can swap its drawable directly, for example to toggle
     * balance visibility.
     */
    @NonNull
    public final ImageView balanceVisibilityImageView;

    @NonNull
    public final LinearLayout depositLinearLayout;

    @NonNull
    public final LinearLayout historyLinearLayout;

    /**
     * Held as a plain View, not a RecyclerView, so callers must cast before using any RecyclerView
     * methods; bind accepts whatever class the layout uses under this id.
     */
    @NonNull
    public final View recyclerView;

    @NonNull
    public final ImageView refreshImageView;

    /**
     * Bound like the action rows, though it is only one of the LinearLayouts below the root and
     * not the root itself.
     */
    @NonNull
    public final LinearLayout topLinearLayout;

    @NonNull
    public final LinearLayout transferLinearLayout;

    /**
     * A plain TextView, unlike the Material text views in the other layouts, so any TextView
     * subclass under this id passes bind.
     */
    @NonNull
    public final TextView walletBalanceTextView;

    @NonNull
    public final LinearLayout withdrawLinearLayout;

    /**
     * Arguments are positional and follow bind's lookup order; several share the LinearLayout
     * type, so a swapped pair still compiles.
     */
    public FragmentWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView balanceVisibilityImageView, @NonNull LinearLayout depositLinearLayout, @NonNull LinearLayout historyLinearLayout, @NonNull View recyclerView, @NonNull ImageView refreshImageView, @NonNull LinearLayout topLinearLayout, @NonNull LinearLayout transferLinearLayout, @NonNull TextView walletBalanceTextView, @NonNull LinearLayout withdrawLinearLayout) {
        this.rootView = rootView;
        this.balanceVisibilityImageView = balanceVisibilityImageView;
        this.depositLinearLayout = depositLinearLayout;
        this.historyLinearLayout = historyLinearLayout;
        this.recyclerView = recyclerView;
        this.refreshImageView = refreshImageView;
        this.topLinearLayout = topLinearLayout;
        this.transferLinearLayout = transferLinearLayout;
        this.walletBalanceTextView = walletBalanceTextView;
        this.withdrawLinearLayout = withdrawLinearLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches by hand; attachToParent true needs a non-null
        // parent or addView throws.
        View root = inflater.inflate(R.layout.fragment_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWalletBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Every failed lookup breaks out to the throw, while success returns from inside the
        // block.
        missingId: {
            id = R.id.balanceVisibilityImageView;
            ImageView balanceVisibilityImageView = ViewBindings.findChildViewById(rootView, id);
            if (balanceVisibilityImageView == null) {
                break missingId;
            }

            id = R.id.depositLinearLayout;
            LinearLayout depositLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (depositLinearLayout == null) {
                break missingId;
            }

            id = R.id.historyLinearLayout;
            LinearLayout historyLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (historyLinearLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Declared as View, this lookup never fails on the view's class; it fails only when no
            // view with this id exists below the root.
            View recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshImageView;
            ImageView refreshImageView = ViewBindings.findChildViewById(rootView, id);
            if (refreshImageView == null) {
                break missingId;
            }

            id = R.id.topLinearLayout;
            LinearLayout topLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLinearLayout == null) {
                break missingId;
            }

            id = R.id.transferLinearLayout;
            LinearLayout transferLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (transferLinearLayout == null) {
                break missingId;
            }

            id = R.id.walletBalanceTextView;
            TextView walletBalanceTextView = ViewBindings.findChildViewById(rootView, id);
            if (walletBalanceTextView == null) {
                break missingId;
            }

            // The last lookup: if only withdrawLinearLayout is missing, eight lookups succeed
            // first and the message then names withdrawLinearLayout.
            id = R.id.withdrawLinearLayout;
            LinearLayout withdrawLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (withdrawLinearLayout == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all nine children are found, so a wrongly
            // typed root surfaces only then.
            return new FragmentWalletBinding((LinearLayout) rootView, balanceVisibilityImageView, depositLinearLayout, historyLinearLayout, recyclerView, refreshImageView, topLinearLayout, transferLinearLayout, walletBalanceTextView, withdrawLinearLayout);
        }
        // Reached only by a break; the resource name gives the message a readable
        // "package:id/name" instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
