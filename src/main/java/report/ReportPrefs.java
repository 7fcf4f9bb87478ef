/*
 * Reads and writes per-name event flags and two JSON config blobs in shared preferences. Each
 * method opens the file first while the static handle is still null, so ReportSdk.config must
 * already hold a context before the first call.
 */
package report;

import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static accessors over the "report_ad_counter" preferences file. The file is opened lazily from
 * ReportSdk.config's context on first use.
 */
public final class ReportPrefs {
	public static SharedPreferences prefs;

	/**
	 * Flags live under "key_event_happened_" plus the given name and default to false, so a name
	 * never marked reads as not happened.
	 */
	public static boolean isEventHappened(String str) {
		if (prefs == null) {
			ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
		}
		return ReportPrefs.prefs.getBoolean("key_event_happened_" + str, false);
	}

	/**
	 * apply() writes to disk asynchronously, but isEventHappened sees the new value at once.
	 */
	public static void markEventHappened(String str) {
		if (prefs == null) {
			ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
		}
		prefs.edit().putBoolean("key_event_happened_" + str, true).apply();
	}

	public static InitConfig getInitConfig() {
		if (prefs == null) {
			ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
		}
		// Returns null when the key is absent or empty, or when its value is not valid JSON; the
		// parse failure is printed and swallowed.
		String str = prefs.getString("key_init_config", null);
		InitConfig initConfig = null;
		if (!TextUtils.isEmpty(str)) {
			try {
				initConfig = InitConfig.parse(new JSONObject(str));
				return initConfig;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		return initConfig;
	}

	public static RetryCounter getIbuConfig() {
		if (prefs == null) {
			ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
		}
		RetryCounter retryCounter = null;
		String str = prefs.getString("key_ibu_config", null);
		if (TextUtils.isEmpty(str)) {
			return null;
		}
		try {
			JSONObject jSONObject = new JSONObject(str);
			retryCounter = new RetryCounter();
			// Only "result" becomes the count, 0 when missing; a stored {"result":3} yields count
			// 3, while empty or malformed text yields null.
			retryCounter.count = jSONObject.optInt("result", 0);
			jSONObject.optInt("iss", 0);
			return retryCounter;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
