package app.debug;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log.AppLog;
import app.util3.MediaHelper;
import io.stream.ExceptionUtil;
import okio.BufferedSink;
import okio.Sink;

/**
 * FileLogger is an implementation of {@link AppLog.Tree} that writes logs to a file.
 * It formats the log messages and stores them in a file in the external files directory of the device.
 * The log file is named with the current date in 'yyyy-MM-dd_logs.txt' format.
 */
public final class FileLogger extends AppLog.Tree {
    /**
     * The date is fixed when the class loads, so a process running past midnight keeps writing to
     * the first day's file.
     */
    public static final String fileName = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "_logs.txt";

    public final ExecutorService executor;
    public final SimpleDateFormat timeFormat;
    public File logFile;

    public FileLogger(Context context) {
        super();
        // When getExternalFilesDir returns null, File treats the name as a path relative to the
        // working directory.
        this.logFile = new File(context.getExternalFilesDir(null), fileName);
        this.timeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss:SSS");
        // A single thread keeps entries in submission order and uses the shared SimpleDateFormat
        // one call at a time.
        this.executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            String currentTime = timeFormat.format(new Date());
            appendToFile(FileLogger.this, FileLogger.this.logFile, "---------------------" + currentTime + "---------------------");
        });
    }

    @Override
    public final boolean isLoggable(int priority) {
        // VERBOSE entries are always dropped; higher priorities are logged only while the cached
        // session flag is enabled.
        return priority > Log.VERBOSE && MediaHelper.cachedSession.enabled;
    }

    @Override
    public final void log(int priority, String tag, String message) {
        executor.execute(new LogWriteTask(this, priority, tag, message));
    }

    public static void appendToFile(FileLogger logger, File file, String logMessage) {
        try (Sink fileOutputStream = ExceptionUtil.appendingSink(file)){
            try (BufferedSink outputStreamWriter = ExceptionUtil.buffer(fileOutputStream)){
                // A line separator is written before each entry, so a new file starts with an
                // empty line.
                outputStreamWriter.writeUtf8(System.getProperty("line.separator"));
                outputStreamWriter.writeUtf8(logMessage);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
