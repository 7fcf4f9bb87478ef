/*
 * Schedules ibu config requests with a backoff driven by a retry count kept in shared preferences,
 * so the count survives restarts. Each call posts one IbuRetryTask to the main looper and then
 * stores count plus one. The callback calls back here after each failed attempt.
 */
package report;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Ibu 配置加载器
 */
public final class IbuConfigLoader {

    public static final IbuConfigLoader INSTANCE = new IbuConfigLoader();

    /**
     * Set by ReportUploader.start before the first schedule and cleared by IbuConfigCallback on
     * any outcome, so start does not begin a second chain while a request is pending.
     */
    public boolean loading = false;

    /**
     * 重试请求, 按已重试次数递增延迟：1s-3s-10s-15s-60s-2min，最多重试 100 次
     *
     * @param firstTime 为 true 时固定 1 秒后重试
     */
    public void scheduleRetry(boolean firstTime) {
        if (ReportPrefs.prefs == null) {
            ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
        }

        int retryCount = ReportPrefs.prefs.getInt("key_ibu_config_load_retry_count", 0);
        if (retryCount < 100) {
            long delayTime = 1000;
            // Example: a stored count of 7 with firstTime false falls in the 5 to 9 band and waits
            // 10 seconds; counts 0 to 2, or any call with firstTime true, wait 1 second.
            if (retryCount >= 3 && !firstTime) {
                if (retryCount < 5) {
                    delayTime = 3000;
                } else if (retryCount < 10) {
                    delayTime = 10 * 1000;
                } else if (retryCount < 20) {
                    delayTime = 15 * 1000;
                } else if (retryCount < 30) {
                    delayTime = 60 * 1000;
                } else {
                    delayTime = 2 * 60 * 1000;
                }
            }

            if (ReportSdk.config.debug) {
                Log.e("FunReportSdk", "=========Ibu Config retry load：" + "已重试 " + retryCount + " 次，" + (delayTime / 1000) + " 秒后重试");
            }

            Handler handler = new Handler(Looper.getMainLooper());
            // The task carries the count before the increment, so the first request sends
            // retryCount=0.
            Runnable task = new IbuRetryTask(this, retryCount);
            handler.postDelayed(task, delayTime);

            retryCount++;
            if (ReportPrefs.prefs == null) {
                ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
            }
            ReportPrefs.prefs.edit().putInt("key_ibu_config_load_retry_count", retryCount).apply();
        } else {
            if (ReportSdk.config.debug) {
                Log.e("FunReportSdk", "=========Ibu Config retry load：" + "重试次数已经用尽，后续不会再重试");
            }
        }
    }
}
