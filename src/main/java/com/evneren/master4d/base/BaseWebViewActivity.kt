package com.evneren.master4d.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import com.evneren.master4d.R
import app.ui3.BaseActivity
import core.BaseDownloadListener
import core.DialogCancelListener
import app.ui3.DialogClickListener
import core.DialogShowListener
import core.SslCancelListener
import core.SslConfirmListener
import core.SslDialogShowListener
import com.evneren.master4d.base.BaseWebViewBinding as WebViewBinding
import util.setProgressVisible

class BaseWebViewActivity : BaseActivity() {

    private lateinit var binding: WebViewBinding
    /**
     * Null when the TITLE extra is absent, which lets titleId decide the action bar title.
     */
    private var title: String? = ""
    /**
     * -1 means no string resource was supplied.
     */
    private var titleId: Int = -1
    /**
     * Used when the intent has no URL extra, and it is the only value the scheme check in onCreate
     * leaves unchanged.
     */
    private var url: String = "about:blank"

    override fun shouldShowBackButton(): Boolean = true

    /**
     * Steps back through the page history before leaving the screen.
     */
    override fun onBackPressed() {
        if (binding.webContent.canGoBack()) {
            binding.webContent.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.apply {
            // Keeps the current default when the URL extra is missing.
            this@BaseWebViewActivity.url = getStringExtra("URL") ?: url
            this@BaseWebViewActivity.title = getStringExtra("TITLE")
            this@BaseWebViewActivity.titleId =
                getIntExtra("TITLE_ID", -1)
        }

        binding = WebViewBinding.inflate(layoutInflater)

        initViews(binding)

        if (url != "about:blank" && !(url.startsWith("http://") || url.startsWith("https://"))) {
            url = "https://$url"
        }

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)

            // A string title takes priority over titleId; with neither, setTitle is not called and
            // the bar keeps its current title.
            when {
                this@BaseWebViewActivity.title != null -> this@BaseWebViewActivity.title
                titleId != -1 -> getString(titleId)
                else -> null
            }?.let {
                setTitle(it)
            }
        }

        // Without a network the WebView is left unconfigured and nothing is loaded.
        if (preferenceStore.isNetworkAvailable()) {
            binding.webContent.apply {
                settings.apply {

                    javaScriptEnabled = true
                    loadsImagesAutomatically = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    this.domStorageEnabled = true
                    setDatabaseEnabled(true)
                }

                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                webChromeClient = WebChromeDialogClient()
                webViewClient = AppWebViewClient()
                loadUrl(this@BaseWebViewActivity.url)
                // Page scripts reach JsBridge through the global name jsInterface.
                addJavascriptInterface(JsBridge(), "jsInterface")
                setDownloadListener(BaseDownloadListener(this@BaseWebViewActivity))
            }
        }
    }

    override fun getToolbarTitle(): String = ""

    override fun onDestroy() {
        // The bridge is removed before destroy, so the page can no longer call into the finishing
        // activity.
        binding.webContent.apply {
            removeJavascriptInterface("jsInterface")
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun onStart() {
        // Lets this screen follow the device rotation again.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onStart()
    }

    private inner class WebChromeDialogClient : WebChromeClient() {
        /**
         * OK always runs okFunction, and a Cancel button appears only when cancelFunction is
         * given, so alerts get one button and confirms get two.
         */
        private fun showDialog(
            title: String?,
            message: String?,
            okFunction: () -> Unit, /* <- Callback function when confirm (result.confirm()) */
            cancelFunction: (() -> Unit)? = null /* <- Callback function when cancel (result.cancel()) */
        ) {
            val builder = AlertDialog
                .Builder(activityContext)
            builder.apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(getString(R.string.ok), DialogClickListener(okFunction))
                if (cancelFunction != null) {
                    setNegativeButton(
                        getString(R.string.cancel),
                        DialogCancelListener(cancelFunction)
                    )
                }
            }

            val alert = builder.create()
            alert.setOnShowListener(DialogShowListener(alert, this@BaseWebViewActivity))
            alert.show()


        }


        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult,
        ): Boolean {
            // Returning true tells WebView the dialog is handled here, and the script stays paused
            // until OK confirms the JsResult.
            showDialog(url, message, okFunction = { result.confirm() })
            return true
        }

        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult,
        ): Boolean {
            // In the page, OK makes confirm() return true and Cancel makes it return false.
            showDialog(url, message, okFunction = { result.confirm() },
                cancelFunction = { result.cancel() }
            )
            return true
        }

        /**
         * The loader shows while progress is in 0..99 and hides at 100; for example, 40 shows it
         * and 100 hides it.
         */
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            binding.customLoaderLayout.run {
                root.setProgressVisible(
                    newProgress in 0..99,
                    false
                )
            }
        }
    }

    /**
     * Both overloads log DEPOSIT_FINISH and close the activity, and the one-argument form first
     * shows the page's message as a toast.
     */
    private inner class JsBridge {
        @JavascriptInterface
        fun backToApp() {
            getEventLogger().dispatch("DEPOSIT_FINISH", null)
            finish()
        }

        @JavascriptInterface
        fun backToApp(message: String) {
            showToast(message)
            getEventLogger().dispatch("DEPOSIT_FINISH", null)
            finish()
        }
    }

    private inner class AppWebViewClient : WebViewClient() {

        /**
         * Hands the URL to any app that handles ACTION_VIEW and returns false when none exists,
         * which lets the WebView load it itself.
         */
        private fun openExternalUrl(url: String): Boolean {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                return true
            } catch (e: ActivityNotFoundException) {
                return false
            }
        }

        /**
         * In this overload, http and https stay in the WebView and every other scheme goes out
         * through openExternalUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return if (URLUtil.isNetworkUrl(url)) {
                false
            } else {
                openExternalUrl(url)
            }
        }

        /**
         * In this overload, only the two listed deep-link schemes leave the WebView, and every
         * other URL, http included, loads in place. A null request gives the text "null", which
         * matches no scheme.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val targetUrl = request?.url.toString()

            val deepLinkSchemes = listOf("lobbymegarelease://", "lobbykiss://")

            return deepLinkSchemes.any { targetUrl.startsWith(it) }.takeIf { it }
                ?.let { openExternalUrl(targetUrl) } ?: false
        }


        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError,
        ) {
            // Turns the primary error code into a readable reason, and unknown codes get the
            // generic text.
            val errorMessage: String = when (error.primaryError) {
                SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
                SslError.SSL_EXPIRED -> "The certificate has expired."
                SslError.SSL_IDMISMATCH -> "The certificate hostname mismatch."
                SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
                else -> "SSL Certificate error."
            }

            // For example: "The certificate has expired." followed by the do_you_want_to_continue
            // string and a question mark.
            val message = "$errorMessage ${getString(R.string.do_you_want_to_continue)}?"

            // Both button listeners receive the handler, which holds the pending load until one of
            // them acts on it.
            AlertDialog.Builder(activityContext)
                .setTitle("SSL Certificate Error")
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), SslConfirmListener(handler))
                .setNegativeButton(getString(R.string.cancel), SslCancelListener(handler))
                .create()
                .let { alertDialog ->
                    alertDialog.setOnShowListener(
                        SslDialogShowListener(
                            alertDialog,
                            this@BaseWebViewActivity
                        )
                    )
                    alertDialog.show() // Show dialog
                }
        }
    }
}
