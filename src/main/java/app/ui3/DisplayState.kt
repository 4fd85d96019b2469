package app.ui3

/** What a screen shows: the loading, content, empty, failure or no-network layout. */
enum class DisplayState {
    LOADING,
    SUCCESS,
    FAIL,
    EMPTY,
    NO_INTERNET,
    RETRY,
    SHOW_CONTENT,
    DISPLAY_LOADING,
    DISPLAY_FAIL,
    DISPLAY_FAIL_WITH_GO_TO_LOGIN,
    DISPLAY_NO_NETWORK,
    DISPLAY_SUCCESSFUL_NO_DATA,
}
