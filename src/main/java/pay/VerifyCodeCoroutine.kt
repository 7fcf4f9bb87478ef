/*
 * Verifies the code with the shared listener, then clears that listener.
 */
package pay

import app.delay.CoroutineDelay

suspend fun verifyCode(code: String) {
    CoroutineDelay.verify(CoroutineDelay.instance, code, CoroutineDelay.listener)
    CoroutineDelay.listener = null
}
