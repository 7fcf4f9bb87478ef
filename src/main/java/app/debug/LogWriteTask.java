package app.debug;

import android.util.Log;

import java.io.File;
import java.util.Date;
import java.util.Locale;

/**
 * LogWriteTask is a Runnable task that formats log messages and writes them to a file.
 * It is used by the FileLogger to write log messages asynchronously.
 *
 * @property priority The priority of the log message.
 * @property tag The tag of the log message.
 * @property message The log message.
 */
public final class LogWriteTask implements Runnable {
    /**
     * Runs on the logger's single-thread executor, so timeFormat is never used concurrently from
     * here.
     */
    public final FileLogger logger;
    public final int priority;
    public final String tag;
    public final String message;

    public LogWriteTask(FileLogger logger, int priority, String tag, String message) {
        this.logger = logger;
        this.priority = priority;
        this.tag = tag;
        this.message = message;
    }

    @Override
    public final void run() {
        // The time is taken when the task runs, not when log was called, so a queued entry shows
        // its write time.
        String currentTime = this.logger.timeFormat.format(new Date());
        File logFile = this.logger.logFile;
        String priorityString;
        switch (this.priority) {
            case Log.VERBOSE:
                priorityString = "VERBOSE";
                break;
            case Log.DEBUG:
                priorityString = "DEBUG";
                break;
            case Log.INFO:
                priorityString = "INFO";
                break;
            case Log.WARN:
                priorityString = "WARN";
                break;
            case Log.ERROR:
                priorityString = "ERROR";
                break;
            case Log.ASSERT:
                priorityString = "ASSERT";
                break;
            // Priorities outside the Log constants are written as "?" instead of being rejected.
            default:
                priorityString = "?";
                break;
        }

        // Format the log message using the priority string, current time, tag, and log message
        String logMessage = String.format(Locale.US, "%s %s %s-> %s", priorityString, currentTime, this.tag, this.message);

        FileLogger.appendToFile(this.logger, logFile, logMessage);
    }
}
