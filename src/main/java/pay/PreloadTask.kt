/*
 * Preloads pay state by fetching user info through PayFlowManager.
 */
package pay

suspend fun preloadTask() {
    PayManager.apply {
        PayFlowManager.fetchUserInfo()
    }
}
