package app.anim.shape;

import animatablebase.KeyframeValueBase;

import java.util.List;

import keyframe.Keyframe;

import keyframeanimation.KeyframeAnimation;
import keyframeanimation.ShapeKeyframeAnimation;

/**
 * Every createContent call builds a new animation over the same keyframe list.
 */
public final class ShapeKeyframes extends KeyframeValueBase {
    public ShapeKeyframes(List<Keyframe> list) {
        super(list, 3);
    }

    @Override
    public final KeyframeAnimation createContent() {
        return new ShapeKeyframeAnimation((List) this.value);
    }
}
