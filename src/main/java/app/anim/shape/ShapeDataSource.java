/*
 * Contract for shape keyframe sources: expose the keyframes, report whether they are static, and
 * build the matching animation.
 */
package app.anim.shape;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public interface ShapeDataSource {
    public abstract BaseKeyframeAnimation createContent();

    public abstract List getKeyframes();

    public abstract boolean isStatic();
}
