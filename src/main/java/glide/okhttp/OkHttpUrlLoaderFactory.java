/*
 * Builds OkHttpUrlLoaders for Glide using the factory's Call.Factory. That is either a client the
 * caller supplies or a single OkHttpClient, created on first use and reused by every factory built
 * with the no-arg constructor.
 */
package glide.okhttp;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkHttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
    public final Call.Factory client;
    // Created lazily and shared by every factory built with the no-arg constructor
    public static volatile OkHttpClient sharedClient;

    public OkHttpUrlLoaderFactory() {
        // The outer check skips the lock once the client exists. The inner check stops two threads
        // that both saw null from each creating a client.
        if (sharedClient == null) {
            synchronized (OkHttpUrlLoaderFactory.class) {
                if (sharedClient == null) {
                    sharedClient = new OkHttpClient();
                }
            }
        }

        this.client = sharedClient;
    }

    public OkHttpUrlLoaderFactory(Call.Factory client) {
        this.client = client;
    }

    @Override
    public final ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
        return new OkHttpUrlLoader(this.client);
    }

    @Override
    public final void teardown() {
    }
}
