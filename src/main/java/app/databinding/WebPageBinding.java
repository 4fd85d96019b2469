package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two WebViews and an image over a FrameLayout root.
 */
public final class WebPageBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView firstWebView;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final WebView secondWebView;

  @NonNull
  public final FrameLayout webContainer;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * rootView and webContainer are both FrameLayout and the two WebViews share a type, so swapped
   * arguments compile silently.
   */
  public WebPageBinding(@NonNull FrameLayout rootView, @NonNull WebView firstWebView,
      @NonNull SimpleDraweeView imageView, @NonNull WebView secondWebView,
      @NonNull FrameLayout webContainer, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.firstWebView = firstWebView;
    this.imageView = imageView;
    this.secondWebView = secondWebView;
    this.webContainer = webContainer;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
