/*
 * Binds the fragment_announcement_content layout: two WebViews, a SimpleDraweeView, a FrameLayout
 * container and a footer LinearLayout under a FrameLayout root. inflate builds the tree and hands
 * it to bind; bind can also be called on a tree the caller already holds. bind finds each of the
 * five ids in turn and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import com.evneren.master4d.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.viewbinding.ViewBinding;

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

    /**
     * Uses no parent and no attach, so the root gets no layout params from a parent.
     */
    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here, since attach is false. When attachToParent is
        // true, the root is added on the next line, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_announcement_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // A failed lookup breaks to the throw after this labelled block, so only a full set of
        // five views reaches the constructor. For example, if secondWebView is missing, control
        // leaves the block with id set to secondWebView, and webContainer is never looked up.
        missingId: {
            id = R.id.firstWebView;
            WebView firstWebView = ViewBindings.findChildViewById(rootView, id);
            if (firstWebView == null) {
                break missingId;
            }

            id = R.id.imageView;
            SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.secondWebView;
            WebView secondWebView = ViewBindings.findChildViewById(rootView, id);
            if (secondWebView == null) {
                break missingId;
            }

            id = R.id.webContainer;
            FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Casts the root to FrameLayout, so bind requires a tree whose top view is a
            // FrameLayout.
            return new WebPageBinding((FrameLayout) rootView, firstWebView, imageView, secondWebView, webContainer, footerLayout);
        }
        // Builds the message from the id of the lookup that failed, giving its full resource name
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
