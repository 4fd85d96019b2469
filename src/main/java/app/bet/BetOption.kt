package app.bet

/**
 * The bet types a Bet One number can be placed with: none chosen, a number set, Big, Small, ABC
 * and the A1 to A6 positions.
 */
enum class BetOption {
    NONE,
    NUMBER_SET,
    BIG,
    SMALL,
    ABC,
    A1,
    A2,
    A3,
    A4,
    A5,
    A6
}
