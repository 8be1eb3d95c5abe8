package app.anim.shape;

import java.util.List;

import keyframeanimation.KeyframeAnimation;

/**
 * Keyframe source that can also build its own animation content.
 */
public interface ShapeDataSource {
    public abstract KeyframeAnimation createContent();

    public abstract List getKeyframes();

    public abstract boolean isStatic();
}
