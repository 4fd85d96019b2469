/*
 * Hand-written ViewBinding for the web view screen: inflate inflates the layout without a parent
 * and hands it to bind, which looks the web view and loader up by id.
 */
package com.evneren.master4d.base

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.evneren.master4d.R

/**
 * BaseWebViewActivity's layout (activity_base_web_view): the toolbar, the page's WebView and the
 * loader shown while the page loads.
 */
class BaseWebViewBinding(
    private val rootView: LinearLayout,
    val webContent: WebView,
    val customLoaderLayout: LoaderBinding,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    /** The loader, reached as customLoaderLayout.root. */
    class LoaderBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView
    }

    companion object {
        /**
         * The root is not attached; the caller adds it, for example with setContentView.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BaseWebViewBinding = bind(
            inflater.inflate(R.layout.activity_base_web_view, null, false)
        )

        /**
         * Throws ClassCastException when the layout's root is not a LinearLayout.
         */
        @JvmStatic
        fun bind(view: View): BaseWebViewBinding = BaseWebViewBinding(
            view as LinearLayout,
            view.findViewById(R.id.webContent),
            LoaderBinding(view.findViewById(R.id.customLoaderLayout)),
        )
    }
}
