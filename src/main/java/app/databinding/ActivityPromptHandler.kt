package app.databinding

import android.view.View
import com.evneren.master4d.R

/**
 * The prompt area of a screen, looked up by id under [root]: CallbackDispatcher4 (case 12) shows
 * binding.promptView, UiActionCallback (case 9) shows headerLayout.actionView.
 */
class ActivityPromptHandler(val root: View) {
    val binding get() = this
    val headerLayout get() = this
    val promptView: View get() = root.findViewById(R.id.promptView)
    val actionView: View get() = root.findViewById(R.id.actionView)
}
