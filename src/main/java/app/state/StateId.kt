package app.state

/** The screen state codes of the result-detail screen (300001 loading, 300002 shown, 300004 failed). */
object StateId {
    /** Work is running: the loading dialog is shown. */
    @JvmStatic
    fun isPermissionAgain(state: Int): Boolean = state == 300001

    /** The images are ready to be shown. */
    @JvmStatic
    fun isReachedLimit(state: Int): Boolean = state == 300002

    /** The work failed. */
    @JvmStatic
    fun isAgainFailed(state: Int): Boolean = state == 300004
}
