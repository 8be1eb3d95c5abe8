/*
 * Holds a keyframe list through the shared base class; createContent casts the stored value to a
 * raw List and builds a FillKeyframeAnimation from it.
 */
package app.anim.shape;

import animatablebase.KeyframeValueBase;

import java.util.List;

import keyframe.Keyframe;

import keyframeanimation.FillKeyframeAnimation;
import keyframeanimation.KeyframeAnimation;

public final class FillKeyframes extends KeyframeValueBase {
    public FillKeyframes(List<Keyframe> list) {
        super(list, 3);
    }

    @Override
    public final KeyframeAnimation createContent() {
        return new FillKeyframeAnimation((List) this.value);
    }
}
