/*
 * Runs the Google credential request for a nonce that must not be null.
 */
package app.login

suspend fun LoginFragment.signInCoroutine(nonce: String?) {
    // A null nonce throws NullPointerException here, before any request is made.
    val nonceValue = nonce!!
    requestGoogleCredential(nonceValue)
}
