/*
 * Binds a date range filter: from and to date cards, each with a value text and an error text,
 * plus reset and search buttons, under a LinearLayout root. The static bind method looks up each
 * child by id in a fixed order. Only when all eight are found does it cast the root and call the
 * constructor; the first missing id stops the search and raises an exception naming that id.
 * Besides rootView, the fields content and filterLayout refer to the same root object.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evneren.master4d.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DateRangeBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton resetButton;

    @NonNull
    public final MaterialButton searchButton;

    @NonNull
    public final MaterialCardView fromDateCardView;

    @NonNull
    public final TextView fromDateErrorTextView;

    @NonNull
    public final TextView fromDateTextView;

    @NonNull
    public final MaterialCardView toDateCardView;

    @NonNull
    public final TextView toDateErrorTextView;

    @NonNull
    public final TextView toDateTextView;

    /**
     * The from card, error text and value text come first, then the two buttons, then the matching
     * to trio. Because from and to arguments share types, swapping them compiles.
     */
    // Other names the screens and their handlers read these views by.
    public final LinearLayout content;
    public final LinearLayout filterLayout;

    public DateRangeBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialCardView fromDateCardView,
            @NonNull TextView fromDateErrorTextView,
            @NonNull TextView fromDateTextView,
            @NonNull MaterialButton resetButton,
            @NonNull MaterialButton searchButton,
            @NonNull MaterialCardView toDateCardView,
            @NonNull TextView toDateErrorTextView,
            @NonNull TextView toDateTextView
    ) {
        this.rootView = rootView;
        this.fromDateCardView = fromDateCardView;
        this.fromDateErrorTextView = fromDateErrorTextView;
        this.fromDateTextView = fromDateTextView;
        this.resetButton = resetButton;
        this.searchButton = searchButton;
        this.toDateCardView = toDateCardView;
        this.toDateErrorTextView = toDateErrorTextView;
        this.toDateTextView = toDateTextView;
        // Both aliases receive rootView itself rather than a child, so content, filterLayout and
        // rootView are one object in every instance.
        this.content = rootView;
        this.filterLayout = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Looks up the views one after another, each guarded by a null check. A failed lookup breaks
     * out of the labelled block missingId straight to the error path, with id still holding the id
     * that failed.
     */
    @NonNull
    public static DateRangeBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that the error path after it can read which
        // lookup was attempted last.
        int id;
        missingId: {
            id = R.id.fromDateCardView;
            MaterialCardView fromDateCardView = ViewBindings.findChildViewById(rootView, id);
            if (fromDateCardView != null) {
                id = R.id.fromDateErrorTextView;
                TextView fromDateErrorTextView = ViewBindings.findChildViewById(rootView, id);
                if (fromDateErrorTextView != null) {
                    id = R.id.fromDateTextView;
                    TextView fromDateTextView = ViewBindings.findChildViewById(rootView, id);
                    if (fromDateTextView != null) {
                        id = R.id.resetButton;
                        MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
                        if (resetButton != null) {
                            id = R.id.searchButton;
                            MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
                            if (searchButton != null) {
                                id = R.id.toDateCardView;
                                MaterialCardView toDateCardView = ViewBindings.findChildViewById(rootView, id);
                                if (toDateCardView != null) {
                                    id = R.id.toDateErrorTextView;
                                    TextView toDateErrorTextView = ViewBindings.findChildViewById(rootView, id);
                                    if (toDateErrorTextView != null) {
                                        id = R.id.toDateTextView;
                                        TextView toDateTextView = ViewBindings.findChildViewById(rootView, id);
                                        if (toDateTextView != null) {
                                            // Reached only when all eight lookups succeeded. The
                                            // cast throws ClassCastException if the root is not a
                                            // LinearLayout, and this check comes after the child
                                            // lookups, not before.
                                            return new DateRangeBinding((LinearLayout) rootView, fromDateCardView, fromDateErrorTextView, fromDateTextView, resetButton, searchButton, toDateCardView, toDateErrorTextView, toDateTextView);
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        // Example: if the from card and the from error text are found but fromDateTextView is not,
        // id is still R.id.fromDateTextView here, so getResourceName yields that id's full
        // resource name for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        // A layout lacking a required view therefore fails at bind time instead of leaving a null
        // in a field marked @NonNull.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
