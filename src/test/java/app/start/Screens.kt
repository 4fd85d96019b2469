package app.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs screens as the host does: starts them, lets the main looper and the network turn, and catches what opens next. */
object Screens {
    /** The launcher's intent; the user allows notifications when the splash asks. */
    fun launcher(): Intent = RuntimeEnvironment.getApplication().let {
        shadowOf(it).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        it.packageManager.getLaunchIntentForPackage(it.packageName)!!
    }

    fun <T : Activity> start(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Turns the main looper until [done] holds, for at most [seconds]; replies come on RxJava io threads. */
    fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The next screen the app opens, or null when none opens within [seconds]. */
    fun nextScreen(seconds: Int = 10): Intent? {
        var next: Intent? = null
        idleUntil(seconds) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** The visible texts under a view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T : View> find(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else -> emptyList()
    }
}
