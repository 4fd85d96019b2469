/*
 * Shows one announcement, passed in as the "OBJECT" fragment argument, in one of three modes
 * chosen by its type: an HTML page in the first WebView, an image, or an embedded video in the
 * second WebView. onCreate unpacks the argument into announcementHolder, and onViewCreated reads
 * that value back, so it relies on onCreate running first, which the fragment lifecycle ensures.
 * After filling the chosen view, it sizes the shared container from the window width. In the video
 * page, links that are not http or https are handed to another app through
 * AnnouncementWebViewClient.
 */
package app.announcement

import org.koin.android.ext.android.inject
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.evneren.master4d.server.response.Announcements
import app.databinding.WebPageBinding
import app.ui3.BaseBindingFragment
import app.util.LiveDataFactory

class AnnouncementContentFragment :
    BaseBindingFragment() {
    /**
     * Carries the unpacked announcement from onCreate to onViewCreated; it stays empty if the
     * argument is missing or is not an Announcements.
     */
    private val announcementHolder = LiveDataFactory.create<Announcements>()
    /**
     * Iframe markup for the video mode; it is only set in that branch.
     */
    private var videoHtml: String? = null

    // The base class keeps these private.
    private val resourceProvider: Lazy<app.helpers.NetworkChecker> = inject()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebPageBinding =
        WebPageBinding.inflate(inflater, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentAnnouncement = announcementHolder.value
        val binding = binding!! as WebPageBinding
        val imageView = binding.imageView
        val webView = binding.firstWebView
        val videoWebView = binding.secondWebView

        // Puts the video view on a blank page before any mode is chosen.
        videoWebView.loadUrl("about:blank")

        val type = currentAnnouncement?.type
        // A null announcement or an unknown type matches no branch, so no view is shown or hidden
        // here and each keeps its layout default visibility.
        when (type) {
            "content" -> {
                webView.isVisible = true
                imageView.isVisible = false
                videoWebView.isVisible = false

                with(webView.settings) {
                    loadsImagesAutomatically = true
                    domStorageEnabled = true
                    databaseEnabled = true
                    builtInZoomControls = false
                    displayZoomControls = false
                    useWideViewPort = false
                    setSupportZoom(false)
                    loadWithOverviewMode = true
                }
                // The style rule caps every image at the container width and keeps its aspect
                // ratio, so wide images in the announcement HTML do not force horizontal
                // scrolling.
                val block =
                    "<style>img{display: inline;height: auto;max-width: 100%}</style>" + currentAnnouncement!!.content
                webView.loadDataWithBaseURL(null, block, "text/html", "UTF-8", null)
                webView.webChromeClient = AnnouncementChromeClient(binding)
            }

            "image" -> {
                webView.isVisible = false
                imageView.isVisible = true
                videoWebView.isVisible = false
                imageView.setImageURI(currentAnnouncement!!.image?.mobile)
            }

            "video" -> {
                webView.isVisible = false
                imageView.isVisible = false
                videoWebView.isVisible = true
                // htmlEncode escapes quotes and angle brackets in the video id so the id cannot
                // end the src attribute early or inject markup.
                videoHtml =
                    "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/" + TextUtils.htmlEncode(currentAnnouncement!!.video.toString()) + "\" frameborder=\"0\" allowfullscreen></iframe>"
                videoWebView.run {
                    // Without a network, the settings, the clients and the page load are all
                    // skipped, so the video view stays on the blank page loaded above.
                    if (resourceProvider.value.isNetworkAvailable()) {
                        with(settings) {
                            // JavaScript is enabled only in this branch; the content WebView keeps
                            // its default setting.
                            javaScriptEnabled = true
                            loadsImagesAutomatically = true
                            builtInZoomControls = true
                            displayZoomControls = false
                            domStorageEnabled = true
                            databaseEnabled = true
                        }
                        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                        webChromeClient = AnnouncementVideoChromeClient(binding)
                        webViewClient = AnnouncementWebViewClient()
                        loadData(videoHtml ?: "", "text/html", "utf-8")
                    }
                }
            }
        }

        // Height follows 80% of the screen width minus a 32dp margin, scaled by 1.33
        val rawWidth = activity?.let {
            // API 30 and later read the current window bounds; older versions fall back to the
            // deprecated display metrics.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                it.windowManager.currentWindowMetrics.bounds.width()
            } else {
                val outMetrics = DisplayMetrics()
                @Suppress("DEPRECATION")
                it.windowManager.defaultDisplay.getMetrics(outMetrics)
                outMetrics.widthPixels
            }
        }?.let { w -> w * 0.8 - appConfig.dpToPx(32f) }
        // For a window 1080 px wide where dpToPx(32f) returns 96: 1080 × 0.8 − 96 = 768, and 768 ×
        // 1.33 = 1021.44, which truncates to 1021 px.
        val totalHeight = rawWidth?.times(1.33)?.toInt()
        // -1 is MATCH_PARENT, so the width always fills the parent; with no activity attached, the
        // height fills the parent too.
        val params = totalHeight?.let { LinearLayout.LayoutParams(-1, it) }
            ?: LinearLayout.LayoutParams(-1, -1)

        binding.webContainer.layoutParams = params
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The when tests the fixed Announcements class, so only the else branch can match. The
            // argument is read as a Parcelable under "OBJECT" when Announcements implements
            // Parcelable, with the typed getter used from API 33 on.
            val item = (when (Announcements::class) {
                String::class -> it.getString("OBJECT")
                Int::class -> it.getInt("OBJECT", 0)
                Double::class -> it.getDouble("OBJECT", 0.0)
                Boolean::class -> it.getBoolean("OBJECT", false)
                else -> {
                    if (Parcelable::class.java.isAssignableFrom(Announcements::class.java)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelable(
                            "OBJECT", Announcements::class.java
                        ) else it.getParcelable<Parcelable>("OBJECT") as? Announcements
                    } else {
                        null
                    }
                }
            } as? Announcements)

            // A missing or mismatched argument leaves the holder empty, which onViewCreated then
            // treats as having no announcement.
            item?.let { announcementHolder.onNext(it) }
        }
    }

    /**
     * Attached only to the video WebView.
     */
    inner class AnnouncementWebViewClient : WebViewClient() {

        // Non-web links are handed to an app that can open them
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // For http and https URLs, returning false lets the WebView load them itself.
            if (URLUtil.isNetworkUrl(url)) {
                return false
            }
            var result = false
            try {
                // Other schemes become a browsable VIEW intent. The intent is started only if at
                // least one activity resolves it, and returning true then stops the WebView from
                // loading the URL.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                val list: List<ResolveInfo> = requireActivity().packageManager.queryIntentActivities(intent, 0)
                if (list.size > 0) {
                    startActivity(intent)
                    result = true
                }
            } catch (e: ActivityNotFoundException) {
            }
            // When an ActivityNotFoundException is caught, result stays false, so the WebView
            // tries the URL itself.
            return result
        }
    }
}
