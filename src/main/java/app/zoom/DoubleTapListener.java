/*
 * Handles taps on the zoomable image owned by an ImageAttacher. A double tap steps the scale from
 * medium to max and then back to min, animated about the tap point. A single tap first notifies
 * the attacher's click listener. It then maps the drawable's intrinsic bounds through the current
 * draw matrix and reports whether the tap fell inside that on-screen rectangle.
 */
package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class DoubleTapListener implements GestureDetector.OnDoubleTapListener {
    public final ImageAttacher attacher;

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        ImageAttacher imageAttacher = this.attacher;
        try {
            float scale = imageAttacher.getScale();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            float mediumScale = imageAttacher.mediumScale;
            // Example with min 1, medium 1.75 and max 3: a tap at scale 1 goes to 1.75, a tap at
            // 1.75 goes to 3, and a tap at 3 or above returns to 1.
            if (scale < mediumScale) {
                imageAttacher.setScale(mediumScale, x, y, true);
            } else {
                // In this branch the test always holds, so a scale already at or above maxScale
                // falls through to minScale.
                if (scale >= mediumScale) {
                    float maxScale = imageAttacher.maxScale;
                    if (scale < maxScale) {
                        imageAttacher.setScale(maxScale, x, y, true);
                        return true;
                    }
                }
                imageAttacher.setScale(imageAttacher.minScale, x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
            // the tap is consumed even if the event could not be read
        }
        return true;
    }

    public DoubleTapListener(ImageAttacher imageAttacher) {
        this.attacher = imageAttacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        ImageAttacher imageAttacher = this.attacher;
        View.OnClickListener onClickListener = imageAttacher.onClickListener;
        if (onClickListener != null) {
            onClickListener.onClick(imageAttacher.imageView);
        }
        imageAttacher.checkMatrixBounds();
        Matrix matrix = imageAttacher.getDrawMatrix();
        Drawable drawable = imageAttacher.imageView.getDrawable();
        RectF rectF;
        if (drawable != null) {
            // The attacher's shared displayRect is overwritten in place and not allocated anew.
            rectF = imageAttacher.displayRect;
            rectF.set(0.0f, 0.0f, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
            matrix.mapRect(rectF);
        } else {
            rectF = null;
        }
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Returns true only for taps inside the displayed image, so taps on the empty area around
        // a small image return false. Without a drawable the result is always false.
        if (rectF != null && rectF.contains(x, y)) {
            rectF.width();
            rectF.height();
            return true;
        }
        return false;
    }
}
