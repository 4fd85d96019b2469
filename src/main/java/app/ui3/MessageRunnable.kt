package app.ui3

import android.widget.Toast

/**
 * Shows message as a toast on the UI thread. kind 0 takes a BaseActivity as target, any other kind
 * a Fragment.
 */
class MessageRunnable(private val message: String, private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        val context = if (kind == 0) target as BaseActivity else (target as androidx.fragment.app.Fragment).context ?: return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}
