package glide.okhttp;

import android.util.Log;

import com.bumptech.glide.load.HttpException;

import f4.v_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import ui.j1_2;
import ui.m1_2;
import ui.n1_2;
import ui.o_2;
import ui.q_2;
import ui.t1_2;
import ui.x1_2;

import xe.c0_2;

import y3.e_2;

import zi.j_2;

/**
 * Loads a Glide URL as an InputStream over one call, and is also that call's callback through b()
 * and d().
 */
public final class OkHttpStreamFetcher implements e_2, q_2 {
    public final o_2 client;
    public final v_2 glideUrl;
    public v4.d_2 stream;
    public x1_2 responseBody;
    public y3.d_2 callback;
    public volatile j_2 call;

    public OkHttpStreamFetcher(o_2 client, v_2 glideUrl) {
        this.client = client;
        this.glideUrl = glideUrl;
    }

    @Override
    public final Class a() {
        return InputStream.class;
    }

    @Override
    public final void b(IOException e) {
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", e);
        }
        // Network failures go straight to the Glide callback.
        this.callback.d(e);
    }

    @Override
    public final void c() {
        // A failed stream close is ignored so the response body is still closed.
        try {
            InputStream inputStream = this.stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        x1_2 responseBody = this.responseBody;
        if (responseBody != null) {
            responseBody.close();
        }

        // The callback is dropped only after both resources are released.
        this.callback = null;
    }

    @Override
    public final void cancel() {
        // This is null if e() has not started a call yet. The volatile field is read once so the
        // check and the cancel see the same call.
        j_2 inFlightCall = this.call;
        if (inFlightCall != null) {
            inFlightCall.cancel();
        }
    }

    @Override
    public final void d(t1_2 response) {
        // The body is kept even for error responses so c() can close it.
        this.responseBody = response.u;
        if (response.f()) {
            c0_2.g(this.responseBody);
            long contentLength = this.responseBody.a();
            this.stream = new v4.d_2(this.responseBody.j().o0(), contentLength);
            this.callback.f(this.stream);
        } else {
            // Every non-success response is reported as an HttpException.
            this.callback.d(new HttpException(response.q, response.r));
        }
    }

    @Override
    public final void e(com.bumptech.glide.e_2 priority, y3.d_2 callback) {
        m1_2 requestBuilder = new m1_2();
        requestBuilder.f(this.glideUrl.d());
        // Every header from the Glide URL is copied onto the request.
        for (Map.Entry headerEntry : (Set<Map.Entry>) this.glideUrl.b.a().entrySet()) {
            String key = (String) headerEntry.getKey();
            requestBuilder.c.a(key, (String) headerEntry.getValue());
        }

        n1_2 request = requestBuilder.a();
        // The callback must be set before the call starts, because b() and d() use it.
        this.callback = callback;
        // The client must be a j1_2, or this cast throws ClassCastException.
        j1_2 httpClient = (j1_2) this.client;
        this.call = new j_2(httpClient, request, false);
        this.call.e(this);
    }

    @Override
    public final x3.a_2 g() {
        return x3.a_2.REMOTE;
    }
}
