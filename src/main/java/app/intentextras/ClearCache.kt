@file:JvmName("ClearCache")

package app.intentextras

import android.widget.Toast
import com.evneren.master4d.R
import com.facebook.drawee.backends.pipeline.Fresco

/**
 * The 'clear cache' confirm (StartCallback): empties the app's cache directories and Fresco's image caches; the session
 * and settings stay.
 */
fun clearCache(fragment: SettingFragment) {
    val context = fragment.requireContext()
    listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    if (Fresco.hasBeenInitialized()) Fresco.getImagePipeline().clearCaches()
    Toast.makeText(context, R.string.cache_cleared, Toast.LENGTH_SHORT).show()
}
