/*
 * Binds a LinearLayout holding an image, a checkbox, a progress bar and a platform WebView, all
 * passed in through the constructor. Callers load pages into the WebView and can show loading
 * state on the progress bar. getRoot returns the LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * imgCheckBox is an AppCompatCheckBox despite its img prefix, so it holds a checked state rather
   * than an image.
   */
  @NonNull
  public final AppCompatCheckBox imgCheckBox;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * webViewGame is a platform WebView. Settings such as JavaScript, and the page it loads, are set
   * by the caller.
   */
  @NonNull
  public final WebView webViewGame;

  public WebViewBinding2(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull AppCompatCheckBox imgCheckBox, @NonNull ProgressBar progressBar,
      @NonNull WebView webViewGame) {
    this.rootView = rootView;
    this.img = img;
    this.imgCheckBox = imgCheckBox;
    this.progressBar = progressBar;
    this.webViewGame = webViewGame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
