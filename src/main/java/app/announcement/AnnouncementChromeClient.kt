package app.announcement

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.isVisible
import app.databinding.WebPageBinding

/**
 * Chrome client of an HTML announcement: the content view is shown once the page has loaded.
 */
class AnnouncementChromeClient(private val binding: WebPageBinding) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress == 100) binding.firstWebView.isVisible = true
    }
}
