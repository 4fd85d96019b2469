package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * listContainer holds another binding object rather than a View; its views are reached through
 * that binding's own fields.
 */
public final class ItemButtonRowBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialTextView messageText;

  @NonNull
  public final BetListBinding listContainer;

  public ItemButtonRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionButton, @NonNull MaterialTextView messageText,
      @NonNull BetListBinding listContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.messageText = messageText;
    this.listContainer = listContainer;
  }

  /**
   * Always returns the row's LinearLayout; the field is final, so it is the same instance every
   * call.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
