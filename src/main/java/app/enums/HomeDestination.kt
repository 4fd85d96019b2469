package app.enums

/**
 * The tabs and places the main screen's bottom navigation can show.
 */
enum class HomeDestination {
    HOME,
    LOGIN,
    JOIN_NOW,
    WALLET,
    REFERRAL,
    SETTING,
    LIVECHAT
}
