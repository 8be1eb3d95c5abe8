package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load listener of ImageUtils: kind 0 and 1 are SVG pictures (drawn in software on the view),
 * kind 2 a bitmap. The loaded image goes to the [ImageLoadListener] as a Bitmap; a failed load
 * as onLoadCleared. The listener may be null.
 */
public final class ImageLoadCallback<T> implements RequestListener<T> {
    public final ImageLoadListener listener;
    public final ImageView imageView;
    public final int kind;

    public ImageLoadCallback(ImageLoadListener listener, ImageView imageView, int kind) {
        this.listener = listener;
        this.imageView = imageView;
        this.kind = kind;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<T> target, boolean isFirstResource) {
        if (listener != null) listener.onLoadCleared();
        return false;
    }

    @Override
    public boolean onResourceReady(T resource, Object model, Target<T> target, DataSource dataSource, boolean isFirstResource) {
        // A PictureDrawable is not drawn by a hardware layer.
        if (kind != 2) imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (listener != null) {
            listener.onResourceReady(resource instanceof Bitmap ? (Bitmap) resource
                    : ImageLoadTargetListener.toBitmap((Drawable) resource));
        }
        return false;
    }
}
