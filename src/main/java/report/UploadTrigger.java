/*
 * Requests an upload; as a Runnable it lets the handler schedule that request with a delay.
 */
package report;

public final class UploadTrigger implements Runnable {
    @Override
    public void run() {
        ReportQueue.upload();
    }
}
