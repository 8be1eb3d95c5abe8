package app.animation;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import app.font.FontKey;
import app.log.Logger;

public final class LottieAssets {

    public final HashMap fontMap = new HashMap();

    public final AssetManager assetManager;
    public final String fontExtension = ".ttf";
    public final FontKey textDelegate = new FontKey();

    public final HashMap imageMap = new HashMap();

    /**
     * Assets can only be reached through a View's context. Any other callback leaves assetManager
     * null.
     */
    public LottieAssets(Drawable.Callback callback, com.airbnb.lottie.a_2 loadedComposition) {
        if (!(callback instanceof View)) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
        } else {
            this.assetManager = ((View) callback).getContext().getAssets();
        }
    }
}
