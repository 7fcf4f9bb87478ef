/*
 * Sends three template analytics events (click, exposure and use), each with the same two
 * parameters, source and template ID. In debug builds each also logs the event name and its
 * parameters as JSON under the ReportHelper tag.
 */
package app.core

import app.analytics.Analytics
import app.ui4.DebugFlags
import app.json.JsonUtils
import app.log.AppLog
import app.util2.LogFormatter
import app.util2.TagFormatter
import kotlin.jvm.JvmStatic

/**
 * Reports template-related analytics events.
 */
object TemplateReporter {

    @JvmStatic
    fun reportClick(source: String, templateId: String) {
        // The same map is sent to Analytics and then serialized for the log, so both show
        // identical values.
        val params = androidx.collection.ArrayMap<String, String>()
        params.put("source", source)
        params.put("template_id", templateId)
        Analytics.onEvent("template_click", params)
        // Outside debug builds the JSON serialization and logging are skipped entirely.
        if (DebugFlags.isDebug()) {
            val message = "key:template_click, value:${JsonUtils.toJson(params)}"
            val logger = AppLog.logger
            logger.print(LogFormatter.format(TagFormatter.format(logger, "ReportHelper", '['), "", message))
        }
    }

    /**
     * This method takes the template ID first, unlike the other two, so positional callers must
     * swap the order.
     */
    @JvmStatic
    fun reportExposure(templateId: String, source: String) {
        val params = androidx.collection.ArrayMap<String, String>()
        params.put("source", source)
        params.put("template_id", templateId)
        Analytics.onEvent("template_exposure", params)
        if (DebugFlags.isDebug()) {
            val message = "key:template_exposure, value:${JsonUtils.toJson(params)}"
            val logger = AppLog.logger
            logger.print(LogFormatter.format(TagFormatter.format(logger, "ReportHelper", '['), "", message))
        }
    }

    /**
     * Same parameters as reportClick; only the event name differs.
     */
    @JvmStatic
    fun reportUse(source: String, templateId: String) {
        val params = androidx.collection.ArrayMap<String, String>()
        params.put("source", source)
        params.put("template_id", templateId)
        Analytics.onEvent("template_use", params)
        if (DebugFlags.isDebug()) {
            val message = "key:template_use, value:${JsonUtils.toJson(params)}"
            val logger = AppLog.logger
            logger.print(LogFormatter.format(TagFormatter.format(logger, "ReportHelper", '['), "", message))
        }
    }
}
