/*
 * The default instance has no user and status 0, none of the listed codes.
 */
package app.state

import app.model.UserInfo

/**
 * State of the user summary on the withdraw page: the loaded [user] and a page status code
 * (300001 loading, 300002 loaded, 300004 failed).
 */
data class UserInfoEvent(
    val user: UserInfo? = null,
    val status: Int = 0,
) {
    /**
     * Aliases of user and status.
     */
    val userInfo: UserInfo? get() = user
    val code: Int get() = status
}
