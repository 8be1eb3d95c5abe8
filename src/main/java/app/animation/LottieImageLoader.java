/*
 * Prepares Lottie image loading for a drawable by normalising the images folder path, taking the
 * Context from the host view and keeping the asset map that setBitmap writes into. Without a View
 * host, context is null and the map is a new empty one, so every asset lookup finds nothing.
 */
package app.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieImageAsset;

import java.util.HashMap;
import java.util.Map;

import com.airbnb.lottie.utils.Logger;

public final class LottieImageLoader {
    public final Context context;
    public static final Object lock = new Object();
    public final Map imageAssets;
    public String imagesFolder;

    public LottieImageLoader(Drawable.Callback callback, String imagesFolder, com.airbnb.lottie.ImageAssetDelegate lottieComposition, Map<String, LottieImageAsset> imageAssets) {
        this.imagesFolder = imagesFolder;
        // Appends a trailing slash so the folder and a file name can be joined directly; "images"
        // becomes "images/", while a null or empty folder stays as it is.
        if (!TextUtils.isEmpty(imagesFolder)) {
            char last = imagesFolder.charAt(imagesFolder.length() - 1);
            if (last != '/') {
                this.imagesFolder = this.imagesFolder + '/';
            }
        }
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.imageAssets = new HashMap();
            this.context = null;
        } else {
            this.context = ((View) callback).getContext();
            this.imageAssets = imageAssets;
        }
    }

    public final void setBitmap(String assetName, Bitmap bitmap) {
        // Writes go through one static lock shared by all loader instances. An asset name that is
        // not in the map makes get return null, and the call then throws NullPointerException.
        Object object = LottieImageLoader.lock;
        synchronized (object) {
            ((LottieImageAsset) this.imageAssets.get(assetName)).setBitmap(bitmap);
        }
    }

}
