/*
 * Sends every queued event to the adtrack endpoint in one batch and starts the SDK's config
 * loaders. run executes on the report handler thread. It snapshots all rows from report_event,
 * attaches the stored ad show and click counters to each event, marks the queue busy and posts the
 * batch on a new thread. UploadCallback clears the busy flag, deletes the sent rows on a response
 * and triggers another run. Rows written in the meantime go out in the next batch.
 */
package report;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import net.api.ClientConfig;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReportUploader implements Runnable {
    /**
     * Starts the SDK's network side: loads the init and ibu configs that are not stored yet and
     * sends the events already queued.
     */
    public static void start() {
        if (ReportPrefs.getInitConfig() == null) {
            InitConfigLoader.INSTANCE.scheduleInitRetry(true);
        }
        // The loading flag stops a second start call from beginning another ibu retry chain while
        // one request is pending. firstTime true makes the first attempt wait only one second.
        if (ReportPrefs.getIbuConfig() == null && !IbuConfigLoader.INSTANCE.loading) {
            IbuConfigLoader.INSTANCE.loading = true;
            IbuConfigLoader.INSTANCE.scheduleRetry(true);
        }
        // Runs whether or not the configs are loaded yet; it only posts when autoReport is on.
        ReportQueue.upload();
    }

    @Override
    public void run() {
        // While a batch is in flight this run is dropped, not queued; the callback's later upload
        // call picks up the rows.
        if (ReportQueue.uploading) {
            if (ReportSdk.config.debug)
                Log.e("FunReportSdk", "Pre report is requesting, will pending");
        } else {
            ReportDatabase db = ReportDatabase.getInstance(ReportSdk.config.context);
            SQLiteDatabase database = null;
            ArrayList list = new ArrayList();
            try {
                database = db.getReadableDatabase();
                // No selection or limit: every stored row goes into one batch, including rows left
                // over from a failed upload.
                Cursor cursor = database.query("report_event", null, null, null, null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            do {
                                // Columns are looked up by name for each row, so the query's
                                // column order does not matter.
                                long id = cursor.getLong(cursor.getColumnIndex("_id"));
                                String key = cursor.getString(cursor.getColumnIndex("event_key"));
                                long timestamp = cursor.getLong(cursor.getColumnIndex("event_timestamp"));
                                String extrasJson = cursor.getString(cursor.getColumnIndex("event_extra_events"));
                                HashMap extras = null;
                                // An empty or NULL extras column leaves extras null, so the event
                                // gets no ext field later.
                                if (!TextUtils.isEmpty(extrasJson)) {
                                    JSONObject jsonExtras = new JSONObject(extrasJson);
                                    extras = new HashMap<>();
                                    Iterator<String> sKeys = jsonExtras.keys();
                                    while (sKeys.hasNext()) {
                                        String k = sKeys.next();
                                        extras.put(k, jsonExtras.opt(k));
                                    }
                                }
                                list.add(new ReportEvent(id, key, timestamp, extras));
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable th) {
                        try {
                            cursor.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
            }
            // An empty table, or a read failure on the first row, ends the run here without a
            // request.
            if (list.isEmpty()) {
                if (ReportSdk.config.debug)
                    Log.e("FunReportSdk", "The report data is empty");
            } else {
                // The URL is built only once there is something to send.
                String u = UrlBuilder.buildUrl(ReportSdk.config.context, ClientConfig.serverBaseUrl() + "adtrack");
                ArrayList longs = new ArrayList();
                ArrayList list2 = new ArrayList();
                for (ReportEvent event : (ArrayList<ReportEvent>)list) {
                    HashMap map = new HashMap();
                    map.put("key", event.key);
                    map.put("ts", event.timestamp);
                    Map<String, Object> extras = event.extras;
                    if (extras != null) {
                        map.put("ext", extras);
                    }

                    // 读取 ad_s（展示）计数器
                    Map<String, Map<String, Integer>> ad_s = null;
                    if (ReportPrefs.prefs == null)
                        ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
                    // The counters are read again for every event, so all events in a batch carry
                    // the same snapshot unless preferences change during the loop.
                    String str = ReportPrefs.prefs.getString("key_ad_show_counter_map", null);
                    if (!TextUtils.isEmpty(str))
                        try {
                            // The stored value is a two-level JSON object of counts. ad_s is
                            // created only after the root parses, so malformed JSON leaves it null
                            // and omits both ad_s fields.
                            JSONObject jsonRoot = new JSONObject(str);
                            ad_s = new HashMap<>();
                            Iterator<String> it1 = jsonRoot.keys();
                            while(it1.hasNext()) {
                                String k1 = it1.next();
                                Map<String, Integer> temp = new HashMap<>();
                                JSONObject jsonMid = jsonRoot.optJSONObject(k1);
                                if (null != jsonMid) {
                                    Iterator<String> it2 = jsonMid.keys();
                                    while (it2.hasNext()) {
                                        String k2 = it2.next();
                                        temp.put(k2, jsonMid.optInt(k2));
                                    }
                                }
                                // A first-level value that is not an object still adds its key,
                                // with an empty map.
                                ad_s.put(k1, temp);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    if (null != ad_s) {
                        map.put("ad_s", ad_s);
                        // 附加所有 ad_s 内容总计数之和
                        int ad_count = 0;
                        Iterator<Map.Entry<String, Map<String, Integer>>> it1 = ad_s.entrySet().iterator();
                        while (it1.hasNext()) {
                            Iterator<Map.Entry<String, Integer>> it2 = it1.next().getValue().entrySet().iterator();
                            while (it2.hasNext()) {
                                ad_count += it2.next().getValue();
                            }
                        }
                        map.put("ad_s_count", ad_count);
                    }

                    // 读取 ad_c（点击）计数器
                    Map<String, Map<String, Integer>> ad_c = null;
                    if (ReportPrefs.prefs == null)
                        ReportPrefs.prefs = ReportSdk.config.context.getSharedPreferences("report_ad_counter", 0);
                    // Click counters use the same format and rules as the show counters above.
                    String strRoot = ReportPrefs.prefs.getString("key_ad_click_counter_map", null);
                    if (!TextUtils.isEmpty(strRoot))
                        try {
                            JSONObject jsonRoot = new JSONObject(strRoot);
                            ad_c = new HashMap<>();
                            Iterator<String> it1 = jsonRoot.keys();
                            while(it1.hasNext()) {
                                String k1 = it1.next();
                                Map<String, Integer> temp = new HashMap<>();
                                JSONObject jsonMid = jsonRoot.optJSONObject(k1);
                                if (null != jsonMid) {
                                    Iterator<String> it2 = jsonMid.keys();
                                    while (it2.hasNext()) {
                                        String k2 = it2.next();
                                        temp.put(k2, jsonMid.optInt(k2));
                                    }
                                }
                                ad_c.put(k1, temp);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    if (null != ad_c) {
                        map.put("ad_c", ad_c);
                        // 附加所有 ad_c 内容总计数之和
                        int adc_count = 0;
                        Iterator<Map.Entry<String, Map<String, Integer>>> it1 = ad_c.entrySet().iterator();
                        while (it1.hasNext()) {
                            Iterator<Map.Entry<String, Integer>> it2 = it1.next().getValue().entrySet().iterator();
                            while (it2.hasNext()) {
                                adc_count += it2.next().getValue();
                            }
                        }
                        // Sums the click counts the same way as ad_s_count.
                        map.put("ad_c_count", adc_count);
                    }
                    list2.add(map);
                    // Ids are collected in the same order as the payload, so the callback can
                    // delete exactly the rows that were sent.
                    longs.add(Long.valueOf(event.id));
                }
                // Becomes a JSON array of event objects, one per row, in cursor order.
                JSONArray json = new JSONArray(list2);
                UploadCallback c = new UploadCallback(longs);
                JsonRequest r = new JsonRequest(u, json, c);
                // Set before the thread starts, so any run posted in the meantime sees the batch
                // as in flight.
                ReportQueue.uploading = true;
                new Thread(new JsonRequestTask(r)).start();
            }
        }
    }
}
