package app.memberreport

/** The adapter held in its subject. */
internal fun <T : Any> io.reactivex.rxjava3.subjects.BehaviorSubject<T>.current(): T? = value
