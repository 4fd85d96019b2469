package app.dispatch

/**
 * Callback that signals a Unit subject, whatever it is handed; kind names the call site
 * (3: the fragment's retry after the remote config is fetched again).
 */
class SubjectCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as io.reactivex.rxjava3.subjects.Subject<Unit>).onNext(Unit)
    }
}
