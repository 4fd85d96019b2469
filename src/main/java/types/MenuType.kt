package types

/** The destination a home menu entry opens: the main screen's bottom-navigation places. */
typealias MenuType = app.enums.HomeDestination
