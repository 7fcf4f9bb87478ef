/*
 * Picks one display string from a UserInfo.
 */
package support

import app.model.UserInfo

/**
 * Display text for the signed-in account.
 */
object AccountFormatter {
    /** The nickname; else the WeChat nickname; else the user id; "" when none is set. */
    @JvmStatic
    fun displayName(user: UserInfo?): String {
        if (user == null) return ""
        return when {
            // The first non-blank name wins; " " counts as blank, so nickname " " with
            // wechatNickname "wx" gives "wx".
            !user.nickname.isNullOrBlank() -> user.nickname
            !user.wechatNickname.isNullOrBlank() -> user.wechatNickname
            user.bizId > 0 -> user.bizId.toString()
            else -> ""
        }
    }
}
