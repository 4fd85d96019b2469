/*
 * Pairs any ViewGroup root with a plain TextView label. The root type is general, so any container
 * layout can back this binding, and getRoot returns it.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewGroupTextBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final TextView label;

  public ViewGroupTextBinding(@NonNull ViewGroup rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
