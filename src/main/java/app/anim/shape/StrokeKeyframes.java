package app.anim.shape;

import animatablebase.KeyframeValueBase;

import java.util.List;

import keyframe.Keyframe;

import keyframeanimation.KeyframeAnimation;
import keyframeanimation.StrokeKeyframeAnimation;

/**
 * Each createContent call wraps the same keyframe list in a new stroke animation.
 */
public final class StrokeKeyframes extends KeyframeValueBase {
    public StrokeKeyframes(List<Keyframe> list) {
        super(list, 3);
    }

    @Override
    public final KeyframeAnimation createContent() {
        return new StrokeKeyframeAnimation((List) this.value);
    }
}
