package app.ui3

/**
 * Which of BaseActivity's state handlers each DisplayState reaches in ResultDispatcher, by the
 * state's ordinal: 1 no network, 2 failure, 3 loading, 4 empty, 5 content, 6 failure that asks
 * for a new login. RETRY is only a request and shows nothing (0).
 */
object DisplayStateMap {
    @JvmField
    val switchMap = IntArray(DisplayState.entries.size).also { map ->
        map[DisplayState.LOADING.ordinal] = 3
        map[DisplayState.SUCCESS.ordinal] = 5
        map[DisplayState.FAIL.ordinal] = 2
        map[DisplayState.EMPTY.ordinal] = 4
        map[DisplayState.NO_INTERNET.ordinal] = 1
        map[DisplayState.SHOW_CONTENT.ordinal] = 5
        map[DisplayState.DISPLAY_LOADING.ordinal] = 3
        map[DisplayState.DISPLAY_FAIL.ordinal] = 2
        map[DisplayState.DISPLAY_FAIL_WITH_GO_TO_LOGIN.ordinal] = 6
        map[DisplayState.DISPLAY_NO_NETWORK.ordinal] = 1
        map[DisplayState.DISPLAY_SUCCESSFUL_NO_DATA.ordinal] = 4
    }

    /**
     * The branch of EventDispatcher's fragment handler for a state: 0 loading and 4 content keep
     * pull-to-refresh running, 1 empty, 2 no network, 3 failure and 5 failure with login stop it.
     */
    @JvmStatic
    fun fragmentCase(state: DisplayState): Int = when (state) {
        DisplayState.LOADING, DisplayState.DISPLAY_LOADING -> 0
        DisplayState.SUCCESS, DisplayState.SHOW_CONTENT -> 4
        DisplayState.EMPTY, DisplayState.DISPLAY_SUCCESSFUL_NO_DATA -> 1
        DisplayState.NO_INTERNET, DisplayState.DISPLAY_NO_NETWORK -> 2
        DisplayState.FAIL, DisplayState.DISPLAY_FAIL -> 3
        DisplayState.DISPLAY_FAIL_WITH_GO_TO_LOGIN -> 5
        DisplayState.RETRY -> -1
    }
}
