/*
 * Runnable that animates the image's scale from startScale to targetScale over the attacher's
 * zoomDuration, reposting itself each frame. Each run maps elapsed time through the interpolator,
 * capped at 1. Because ZoomController scales relatively, each run applies the ratio of the wanted
 * scale to the current scale.
 */
package app.zoom;

public final class ZoomAnimation implements Runnable {
    public final ImageAttacher attacher;
    public final float focusX;
    public final float focusY;
    public final long startTime;
    public final float startScale;
    public final float targetScale;

    @Override
    public void run() {
        float elapsed = (System.currentTimeMillis() - this.startTime) * 1.0f;
        ImageAttacher imageAttacher = this.attacher;
        float min = Math.min(1.0f, elapsed / ((float) imageAttacher.zoomDuration));
        float interpolation = imageAttacher.interpolator.getInterpolation(min);
        // Example: going from 1 to 3 with interpolation 0.5, the wanted scale is 2, so at a
        // current scale of 1.6 the factor is 1.25.
        float scale = ((this.targetScale - this.startScale) * interpolation + this.startScale) / imageAttacher.getScale();
        imageAttacher.zoomController.scaleBy(scale, this.focusX, this.focusY);
        // The animation stops only once the interpolator returns 1 for the capped input.
        if (interpolation < 1.0f) {
            imageAttacher.imageView.postOnAnimation(this);
        }
    }

    public ZoomAnimation(ImageAttacher imageAttacher, float startScale, float targetScale, float focusX, float focusY) {
        this.attacher = imageAttacher;
        this.focusX = focusX;
        this.focusY = focusY;
        this.startTime = System.currentTimeMillis();
        this.startScale = startScale;
        this.targetScale = targetScale;
    }
}
