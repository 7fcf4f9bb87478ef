/*
 * Forwards events to ReportQueue once the static config is set.
 */
package report;

import java.util.Map;

/**
 * Entry point of the event-report SDK: holds the configuration and queues events.
 */
public final class ReportSdk {
    public static ReportConfig config;

    /**
     * Queues one event with the current time; it is written to the report table and uploaded
     * by ReportQueue.
     */
    public static void event(String key, Map<String, Object> extras) {
        // Until config and its context are set, events are dropped without error.
        if (config == null || config.context == null) {
            return;
        }
        // Stamped now, not at upload.
        ReportQueue.enqueueEvent(key, System.currentTimeMillis(), extras);
    }
}
