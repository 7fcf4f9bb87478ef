/*
 * Holds a target URL, one JSON payload (an object or an array, with the other left null) and the
 * listener that receives the outcome. The array form takes an UploadCallback, which must be
 * assignable to ResponseListener because it is stored in the same field.
 */
package report;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonRequest {
	/**
	 * Bound to the main thread's Looper, so anything posted through it runs on the UI thread
	 * whichever thread built the request.
	 */
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public final String url;
	public final JSONObject jsonBody;
	public final JSONArray jsonArrayBody;
	public final ResponseListener listener;

	public interface ResponseListener {
		void onResponse(JSONObject response);

		void onError(int code, String message);
	}

	public ResponseListener getResponseListener() {
		return listener;
	}

	public JsonRequest(String url, JSONObject jsonBody, ResponseListener listener) {
		this.url = url;
		this.jsonBody = jsonBody;
		this.jsonArrayBody = null;
		this.listener = listener;
	}
	public JsonRequest(String url, JSONArray jsonArrayBody, UploadCallback listener) {
		this.url = url;
		this.jsonBody = null;
		this.jsonArrayBody = jsonArrayBody;
		this.listener = listener;
	}
}
