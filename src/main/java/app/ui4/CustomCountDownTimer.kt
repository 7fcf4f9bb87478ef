/*
 * Fixes the countdown's duration at construction, so start() needs no argument.
 */
package app.ui4

import app.debug.CountDownTimer

/**
 * The app's countdown timer (app.debug.CountDownTimer, 1 s ticks) with its duration given up front:
 * start() runs it for that duration and cancel() stops the ticks.
 */
abstract class CustomCountDownTimer(millisInFuture: Long) : CountDownTimer(millisInFuture) {
    fun start() = start(millisInFuture)

    @Synchronized
    fun cancel() {
        cancelled = true
        // Removes the handler's pending messages with what 1, the queued ticks.
        handler.removeMessages(1)
    }
}
