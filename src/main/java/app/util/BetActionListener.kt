package app.util

/** Clicks on a bet number row of BetNumberAdapter and on its two swipe actions, by position. */
interface BetActionListener {
    fun onItemClick(position: Int) {}
    fun onFirstSwipeActionClick(position: Int) {}
    fun onSecondSwipeActionClick(position: Int) {}

    // The bet-one screen's pickers report through the same listener: the picked round number, the
    // board position and the selected round. Each does nothing unless the listener overrides it.
    fun onPositionPicked(position: Int) {}
    fun onPositionChanged(position: Int) {}
    fun onRoundSelected(round: Int) {}
}
