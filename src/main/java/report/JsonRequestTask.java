/*
 * Sends one JsonRequest as a blocking POST and posts exactly one result to its mainHandler. That
 * result is a MultiTaskRunnable of type 3 with the parsed JSON, or a NetworkErrorTask carrying an
 * error code. All instances share one OkHttpClient.
 */
package report;

import org.json.JSONObject;

import app.dispatch.MultiTaskRunnable;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one JsonRequest on the calling thread: POSTs its JSON body and hands the parsed reply
 * (or the failure) to the request's listener on the main thread.
 */
public final class JsonRequestTask implements Runnable {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    public final JsonRequest request;

    public JsonRequestTask(JsonRequest request) {
        this.request = request;
    }

    /**
     * Synchronized lazy creation, so tasks running at the same time still build only one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    @Override
    public void run() {
        JsonRequest r = this.request;
        // The array body wins over the object body; with neither, "{}" is sent.
        String body = r.jsonArrayBody != null ? r.jsonArrayBody.toString()
                : (r.jsonBody != null ? r.jsonBody.toString() : "{}");
        Request httpRequest = new Request.Builder()
                .url(r.url)
                .post(RequestBody.create(body, JSON))
                .build();
        try (Response response = client().newCall(httpRequest).execute()) {
            // Any status outside 200-299, such as 404, is reported with that code, and the body is
            // not read.
            if (!response.isSuccessful()) {
                r.mainHandler.post(new NetworkErrorTask(r, response.code()));
                return;
            }
            ResponseBody responseBody = response.body();
            String text = responseBody != null ? responseBody.string() : "";
            // An empty or missing body parses as "{}"; text that is not a JSON object throws and
            // goes to the catch.
            JSONObject json = new JSONObject(text.isEmpty() ? "{}" : text);
            r.mainHandler.post(new MultiTaskRunnable(3, r, json));
        } catch (Exception e) {
            // Network and parse failures have no HTTP status, so -1 is passed.
            r.mainHandler.post(new NetworkErrorTask(r, -1));
        }
    }
}
