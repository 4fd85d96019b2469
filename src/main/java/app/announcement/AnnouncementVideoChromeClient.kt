package app.announcement

import android.view.View
import android.webkit.WebChromeClient
import androidx.core.view.isVisible
import app.databinding.WebPageBinding

/**
 * Chrome client of a video announcement: full-screen playback puts the player view in the web
 * container over the page, and leaving full screen takes it out again.
 */
class AnnouncementVideoChromeClient(private val binding: WebPageBinding) : WebChromeClient() {

    private var customView: View? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        customView = view
        binding.secondWebView.isVisible = false
        binding.webContainer.addView(view)
    }

    override fun onHideCustomView() {
        customView?.let { binding.webContainer.removeView(it) }
        customView = null
        binding.secondWebView.isVisible = true
    }
}
