/*
 * Fetches the init config and retries it with a backoff whose count is kept in shared preferences
 * under its own key. scheduleInitRetry picks the delay, then either calls requestInit at once or
 * posts it to the main looper, and stores count plus one. requestInit sends the request on a new
 * thread. Its listener either saves the config and notifies the app, or calls scheduleInitRetry
 * again. The chain ends on the first success or when the stored count reaches 100.
 */
package report;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;
import net.api.ClientConfig;

public final class InitConfigLoader {

    public static final InitConfigLoader INSTANCE = new InitConfigLoader();

    /**
     * retryCount only labels the attempt in the URL; the counter itself lives in preferences and
     * is advanced by scheduleInitRetry.
     */
    public void requestInit(final int retryCount) {
        String u = UrlBuilder.buildUrl(ReportSdk.config.context, ClientConfig.serverBaseUrl() + "einit?retryCount=" + retryCount);
        JsonRequest r = new JsonRequest(u, new JSONObject(), new JsonRequest.ResponseListener() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                if (ReportSdk.config.debug) Log.e("FunReportSdk", "=========InitConfigLoader onError errorCode = " + errorCode + ", errorMessage = " + errorMessage);
                // Network failures use the same backoff as unusable responses.
                scheduleInitRetry(false);
            }

            @Override
            public void onResponse(JSONObject response) {
                if (ReportSdk.config.debug) Log.e("FunReportSdk", "=========InitConfigLoader onResponse response = " + response);
                int ret = response.optInt("ret");
                if (ReportSdk.config.debug) Log.e("FunReportSdk", "=========InitConfigLoader ret = " + ret);
                if (ret == 200) {
                    InitConfig config = null;
                    JSONObject data = response.optJSONObject("data");
                    if (ReportSdk.config.debug) Log.e("FunReportSdk", "=========InitConfigLoader data = " + data);
                    // Any data object is accepted: unlike the ibu path there is no result check,
                    // so even an empty object stores six empty strings and counts as loaded.
                    if (data != null) {
                        config = InitConfig.parse(data);
                        // 把 InitConfig 使用 sp 保存
                        if (ReportPrefs.prefs == null) {
                            ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
                        }
                        JSONObject initConfig = null;
                        try {
                            initConfig = new JSONObject();
                            initConfig.put("ma", config.ma);
                            initConfig.put("channel", config.channel);
                            initConfig.put("cpid", config.cpid);
                            initConfig.put("aid", config.aid);
                            initConfig.put("cid", config.cid);
                            initConfig.put("content", config.content);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            initConfig = null;
                        }
                        if (initConfig != null) {
                            // apply updates the in-memory preferences at once and writes to disk
                            // in the background, so the callback below can run before the value is
                            // on disk.
                            ReportPrefs.prefs.edit().putString("key_init_config", initConfig.toString()).apply();
                        }
                        if (ReportSdk.config.callback != null) {
                            ReportSdk.config.callback.onInitLoaded();
                        }
                        // Returning here is what stops the retry chain; reaching the end of this
                        // method means ret was not 200 or data was missing.
                        return;
                    }
                }
                scheduleInitRetry(false);
            }
        });
        new Thread(new JsonRequestTask(r)).start();
    }

    public void scheduleInitRetry(boolean firstTime) {
        if (ReportPrefs.prefs == null) {
            ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
        }
        int retryCount = ReportPrefs.prefs.getInt("key_init_config_load_retry_count", 0);
        if (retryCount < 100) {
            /*
             * 延迟：前 10 次 15 秒，20 次前 30 秒，30 次前 2 分钟，之后 5 分钟
             */
            long delayTime = 15 * 1000L;
            // Example: a stored count of 12 falls in the 10 to 19 band and waits 30 seconds; a
            // count of 35 waits 5 minutes.
            if (retryCount >= 10) {
                if (retryCount < 20) {
                    delayTime = 30 * 1000L;
                } else if (retryCount < 30) {
                    delayTime = 2 * 60 * 1000L;
                } else {
                    delayTime = 5 * 60 * 1000L;
                }
            }
            // The first attempt, or a forced one from ReportUploader.start, skips the delay.
            // requestInit only builds the request and starts a thread, so calling it directly does
            // not block the caller.
            if (retryCount == 0 || firstTime) {
                if (ReportSdk.config.debug) Log.e("FunReportSdk", "=========Init Config retry load：" + "首次拉取，立即拉取");
                requestInit(retryCount);
            } else {
                if (ReportSdk.config.debug) Log.e("FunReportSdk", "=========Init Config retry load：" + "已重试 " + retryCount + " 次，" + (delayTime / 60000L) + " 分后重试");
                final int delayedRetryCount = retryCount;
                // Posted to the main looper: the request threads have no looper of their own.
                new Handler(Looper.getMainLooper()).postDelayed(()->{
                    requestInit(delayedRetryCount);
                }, delayTime);
            }
            // Incremented after dispatch, so the attempt just sent carries the old count and the
            // next one the new count.
            retryCount++;
            if (ReportPrefs.prefs == null) {
                ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
            }
            ReportPrefs.prefs.edit().putInt("key_init_config_load_retry_count", retryCount).apply();
        } else {
            if (ReportSdk.config.debug) Log.e("FunReportSdk", "=========Init Config retry load：" + "重试次数已经用尽，后续不会再重试");
        }
    }
}
