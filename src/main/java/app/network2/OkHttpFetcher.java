/*
 * Glide data fetcher that downloads a URL asynchronously with OkHttp and hands the response body
 * to Glide as an InputStream. loadData copies the URL and its headers into a request, stores
 * Glide's callback, and enqueues the call with this object as the OkHttp callback. onResponse or
 * onFailure then reports data or an error through that stored callback. cancel aborts the
 * in-flight call, and cleanup closes the stream and body once Glide is done reading.
 */
package app.network2;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.DataSource;
import app.option.HttpException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uses the OkHttp library to load data over the network.
 */
public final class OkHttpFetcher implements DataFetcher<InputStream>, Callback {
    public final Call.Factory client;
    public final GlideUrl glideUrl;

    public InputStream stream;
    public ResponseBody responseBody;
    /**
     * Volatile because cancel may run on a different thread than loadData, which assigns it.
     */
    public volatile okhttp3.Call call;
    public DataFetcher.DataCallback<? super InputStream> callback;

    public OkHttpFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.glideUrl = url;
    }

    @NonNull
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void cleanup() {
        try {
            if (stream != null) stream.close();
        } catch (IOException ignored) {
        }
        if (responseBody != null) responseBody.close();
        callback = null;
    }

    @Override
    public final void cancel() {
        // Reads the field once so the null check and the cancel act on the same call.
        final Call local = call;
        if (local != null) local.cancel();
    }

    @NonNull
    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void loadData(@NonNull Priority priority,
                        @NonNull final DataFetcher.DataCallback<? super InputStream> map) {
        final Request.Builder builder = new Request.Builder().url(glideUrl.toStringUrl());
        for (Map.Entry<String, String> entry : glideUrl.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        final Request request = builder.build();
        // Stored before enqueueing, because the OkHttp callbacks read it as soon as the call
        // completes.
        this.callback = map;
        call = client.newCall(request);
        call.enqueue(this);
    }

    @Override
    public final void onFailure(@NonNull final Call call,
                                @NonNull final IOException e) {
        if (Log.isLoggable("OkHttpFetcher", Log.DEBUG)) Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        callback.onLoadFailed(e);
    }

    @Override
    public final void onResponse(@NonNull final Call call,
                                 @NonNull final Response response) {
        // Kept even for unsuccessful responses so that cleanup can still close the body.
        responseBody = response.body();
        if (response.isSuccessful()) {
            Preconditions.checkNotNull(responseBody);
            long contentLength = responseBody.contentLength();
            InputStream inputStream = responseBody.byteStream();
            // Wraps the body stream so that reads are checked against the reported content length.
            stream = ContentLengthInputStream.obtain(inputStream, contentLength);
            callback.onDataReady(stream);
        } else {
            // Non-2xx responses become an HttpException that carries the status message and code.
            callback.onLoadFailed(new HttpException(response.message(), response.code(), null));
        }
    }
}
