// Library code (Firebase datatransport scheduler work item) that was merged into BlogTabBinder; nothing in the app reaches it; stays out of the build.
package app.ui

internal class BlogTabBinderLibrary(private val owner: Any, private val state: Any, private val categories: Any) {
    override fun a(): Any? {
        val scheduler = owner as k9.b_2
        val transportContext = state as f9.j_2
        val event = categories as f9.o_2
        scheduler.d.w(transportContext, event)
        scheduler.a.a(transportContext, 1)
        return null
    }

}
