/*
 * Gives typed access to the fragment_home layout, whose root is a NestedScrollView rather than a
 * LinearLayout. The binding exposes two MaterialTextViews, seven MaterialCardViews and
 * homeEventRecyclerView. Both inflate overloads build the tree and delegate to bind, which finds
 * the ten children one after another. The binding is constructed only when all ten are present.
 * The first absent child stops the lookups, and its id is reported through a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class FragmentHomeBinding implements ViewBinding {

    /**
     * Root of the tree. getRoot returns it typed as NestedScrollView, narrowing the View return
     * type of ViewBinding.getRoot.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final MaterialTextView scrollingMessageTextView;

    @NonNull
    public final MaterialTextView liveTimeTextView;

    @NonNull
    public final MaterialCardView liveResultCardView;

    @NonNull
    public final MaterialCardView resultCardView;

    @NonNull
    public final MaterialCardView betNowCardView;

    @NonNull
    public final MaterialCardView betTwoCardView;

    @NonNull
    public final MaterialCardView betThreeCardView;

    @NonNull
    public final MaterialCardView orderTwoCardView;

    @NonNull
    public final MaterialCardView dailyCheckinCardView;

    @NonNull
    public final RecyclerView homeEventRecyclerView;

    public FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull MaterialTextView scrollingMessageTextView, @NonNull MaterialTextView liveTimeTextView, @NonNull MaterialCardView liveResultCardView, @NonNull MaterialCardView resultCardView, @NonNull MaterialCardView betNowCardView, @NonNull MaterialCardView betTwoCardView, @NonNull MaterialCardView betThreeCardView, @NonNull MaterialCardView orderTwoCardView, @NonNull MaterialCardView dailyCheckinCardView, @NonNull RecyclerView homeEventRecyclerView) {
        this.rootView = rootView;
        this.scrollingMessageTextView = scrollingMessageTextView;
        this.liveTimeTextView = liveTimeTextView;
        this.liveResultCardView = liveResultCardView;
        this.resultCardView = resultCardView;
        this.betNowCardView = betNowCardView;
        this.betTwoCardView = betTwoCardView;
        this.betThreeCardView = betThreeCardView;
        this.orderTwoCardView = orderTwoCardView;
        this.dailyCheckinCardView = dailyCheckinCardView;
        this.homeEventRecyclerView = homeEventRecyclerView;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives the parent with false so layout parameters can be derived without
        // attaching. addView attaches afterwards, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            // id is reassigned before every lookup, so the exception names exactly the view that
            // was absent. For example, if the first four views are found but betNowCardView is
            // not, id equals R.id.betNowCardView at the break and the remaining five lookups are
            // skipped.
            id = R.id.scrollingMessageTextView;
            MaterialTextView scrollingMessageTextView = ViewBindings.findChildViewById(rootView, id);
            if (scrollingMessageTextView == null) {
                break missingId;
            }

            id = R.id.liveTimeTextView;
            MaterialTextView liveTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (liveTimeTextView == null) {
                break missingId;
            }

            // The seven card views share one type, so only the ids distinguish them. A wrong id in
            // the layout would bind the wrong card without an error.
            id = R.id.liveResultCardView;
            MaterialCardView liveResultCardView = ViewBindings.findChildViewById(rootView, id);
            if (liveResultCardView == null) {
                break missingId;
            }

            id = R.id.resultCardView;
            MaterialCardView resultCardView = ViewBindings.findChildViewById(rootView, id);
            if (resultCardView == null) {
                break missingId;
            }

            id = R.id.betNowCardView;
            MaterialCardView betNowCardView = ViewBindings.findChildViewById(rootView, id);
            if (betNowCardView == null) {
                break missingId;
            }

            id = R.id.betTwoCardView;
            MaterialCardView betTwoCardView = ViewBindings.findChildViewById(rootView, id);
            if (betTwoCardView == null) {
                break missingId;
            }

            id = R.id.betThreeCardView;
            MaterialCardView betThreeCardView = ViewBindings.findChildViewById(rootView, id);
            if (betThreeCardView == null) {
                break missingId;
            }

            id = R.id.orderTwoCardView;
            MaterialCardView orderTwoCardView = ViewBindings.findChildViewById(rootView, id);
            if (orderTwoCardView == null) {
                break missingId;
            }

            id = R.id.dailyCheckinCardView;
            MaterialCardView dailyCheckinCardView = ViewBindings.findChildViewById(rootView, id);
            if (dailyCheckinCardView == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return below means all ten children were
            // found.
            id = R.id.homeEventRecyclerView;
            RecyclerView homeEventRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeEventRecyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a NestedScrollView. A root of another type throws
            // ClassCastException here, after all lookups have succeeded.
            return new FragmentHomeBinding((NestedScrollView) rootView, scrollingMessageTextView, liveTimeTextView, liveResultCardView, resultCardView, betNowCardView, betTwoCardView, betThreeCardView, orderTwoCardView, dailyCheckinCardView, homeEventRecyclerView);
        }
        // getResourceName turns the stored int id into its full resource name, which is appended
        // to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
