/*
 * Binds the activity_bet_one_confirmation layout: a button, a message text, a RecyclerView and an
 * included section wrapped in BetListBinding. Callers either call inflate, which builds the tree
 * and hands it to bind, or call bind on a tree they already hold. bind looks up the ids one after
 * another and builds the binding only when all four are found. Otherwise it throws, naming the
 * first id it could not find.
 */
package app.databinding;

import com.evneren.master4d.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemButtonRowBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final BetListBinding listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public ItemButtonRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialTextView messageText,
      @NonNull BetListBinding listContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

    /**
     * Uses no parent and no attach, so the root gets no layout params from a parent.
     */
    @NonNull
    public static ItemButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemButtonRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params are resolved against it, but attach is
        // always false here. Attaching, when asked for, happens on the next line through addView.
        // With attachToParent true, parent must be non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_bet_one_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemButtonRowBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the throw below, and only a full
        // set of views reaches the return inside it. The order of lookups decides which id is
        // reported when several are missing.
        missingId: {
            id = R.id.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.messageText;
            MaterialTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.listContainer;
            View listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }
            // The included view gets its own binding. Checks inside that view are left to
            // BetListBinding.bind; the message below covers only the four ids looked up here.
            BetListBinding binding_listContainer = BetListBinding.bind(listContainer);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so bind must be given a tree whose top view is a
            // LinearLayout.
            return new ItemButtonRowBinding((LinearLayout) rootView, actionButton, messageText, binding_listContainer, recyclerView);
        }
        // id still holds the lookup that failed. For example, if messageText is absent, the
        // message names messageText, because actionButton was already found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
