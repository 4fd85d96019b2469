package app.intentextras

import android.text.Spanned
import app.databinding.ActionPanelBinding
import app.helpers.IntentEventBus
import app.util.FormatUtils
import app.util.ViewUtils

// The names the app.intentextras screens use for members held under other names.

// AppUpdateDialog's panel: the confirm button is the download button (R.id.downloadButton) and
// the footer text is the download link text (R.id.downloadTextView).
internal val ActionPanelBinding.downloadButton get() = confirmButton
internal val ActionPanelBinding.downloadTextView get() = footerTextView

/** Renders [text] as HTML. */
internal fun FormatUtils.toHtml(text: String): Spanned = with(this) { text.toHtml() }

/** A missing flag (no text to show) hides the view. */
internal fun ViewUtils.toVisibility(visible: Boolean?): Int = toVisibility(visible == true)

/** The app-wide event bus stream: (event name, intent) pairs. */
internal val IntentEventBus.signal get() = events
