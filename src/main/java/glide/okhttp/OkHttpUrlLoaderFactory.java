package glide.okhttp;

import f4.h0_2;
import f4.i0_2;
import f4.q0_2;

import ui.j1_2;
import ui.o_2;

public final class OkHttpUrlLoaderFactory implements i0_2 {
    public final o_2 client;
    // Created lazily and shared by every factory built with the no-arg constructor
    public static volatile j1_2 sharedClient;

    public OkHttpUrlLoaderFactory() {
        // Double-checked locking. The volatile field makes the built client visible to every
        // thread, and the lock ensures only one is ever created.
        if (sharedClient == null) {
            synchronized (OkHttpUrlLoaderFactory.class) {
                if (sharedClient == null) {
                    sharedClient = new j1_2();
                }
            }
        }

        this.client = sharedClient;
    }

    /**
     * This uses the caller's client instead of the shared one.
     */
    public OkHttpUrlLoaderFactory(o_2 client) {
        this.client = client;
    }

    @Override
    public final h0_2 b(q0_2 multiFactory) {
        return new OkHttpUrlLoader(this.client);
    }

    @Override
    public final void c() {
    }
}
