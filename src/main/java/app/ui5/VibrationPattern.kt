package app.ui5

import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** The short key-press pulse the custom keyboards vibrate with (10 ms, as on older devices). */
@RequiresApi(26)
object VibrationPattern {
    @JvmStatic fun create(): VibrationEffect = VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE)
    @JvmStatic fun createEffect(): VibrationEffect = create()
}
