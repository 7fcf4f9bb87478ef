/*
 * Funnels event writes and uploads through one lazily started handler thread, so inserts and
 * upload runs never overlap and execute in posting order.
 */
package report;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.Map;

public final class ReportQueue {
    public static Handler handler;
    public static final ReportUploader uploader = new ReportUploader();
    public static final UploadTrigger uploadTrigger = new UploadTrigger();
    public static boolean uploading;

    public static void enqueueEvent(final String key, final long timestamp, final Map<String, Object> extras) {
        if (handler == null) {
            final HandlerThread t = new HandlerThread("xh_report");
            t.start();
            handler = new Handler(t.getLooper());
        }
        handler.post(new EventWriter(key, timestamp, extras));
        // Debounce: each new event cancels the pending upload and reschedules it one second out,
        // so a burst of events sends a single batch about a second after the last one.
        if (ReportSdk.config.autoReport) {
            handler.removeCallbacks(uploader);
            handler.postDelayed(uploader, 1000L);
        }
    }

    public static void upload() {
        if (handler == null) {
            final HandlerThread t = new HandlerThread("xh_report");
            t.start();
            handler = new Handler(t.getLooper());
        }
        // With autoReport off, this call does nothing beyond creating the thread.
        if (ReportSdk.config.autoReport) {
            handler.removeCallbacks(uploader);
            handler.post(uploader);
        }
    }
}
