/*
 * Declares three callbacks a caller implements: load start, a ready Bitmap, and clearing.
 */
package app.image;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    void onLoadStarted() ;
    void onResourceReady(Bitmap resource) ;
    void onLoadCleared() ;

}
