package app.databinding

import android.view.View

/**
 * A screen's prompt: its binding's prompt view (CallbackDispatcher4 kind 12) and its header's
 * action view (UiActionCallback kind 9), each shown when the prompt is raised.
 */
class ActivityPromptHandler(val binding: Binding, val headerLayout: Header) {
    class Binding(val promptView: View)
    class Header(val actionView: View)
}
