/*
 * Binds a WebView and an included SimpleLayoutBinding under a LinearLayout root. The included
 * layout's views are read through includedToolbar, and any WebView settings or page loading are
 * done by the code holding the binding.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WebViewBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final SimpleLayoutBinding includedToolbar;

    @NonNull
    public final WebView webView;

    public WebViewBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull SimpleLayoutBinding includedToolbar,
        @NonNull WebView webView
    ) {
        this.rootLayout = rootLayout;
        this.includedToolbar = includedToolbar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
