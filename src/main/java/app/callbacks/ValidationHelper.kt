package app.callbacks

/** The dispatchers' name for ValidationUtils, whose validate forms they call. */
typealias ValidationHelper = app.util.ValidationUtils
