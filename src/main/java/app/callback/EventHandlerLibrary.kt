// Library code (Google datatransport SynchronizationGuard.CriticalSection, and the androidx fragment/transition cancel listener) that was merged into EventHandler; nothing in the app reaches it; stays out of the build.
package app.callback

class EventHandlerLibrary(val kind: Int, val target: Any?, val argument: Any?) : m0.c_2.a_2, n9.b_2.a_2<Any?> {

    /**
     * Passes the captured keys to target.c.h and always returns null.
     */
    @Throws(Exception::class)
    override fun a(): Any? {
        val _target = target as l9.j_2
        val keys = argument as Iterable<*>
        _target.c.h(keys)

        return null
    }

    override fun onCancel() {
        val _target = target as d2.j_2
        val cancel = argument as androidx.fragment.app.j_2

        // The target is cancelled before the argument runs.
        _target.cancel()
        cancel.run()
    }
}
