/*
 * Handles the response of an ibu config request made by IbuRetryTask, and both paths first clear
 * the loader's loading flag. An attempt counts as loaded only when ret is 200 and the data
 * object's result is 1. In that case the result and iss values are stored in preferences, the app
 * callback is told, and an event is reported. Every other outcome, including network errors, asks
 * the loader to schedule another attempt with the count-based delay.
 */
package report;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class IbuConfigCallback implements JsonRequest.ResponseListener {
    public final IbuConfigLoader loader;

    public IbuConfigCallback(IbuConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.loader.loading = false;
        if (ReportSdk.config.debug) Log.e("FunReportSdk", "=========IbuConfigLoader onError errorCode = " + errorCode + ", errorMessage = " + errorMessage);
        // firstTime is false, so the delay grows with the stored retry count instead of staying at
        // one second.
        this.loader.scheduleRetry(false);
    }

    @Override
    public void onResponse(JSONObject response) {
        if (ReportSdk.config.debug) Log.e("FunReportSdk", "=========IbuConfigLoader onResponse response = " + response);
        this.loader.loading = false;
        if (response.optInt("ret") == 200) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                int result = data.optInt("result", 0);
                int iss = data.optInt("iss", 0);
                // A result of 0, or a missing result field that defaults to 0, falls through to
                // the retry below just like a bad ret.
                if (result == 1) {
                    if (ReportPrefs.prefs == null) ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
                    JSONObject ibuConfig = null;
                    try {
                        ibuConfig = new JSONObject();
                        ibuConfig.put("result", result);
                        ibuConfig.put("iss", iss);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ibuConfig = null;
                    }
                    if (ibuConfig != null) {
                        ReportPrefs.prefs.edit().putString("key_ibu_config", ibuConfig.toString()).apply();
                    }
                    if (ReportSdk.config.callback != null) {
                        ReportSdk.config.callback.onIbuLoaded();
                    }
                    ReportSdk.event("xh_is_ibu", null);
                    return;
                }
            }
        }
        this.loader.scheduleRetry(false);
    }
}
