/*
 * Turns a GlideUrl into Glide load data that is fetched by an OkHttpStreamFetcher. Width, height
 * and options do not change the request.
 */
package glide.okhttp;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

import okhttp3.Call;

public final class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Each fetcher built by this loader receives this same client, so all of its loads share it.
     */
    public final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public final ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // The same object is the cache key and the fetcher's source.
        return new ModelLoader.LoadData<>(
                model,
                new OkHttpStreamFetcher(client, model)
        );
    }

    @Override
    public final boolean handles(GlideUrl model) {
        // Every model is accepted.
        return true;
    }
}
