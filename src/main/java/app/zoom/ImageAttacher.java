package app.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch (ScaleListener), drag and fling (TouchGestureHandler,
 * FlingRunner), double tap through medium and max scale (DoubleTapListener), all applied to
 * [transformMatrix] on top of the fit-centre [baseMatrix].
 */
public final class ImageAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {
    public final ImageView imageView;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];
    public float minScale = 1.0f;
    public float mediumScale = 1.75f;
    public float maxScale = 3.0f;
    public int zoomDuration = 200;
    public Interpolator interpolator = new AccelerateDecelerateInterpolator();
    public final ZoomController zoomController;
    public final TouchGestureHandler touchHandler;
    public final GestureDetector gestureDetector;
    public View.OnClickListener onClickListener;
    public View.OnLongClickListener onLongClickListener;
    public FlingRunner currentFlingRunner;
    public boolean allowParentInterceptOnEdge = true;
    public boolean blockParentIntercept;
    /** -1 none, 0 left/top, 1 right/bottom, 2 both edges reached. */
    public int horizontalScrollEdge = 2;
    public int verticalScrollEdge = 2;

    public ImageAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        zoomController = new ZoomController(this);
        touchHandler = new TouchGestureHandler(imageView.getContext(), zoomController);
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureListener(this));
        gestureDetector.setOnDoubleTapListener(new DoubleTapListener(this));
        update();
    }

    public float getScale() {
        transformMatrix.getValues(matrixValues);
        return (float) Math.sqrt(Math.pow(matrixValues[Matrix.MSCALE_X], 2) + Math.pow(matrixValues[Matrix.MSKEW_Y], 2));
    }

    public void setScale(float scale, float focusX, float focusY, boolean animate) {
        if (animate) {
            imageView.post(new ZoomAnimation(this, getScale(), scale, focusX, focusY));
        } else {
            transformMatrix.setScale(scale, scale, focusX, focusY);
            applyMatrix();
        }
    }

    public Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        return drawMatrix;
    }

    public void applyMatrix() {
        if (checkMatrixBounds()) {
            imageView.setImageMatrix(getDrawMatrix());
        }
    }

    /** Keeps the image inside the view (centred on an axis where it fits) and notes the edges reached. */
    public boolean checkMatrixBounds() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) return false;
        RectF rect = displayRect;
        rect.set(0.0f, 0.0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(rect);
        float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        float deltaX;
        float deltaY;
        if (rect.height() <= viewHeight) {
            deltaY = (viewHeight - rect.height()) / 2 - rect.top;
            verticalScrollEdge = 2;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
            verticalScrollEdge = 0;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
            verticalScrollEdge = 1;
        } else {
            deltaY = 0;
            verticalScrollEdge = -1;
        }
        if (rect.width() <= viewWidth) {
            deltaX = (viewWidth - rect.width()) / 2 - rect.left;
            horizontalScrollEdge = 2;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
            horizontalScrollEdge = 0;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            horizontalScrollEdge = 1;
        } else {
            deltaX = 0;
            horizontalScrollEdge = -1;
        }
        transformMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /** Fits the drawable in the view again and drops any zoom; call after the image changes. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        baseMatrix.reset();
        if (drawable != null) {
            float viewWidth = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewHeight = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        transformMatrix.reset();
        applyMatrix();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (imageView.getDrawable() == null) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            ViewParent parent = view.getParent();
            if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
            if (currentFlingRunner != null) {
                currentFlingRunner.scroller.forceFinished(true);
                currentFlingRunner = null;
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getScale() < minScale) {
            checkMatrixBounds();
            RectF rect = displayRect;
            view.post(new ZoomAnimation(this, getScale(), minScale, rect.centerX(), rect.centerY()));
        }
        touchHandler.scaleDetector.onTouchEvent(event);
        touchHandler.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            update();
        }
    }
}
