/*
 * Runnable that animates a fling of the zoomed image with an OverScroller. On each frame it reads
 * the scroller's new position and translates the attacher's matrix by the change since the
 * previous frame, with the sign flipped because the scroller tracks scroll offset. It then applies
 * the matrix and reposts itself. lastX and lastY must be seeded with the fling's start offsets
 * before the first run.
 */
package app.zoom;

import android.content.Context;
import android.widget.OverScroller;

public final class FlingRunner implements Runnable {
    public final ImageAttacher attacher;
    public int lastX;
    public int lastY;
    public final OverScroller scroller;

    @Override
    public void run() {
        OverScroller overScroller = this.scroller;
        if (overScroller.isFinished()) {
            return;
        }
        if (overScroller.computeScrollOffset()) {
            int currX = overScroller.getCurrX();
            int currY = overScroller.getCurrY();
            ImageAttacher imageAttacher = this.attacher;
            // Example: lastX 100 and currX 130 move the image by -30 pixels.
            imageAttacher.transformMatrix.postTranslate((float) (this.lastX - currX), (float) (this.lastY - currY));
            imageAttacher.applyMatrix();
            this.lastX = currX;
            this.lastY = currY;
            imageAttacher.imageView.postOnAnimation(this);
        }
    }

    public FlingRunner(ImageAttacher imageAttacher, Context context) {
        this.attacher = imageAttacher;
        this.scroller = new OverScroller(context);
    }
}
