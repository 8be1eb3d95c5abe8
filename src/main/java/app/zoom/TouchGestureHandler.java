/*
 * Tracks one pointer across touch events to drag the zoomable image and start flings. Down records
 * the pointer, its position and a fresh VelocityTracker. Move translates the attacher's matrix
 * once movement passes the touch slop and decides whether the parent may intercept. Up measures
 * velocity and, at or above the platform minimum, posts a FlingRunner limited to the image's
 * scrollable range. A secondary pointer-up hands tracking to the other pointer, and up or cancel
 * releases the tracker. activePointerIndex is recomputed after every event for use on the next
 * one.
 */
package app.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public final class TouchGestureHandler {
    /**
     * -1 means no pointer is active, and the index lookup then falls back to pointer id 0.
     */
    public int activePointerId = -1;
    /**
     * Computed at the end of onTouchEvent from the previous event's pointers. The getX and getY
     * fallbacks cover an index that is invalid for the current event.
     */
    public int activePointerIndex = 0;
    /**
     * Scaled minimum fling velocity in pixels per second, compared with the tracker's velocity
     * computed over 1000 ms.
     */
    public final float minFlingVelocity;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Scaled distance a pointer must move from the down position before a drag begins.
     */
    public final float touchSlop;
    public final ZoomController zoomController;
    public VelocityTracker velocityTracker;
    /**
     * Cleared on down; once set it stays true until the next down.
     */
    public boolean isDragging;
    public float lastX;
    public float lastY;

    public void onTouchEvent(MotionEvent motionEvent) {
        // Masking with 255 drops the pointer-index bits, leaving 0 for down, 1 for up, 2 for move,
        // 3 for cancel and 6 for pointer up.
        int action = motionEvent.getAction() & 255;
        int fallbackPointerId = 0;
        if (action != 0) {
            if (action == 1) {
                this.activePointerId = -1;
                // A fling is considered only after a drag has started and while a tracker exists.
                if (this.isDragging && this.velocityTracker != null) {
                    float x;
                    // An invalid index makes the indexed getX throw, and the first pointer's
                    // coordinate is used instead.
                    try {
                        x = motionEvent.getX(this.activePointerIndex);
                    } catch (Exception e) {
                        x = motionEvent.getX();
                    }
                    this.lastX = x;
                    float y;
                    try {
                        y = motionEvent.getY(this.activePointerIndex);
                    } catch (Exception e) {
                        y = motionEvent.getY();
                    }
                    this.lastY = y;
                    this.velocityTracker.addMovement(motionEvent);
                    // Units of 1000 give velocity in pixels per second.
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float xVelocity = this.velocityTracker.getXVelocity();
                    float yVelocity = this.velocityTracker.getYVelocity();
                    // The faster axis decides. With a minimum of 150, velocities of (-200, 90)
                    // fling, while (100, -90) do not.
                    if (Math.max(Math.abs(xVelocity), Math.abs(yVelocity)) >= this.minFlingVelocity) {
                        ImageAttacher imageAttacher = this.zoomController.attacher;
                        // The runner is stored on the attacher as currentFlingRunner before it is
                        // posted.
                        FlingRunner flingRunner = new FlingRunner(imageAttacher, imageAttacher.imageView.getContext());
                        imageAttacher.currentFlingRunner = flingRunner;
                        View view = imageAttacher.imageView;
                        // Padding is subtracted, so the scroll range is measured against the area
                        // the image is drawn in.
                        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
                        // Both velocities are negated because the scroller tracks scroll offset,
                        // which runs opposite to the finger.
                        int velocityX = (int) (-xVelocity);
                        int velocityY = (int) (-yVelocity);
                        ImageAttacher flingAttacher = flingRunner.attacher;
                        flingAttacher.checkMatrixBounds();
                        Matrix matrix = flingAttacher.getDrawMatrix();
                        Drawable drawable = flingAttacher.imageView.getDrawable();
                        RectF rect;
                        if (drawable != null) {
                            rect = flingAttacher.displayRect;
                            rect.set(0.0f, 0.0f, (float) drawable.getIntrinsicWidth(), (float) drawable.getIntrinsicHeight());
                            matrix.mapRect(rect);
                        } else {
                            rect = null;
                        }
                        if (rect != null) {
                            // The offset starts at minus the image's left edge, so an edge at -120
                            // gives a start of 120.
                            int startX = Math.round(-rect.left);
                            float width = viewWidth;
                            int maxX;
                            int minX;
                            // A 1500-wide image in a 1000-wide view may scroll over 0..500. An
                            // image no wider than the view collapses the range to its current
                            // offset, so it does not move horizontally.
                            if (width < rect.width()) {
                                maxX = Math.round(rect.width() - width);
                                minX = 0;
                            } else {
                                maxX = startX;
                                minX = maxX;
                            }
                            int startY = Math.round(-rect.top);
                            float height = viewHeight;
                            int maxY;
                            int minY;
                            // The same rule applies vertically to the image height against the
                            // padded view height.
                            if (height < rect.height()) {
                                maxY = Math.round(rect.height() - height);
                                minY = 0;
                            } else {
                                maxY = startY;
                                minY = maxY;
                            }
                            flingRunner.lastX = startX;
                            flingRunner.lastY = startY;
                            // The fling starts unless both offsets already sit at their maximum.
                            // The runner is posted either way, and a new OverScroller reports
                            // itself finished, so that run returns at once.
                            if (startX != maxX || startY != maxY) {
                                flingRunner.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
                            }
                        }
                        view.post(imageAttacher.currentFlingRunner);
                    }
                }
                // The tracker is recycled on every up, fling or not, and the field is nulled so
                // later events never reach a recycled tracker.
                if (this.velocityTracker != null) {
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                }
            } else if (action != 2) {
                if (action != 3) {
                    if (action == 6) {
                        // Bits 8 to 15 hold the index of the pointer that went up.
                        int pointerIndex = (motionEvent.getAction() & 65280) >> 8;
                        if (motionEvent.getPointerId(pointerIndex) == this.activePointerId) {
                            // Tracking moves to the other of the first two pointers, and lastX and
                            // lastY jump to its position so the next move does not see a sudden
                            // delta.
                            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                            this.activePointerId = motionEvent.getPointerId(newPointerIndex);
                            this.lastX = motionEvent.getX(newPointerIndex);
                            this.lastY = motionEvent.getY(newPointerIndex);
                        }
                    }
                } else {
                    // Cancel ends tracking and releases the tracker without any fling.
                    this.activePointerId = -1;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                        this.velocityTracker = null;
                    }
                }
            } else {
                float x;
                try {
                    x = motionEvent.getX(this.activePointerIndex);
                } catch (Exception e) {
                    x = motionEvent.getX();
                }
                float y;
                try {
                    y = motionEvent.getY(this.activePointerIndex);
                } catch (Exception e) {
                    y = motionEvent.getY();
                }
                float dx = x - this.lastX;
                float dy = y - this.lastY;
                if (!this.isDragging) {
                    // The slop test uses straight-line distance. With a slop of 8, a move of (6,
                    // 6), about 8.49, starts a drag and (5, 5), about 7.07, does not.
                    this.isDragging = Math.sqrt((double) ((dy * dy) + (dx * dx))) >= this.touchSlop;
                }
                if (this.isDragging) {
                    ImageAttacher imageAttacher = this.zoomController.attacher;
                    // Translation is skipped while a pinch is in progress, so scale and drag never
                    // move the image in the same event.
                    if (!imageAttacher.touchHandler.scaleDetector.isInProgress()) {
                        imageAttacher.transformMatrix.postTranslate(dx, dy);
                        imageAttacher.applyMatrix();
                        ViewParent parent = imageAttacher.imageView.getParent();
                        if (imageAttacher.allowParentInterceptOnEdge && !imageAttacher.touchHandler.scaleDetector.isInProgress() && !imageAttacher.blockParentIntercept) {
                            // Horizontal value 2 always releases the parent. Horizontal 0 releases
                            // it on a rightward drag of at least one pixel and 1 on a leftward
                            // one. Vertical 0 and 1 do the same for downward and upward drags.
                            int horizontalEdge = imageAttacher.horizontalScrollEdge;
                            int verticalEdge = imageAttacher.verticalScrollEdge;
                            // let the parent take over once the image is dragged past one of its edges
                            if (horizontalEdge == 2
                                    || (horizontalEdge == 0 && dx >= 1.0f)
                                    || (horizontalEdge == 1 && dx <= -1.0f)
                                    || (verticalEdge == 0 && dy >= 1.0f)
                                    || (verticalEdge == 1 && dy <= -1.0f)) {
                                if (parent != null) {
                                    parent.requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        } else if (parent != null) {
                            // When edge handover is not allowed, or a pinch or block is active,
                            // the parent is kept from intercepting this drag.
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // The last position updates only while dragging, so before the slop is crossed
                    // the distance is measured from the down position.
                    this.lastX = x;
                    this.lastY = y;
                    if (this.velocityTracker != null) {
                        this.velocityTracker.addMovement(motionEvent);
                    }
                }
            }
        } else {
            // Down always makes the first pointer active and starts a new tracker for the gesture.
            this.activePointerId = motionEvent.getPointerId(0);
            this.velocityTracker = VelocityTracker.obtain();
            if (this.velocityTracker != null) {
                this.velocityTracker.addMovement(motionEvent);
            }
            float x;
            try {
                x = motionEvent.getX(this.activePointerIndex);
            } catch (Exception e) {
                x = motionEvent.getX();
            }
            this.lastX = x;
            float y;
            try {
                y = motionEvent.getY(this.activePointerIndex);
            } catch (Exception e) {
                y = motionEvent.getY();
            }
            this.lastY = y;
            this.isDragging = false;
        }
        int pointerId = this.activePointerId;
        // findPointerIndex returns -1 for an id missing from this event, which the getX and getY
        // fallbacks then absorb.
        this.activePointerIndex = motionEvent.findPointerIndex(pointerId != -1 ? pointerId : fallbackPointerId);
    }

    /**
     * Slop and fling threshold come from the context's ViewConfiguration so they scale with screen
     * density, and pinches go to a ScaleListener bound to this handler.
     */
    public TouchGestureHandler(Context context, ZoomController zoomController) {
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        this.minFlingVelocity = (float) viewConfiguration.getScaledMinimumFlingVelocity();
        this.touchSlop = (float) viewConfiguration.getScaledTouchSlop();
        this.zoomController = zoomController;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
    }
}
