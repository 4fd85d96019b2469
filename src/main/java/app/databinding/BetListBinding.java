/*
 * Binds a bet-list layout: a RecyclerView of bet numbers, a text view for the empty case and a
 * total text view, all under a LinearLayout. bind looks up each child by id under a given root and
 * builds the binding only when all three are found; otherwise it throws and names the missing id.
 * Callers that already hold the views can use the constructor directly.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evneren.master4d.R;
import com.google.android.material.textview.MaterialTextView;

public final class BetListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView betNumberRecyclerView;

  @NonNull
  public final MaterialTextView emptyTextView;

  @NonNull
  public final MaterialTextView totalBetsTextView;

  public BetListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView betNumberRecyclerView, @NonNull MaterialTextView emptyTextView,
      @NonNull MaterialTextView totalBetsTextView) {
    this.rootView = rootView;
    this.betNumberRecyclerView = betNumberRecyclerView;
    this.emptyTextView = emptyTextView;
    this.totalBetsTextView = totalBetsTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Ids are looked up in a fixed order: recycler, then empty text, then total text. The first null
   * result breaks out of the labeled block with id still set, so only that view is reported.
   * Example: if the recycler is found but emptyTextView is not, id stays R.id.emptyTextView, and
   * the message names that resource.
   */
  @NonNull
  public static BetListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing child can be reported by name.
    int id;
    missingId: {
      id = R.id.betNumberRecyclerView;
      RecyclerView betNumberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (betNumberRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      MaterialTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.totalBetsTextView;
      MaterialTextView totalBetsTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalBetsTextView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, even when all three children exist.
      return new BetListBinding((LinearLayout) rootView, betNumberRecyclerView, emptyTextView,
          totalBetsTextView);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // "package:type/entry" name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
