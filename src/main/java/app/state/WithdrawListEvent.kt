/*
 * Immutable list state; the default is page 0, no items and status 0, which is none of the listed
 * codes.
 */
package app.state

/**
 * State of a paged income/withdraw list: a status code (300001 loading, 300002 loaded, 300003
 * empty, 300004 error, 300005 appending, 300007 appended, 300008 append error, 300009 end of list),
 * the last loaded [page] and the items loaded so far (revenue or withdraw records).
 */
data class WithdrawListEvent(
    val status: Int = 0,
    val page: Int = 0,
    val feeds: List<Any> = emptyList(),
) {
    /**
     * code and event both alias status.
     */
    val code: Int get() = status
    val event: Int get() = status
}
