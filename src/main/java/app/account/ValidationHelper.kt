package app.account

/** EventCallback's name for ValidationUtils, whose validate form it calls. */
typealias ValidationHelper = app.util.ValidationUtils
