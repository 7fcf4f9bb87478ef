/*
 * Logs each HTTP exchange after it completes: the request runs first, then method, URL, round-trip
 * time, request body and response body are gathered into one message for Logger. The response body
 * is read fully into memory as a string, so the interceptor returns a new response carrying a copy
 * of that text. When the response has no body nothing is logged; on a read failure the partial
 * message is still logged.
 */
package pay;

import android.text.TextUtils;

import java.io.IOException;

import okio.Buffer;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class AuthInterceptor implements Interceptor {
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        StringBuilder builder = new StringBuilder("=====>\n");
        builder.append(request.method());
        builder.append(" ");
        builder.append(request.url());
        builder.append(" (cost ");
        // Milliseconds between sending the request and receiving the response, e.g. sent at 1000
        // and received at 1250 gives "(cost 250)".
        builder.append(response.receivedResponseAtMillis() - response.sentRequestAtMillis());
        builder.append(")\n");
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            try {
                // The request body is copied into a buffer only to read it as text; an empty body
                // is left out of the message.
                Buffer buffer = new Buffer();
                MediaType mediaType = requestBody.contentType();
                requestBody.writeTo(buffer);
                String body = buffer.readUtf8();
                if (!TextUtils.isEmpty(body)) {
                    builder.append("body : ");
                    builder.append(body);
                    builder.append("\n");
                    RequestBody newBody = RequestBody.create(mediaType, body);
                    request.newBuilder().header("Content-Length", String.valueOf(newBody.contentLength())).method(request.method(), newBody).build();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                MediaType contentType = responseBody.contentType();
                String responseText = responseBody.string();
                builder.append("response : ");
                builder.append(responseText);
                builder.append("\n");
                Logger.log(builder.toString());
                // The body was consumed above, so hand on a fresh copy
                return response.newBuilder().body(ResponseBody.create(contentType, responseText)).build();
            }
        } catch (IOException e2) {
            Logger.log(builder.toString());
            e2.printStackTrace();
        }
        return response;
    }
}
