package app.callbacks

/** The register consumers' name for ValidationUtils, whose validate form they call. */
typealias ValidateHelper = app.util.ValidationUtils
