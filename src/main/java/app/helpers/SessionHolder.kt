/*
 * Carries the SessionManager so it can be passed as one value.
 */
package app.helpers

class SessionHolder(
    val sessionManager:SessionManager
    )
