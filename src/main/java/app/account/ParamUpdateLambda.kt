/*
 * Holds a key and value and passes them to callPayCheck when run.
 */
package app.account

import app.context.WeChatAuthHelper

private class ParamUpdateLambda(private val key: String, private val value: String) {
    suspend fun run() {
        WeChatAuthHelper.callPayCheck(key, value)
    }
}
