/*
 * Makes Glide load GlideUrl models as InputStreams through OkHttp. Glide calls registerComponents
 * while it builds its registry.
 */
package glide.okhttp;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

public final class OkHttpGlideModule extends LibraryGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        // replace removes every loader already registered for GlideUrl to InputStream, so only the
        // OkHttp loader handles these loads.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoaderFactory());
    }
}
