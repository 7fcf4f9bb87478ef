/*
 * Wraps the report SDK. init registers a process-lifecycle observer, and every event goes through
 * report, which copies the extras into a fresh map without null values before handing them on.
 */
package com.valnonix.ai.camera.util

import androidx.lifecycle.ProcessLifecycleOwner
import report.ReportSdk

/**
 * Event reports of the app (queued by the report SDK) and the flushing of the queue while the app
 * goes to and leaves the foreground.
 */
object ReportHelper {

    /** Flushes queued reports whenever the app resumes or pauses (see ReportHelperObserver). */
    @JvmStatic
    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(ReportHelperObserver())
    }

    /** Reports event [key] with [extras]. */
    @JvmStatic
    fun report(key: String, extras: Map<String, Any?>?) {
        val map = HashMap<String, Any>()
        // Null values are dropped, so a null source or template id leaves that key out; null
        // extras send an empty map.
        extras?.forEach { (k, v) -> if (v != null) map[k] = v }
        ReportSdk.event(key, map)
    }

    /** Reports that template [thirdId] was unlocked from page [source]. */
    @JvmStatic
    fun reportTemplateUnlock(source: String?, thirdId: String?) {
        report("template_unlock", mapOf("source" to source, "template_id" to thirdId))
    }
}
