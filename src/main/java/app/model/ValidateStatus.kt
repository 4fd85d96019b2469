package app.model

/**
 * NOT_MEASURED is an input not checked yet; it shows no error, like SUCCESS.
 */
enum class ValidateStatus {
    NOT_MEASURED,
    SUCCESS,
    ERROR
}
