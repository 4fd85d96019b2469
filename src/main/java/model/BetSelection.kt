package model

/**
 * The state of a Bet One option button: selected, enabled but not selected, or disabled.
 */
enum class BetSelection {
    SELECTED,
    ENABLE,
    DISABLE
}
