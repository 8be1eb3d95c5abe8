package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Target of ImageUtils.loadScaleImage: shows the loaded bitmap in the zoomable view and hides the
 * progress bar (which may be null) when the load ends either way.
 */
public final class ProgressListener extends CustomTarget<Bitmap> {
    public final ProgressBar progressBar;
    public final SubsamplingScaleImageView image;

    public ProgressListener(ProgressBar progressBar, SubsamplingScaleImageView image) {
        this.progressBar = progressBar;
        this.image = image;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        image.setImage(ImageSource.bitmap(resource));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
