package glide.okhttp;

import f4.g0_2;
import f4.h0_2;
import f4.v_2;

import ui.o_2;

import x3.h_2;

public final class OkHttpUrlLoader implements h0_2 {
    public final o_2 client;

    public OkHttpUrlLoader(o_2 client) {
        this.client = client;
    }

    @Override
    public final g0_2 a(Object model, int width, int height, h_2 options) {
        // The model must be a v_2. The same object is passed to g0_2 and to the fetcher.
        return new g0_2(
                (v_2) model,
                new OkHttpStreamFetcher(client, (v_2) model)
        );
    }

    @Override
    public final boolean b(Object model) {
        // Every model is accepted, so the cast in a() is the only type check.
        return true;
    }
}
