/*
 * Returns cachedToken, or fetches and caches it when empty; any exception yields an empty string.
 */
package app.context

internal suspend fun PaymentViewModel.loadAppId() = if (cachedToken.isNotEmpty()) {
    cachedToken
} else {
    try {
        cachedToken = WeChatAuthHelper.getOpenId() ?: ""
        cachedToken
    } catch (ex: Exception) {
        ex.printStackTrace()
        ""
    }
}
