package model

/**
 * Which list a history or withdraw screen opens on; PROFILE asks the withdraw screen for the user
 * profile.
 */
enum class HistoryOrderType {
    HISTORY_ORDER,
    WITHDRAW_ORDER,
    USER_TRANSFER_ORDER,
    PROFILE
}
