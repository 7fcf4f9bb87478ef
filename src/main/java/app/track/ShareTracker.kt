/*
 * Sends the share_show analytics event, passing the caller's parameter map through unchanged.
 */
package app.track

import app.analytics.Analytics

/** Reports that a share dialog was shown, with its source page (and template). */
object ShareTracker {
    const val EVENT_SHARE_SHOW = "share_show"

    @JvmStatic
    fun reportShow(params: Map<String, Any?>) = Analytics.onEvent(EVENT_SHARE_SHOW, params)
}
