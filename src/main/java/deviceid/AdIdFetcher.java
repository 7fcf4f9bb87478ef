/*
 * A Runnable meant for an executor. run reports an empty id at once and never reads the context.
 */
package deviceid;

import android.content.Context;

/**
 * Looks up the advertising id (OAID) off the main thread and hands it to the callback. This build
 * bundles no OAID provider (MSA SDK), so the device reports no id and the result is "".
 */
public final class AdIdFetcher implements Runnable {
    private final Context context;
    private final AdIdCallback callback;

    public AdIdFetcher(Context context, AdIdCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            // The callback runs on whatever thread runs this Runnable, so any UI work must switch
            // threads itself.
            callback.onAdIdResult("");
        }
    }
}
