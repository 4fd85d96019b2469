package app.util

/** Clicks on a bet number row of BetNumberAdapter and on its two swipe actions, by position. */
interface BetActionListener {
    fun onItemClick(position: Int)
    fun onFirstSwipeActionClick(position: Int)
    fun onSecondSwipeActionClick(position: Int)
}
