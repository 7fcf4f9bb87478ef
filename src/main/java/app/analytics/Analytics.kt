/*
 * Always gives ReportSdk.event a non-null map, so calls without params send an empty one.
 */
package app.analytics

import report.ReportSdk

/** App analytics: each event is queued for upload by the report SDK (ReportSdk.event). */
object Analytics {

    /** Reports event [key] with [params] as its extras. */
    @JvmStatic
    @JvmOverloads
    fun onEvent(key: String, params: Map<String, *>? = null) {
        val extras = HashMap<String, Any>()
        // Entries with null values are dropped. Example: {a=1, b=null} sends {a=1}.
        params?.forEach { (k, v) -> if (v != null) extras[k] = v }
        ReportSdk.event(key, extras)
    }

    /** Reports event [key] without extras. */
    @JvmStatic
    fun track(key: String) = onEvent(key, null)
}
