package app.crash

/**
 * A holder that serves [current] and keeps a [fallback] to switch to when the current one fails
 * (DelegatingCallback kind 3 makes that switch on an error).
 */
interface FallbackHolder {
    var current: Any?
    val fallback: Any?
}
