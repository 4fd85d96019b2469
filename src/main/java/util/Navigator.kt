/*
 * Starts an activity through DebugUtils.startActivity and passes the nullable intentAction on
 * unchanged for the Intent.
 */
package util

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.util.DebugUtils

object Navigator {
    /**
     * JvmStatic lets Java call it as Navigator.open, with no INSTANCE.
     */
    @JvmStatic
    fun <T : AppCompatActivity> open(context: Context, activityClass: Class<T>, intentAction: ((Intent) -> Unit)?) =
        DebugUtils.startActivity(context, activityClass, intentAction)
}
