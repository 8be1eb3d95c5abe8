/*
 * Fetches one image over OkHttp for Glide and delivers it as an InputStream. loadData builds a
 * request from the GlideUrl's URL and headers and enqueues it. OkHttp later calls onResponse or
 * onFailure on its own thread, and each passes the stream or the error to the Glide callback that
 * loadData stored. cleanup closes the stream and body kept by onResponse and drops the callback.
 * cancel aborts the call if loadData has started one. loadData has to run before either callback,
 * because both use the callback it stores.
 */
package glide.okhttp;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpStreamFetcher implements DataFetcher<InputStream>, Callback {
    public final Call.Factory client;
    public final GlideUrl glideUrl;
    /**
     * Set only after a successful response, and closed by cleanup.
     */
    public InputStream stream;
    public ResponseBody responseBody;
    public DataFetcher.DataCallback<? super InputStream> callback;
    /**
     * Volatile so that cancel, which Glide can call from another thread, sees the call that
     * loadData stored.
     */
    public volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final void onFailure(Call failedCall, IOException e) {
        // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
        // this tag.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        this.callback.onLoadFailed(e);
    }

    @Override
    public final void cleanup() {
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        ResponseBody responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }

        // Releases the Glide callback so the fetcher no longer holds a reference to it once the
        // load has ended.
        this.callback = null;
    }

    @Override
    public final void cancel() {
        // This is null if loadData() has not started a call yet. The volatile field is read once so the
        // check and the cancel see the same call.
        Call inFlightCall = this.call;
        if (inFlightCall != null) {
            inFlightCall.cancel();
        }
    }

    @Override
    public final void onResponse(Call finishedCall, Response response) {
        // The body is kept even for error responses so cleanup() can close it.
        this.responseBody = response.body();
        if (response.isSuccessful()) {
            Preconditions.checkNotNull(this.responseBody);
            long contentLength = this.responseBody.contentLength();
            // Glide's ContentLengthInputStream raises an IOException if the stream ends before
            // contentLength bytes have been read.
            this.stream = ContentLengthInputStream.obtain(this.responseBody.byteStream(), contentLength);
            this.callback.onDataReady(this.stream);
        } else {
            // Any status outside 200 to 299 becomes an HttpException that carries the message and
            // the status code; for example, a 404 reports code 404.
            this.callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.glideUrl.toStringUrl());
        // Each header that the GlideUrl carries is copied onto the request.
        for (Map.Entry headerEntry : (Set<Map.Entry>) (Set) this.glideUrl.getHeaders().entrySet()) {
            String key = (String) headerEntry.getKey();
            requestBuilder.addHeader(key, (String) headerEntry.getValue());
        }

        Request request = requestBuilder.build();
        // The callback is stored before enqueue because onResponse or onFailure can run as soon as
        // the call is queued.
        this.callback = callback;
        this.call = this.client.newCall(request);
        this.call.enqueue(this);
    }

    @Override
    public final DataSource getDataSource() {
        // The data always comes from the network, so Glide caches it as remote data.
        return DataSource.REMOTE;
    }
}
