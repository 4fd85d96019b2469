package app.intentextras

/**
 * SettingFragment's name for its menu-action consumer: type 0 asks to confirm the logout, any
 * other type opens the how-to-bet screen.
 */
typealias SettingEventConsumer = MenuActionConsumer
