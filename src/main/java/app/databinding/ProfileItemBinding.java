/*
 * Holds a profile row's title and subtitle texts, a SimpleDraweeView avatar and an ImageView icon
 * under a LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class ProfileItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  /**
   * titleText and subtitleText share a type, so swapping them still compiles; each argument is
   * stored unchanged.
   */
  public ProfileItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView titleText,
      @NonNull SimpleDraweeView avatarImage, @NonNull MaterialTextView subtitleText,
      @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.avatarImage = avatarImage;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
