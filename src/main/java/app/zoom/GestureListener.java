/*
 * Gesture listener for the zoomable image that passes long presses to the attacher's long-click
 * listener, if one is set, with the image view as argument. onFling returns false here;
 * TouchGestureHandler starts flings itself on pointer up.
 */
package app.zoom;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ImageAttacher attacher;

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        ImageAttacher imageAttacher = this.attacher;
        View.OnLongClickListener onLongClickListener = imageAttacher.onLongClickListener;
        if (onLongClickListener != null) {
            onLongClickListener.onLongClick(imageAttacher.imageView);
        }
    }

    public GestureListener(ImageAttacher imageAttacher) {
        this.attacher = imageAttacher;
    }
}
