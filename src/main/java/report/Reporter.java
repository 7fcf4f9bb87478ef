/*
 * Starts an upload of queued events.
 */
package report;

/**
 * Public helper to push the queued events now.
 */
public final class Reporter {
    public static void flush() {
        // A no-op until ReportSdk.config is set.
        if (ReportSdk.config == null) {
            return;
        }
        ReportQueue.upload();
    }
}
