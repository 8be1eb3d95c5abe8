/*
 * Holds per-drawable asset state for Lottie text rendering: font and image lookup maps, a reusable
 * key pair, the ".ttf" extension and the AssetManager taken from the host view. When the callback
 * is not a View, a warning is logged and assetManager stays null, so callers must check it before
 * loading.
 */
package app.animation;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;

import com.airbnb.lottie.model.MutablePair;
import com.airbnb.lottie.utils.Logger;

public final class LottieAssets {

    public final HashMap fontMap = new HashMap();

    public final AssetManager assetManager;
    public final String fontExtension = ".ttf";
    public final MutablePair textDelegate = new MutablePair();

    public final HashMap imageMap = new HashMap();

    public LottieAssets(Drawable.Callback callback, com.airbnb.lottie.FontAssetDelegate loadedComposition) {
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assetManager = null;
        } else {
            this.assetManager = ((View) callback).getContext().getAssets();
        }
    }
}
