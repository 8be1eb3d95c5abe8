package glide.okhttp;

import android.content.Context;

import com.bumptech.glide.f_2;

import p4.b_2;

public final class OkHttpGlideModule extends b_2 {
    @Override
    public final void a(Context context, com.bumptech.glide.b_2 glide, f_2 registry) {
        // The no-arg factory is used, so all loads share one lazily created client.
        registry.k(new OkHttpUrlLoaderFactory());
    }
}
