/*
 * Shows a placeholder while an image loads, then swaps in the image view and resizes it so the
 * bitmap's longer side equals maxSize with its aspect ratio kept.
 */
package app.form;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.image.ImageLoadListener;

public final class ImageSizeCallback implements ImageLoadListener {
    public final ImageView imageView;
    public final LinearLayout placeholder;
    public final int maxSize;

    public ImageSizeCallback(ImageView imageView, LinearLayout placeholder, int maxSize) {
        this.imageView = imageView;
        this.placeholder = placeholder;
        this.maxSize = maxSize;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap) {
        ImageView imageView = this.imageView;
        imageView.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.GONE);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxSize = this.maxSize;
        // fit the longer side to maxSize and keep the aspect ratio
        if (width > height) {
            // Landscape keeps maxSize as the width. Example: a 400x200 bitmap with maxSize 300
            // gives 300x150, and integer division drops any fraction.
            height = (maxSize * height) / width;
        } else if (height > width) {
            // Portrait: from here maxSize carries the width. Example: a 200x400 bitmap with
            // maxSize 300 gives 150x300.
            int i = (width * maxSize) / height;
            height = maxSize;
            maxSize = i;
        } else {
            // A square bitmap gets maxSize on both sides.
            height = maxSize;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The cast holds only while the image view's parent is a LinearLayout; any other params
        // type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) layoutParams;
        layoutParams2.width = maxSize;
        layoutParams2.height = height;
        // Setting the params back makes the view take the new size on its next layout pass.
        imageView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onLoadStarted() {
        imageView.setVisibility(View.GONE);
        placeholder.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadCleared() {
        imageView.setVisibility(View.VISIBLE);
        placeholder.setVisibility(View.GONE);
    }
}
