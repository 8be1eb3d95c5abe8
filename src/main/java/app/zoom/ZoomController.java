/*
 * Applies relative zoom steps to the attacher's matrix about a focus point. A zoom-in is refused
 * once the current scale reaches maxScale, while factors below 1 always apply. For example, with a
 * max of 3 at scale 3, a factor of 1.2 is ignored and 0.9 is applied.
 */
package app.zoom;

public final class ZoomController {
    public final ImageAttacher attacher;

    public void scaleBy(float scaleFactor, float focusX, float focusY) {
        ImageAttacher imageAttacher = this.attacher;
        if (imageAttacher.getScale() < imageAttacher.maxScale || scaleFactor < 1.0f) {
            imageAttacher.transformMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            imageAttacher.applyMatrix();
        }
    }

    public ZoomController(ImageAttacher imageAttacher) {
        this.attacher = imageAttacher;
    }
}
