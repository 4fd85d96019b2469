/*
 * Abstract exception base that takes a CharSequence message and passes it to Exception as a
 * String.
 */
package app.exception

abstract class TypedException(
    message: CharSequence?, type: String
) : Exception(message?.toString())
