/*
 * Keyframe holder whose createContent casts the stored value to a raw List and builds an
 * IntegerKeyframeAnimation. The no-argument constructor hands the base class the single value 100
 * instead of a keyframe list.
 */
package app.anim.shape;

import animatablebase.KeyframeValueBase;

import java.util.List;

import keyframe.Keyframe;

import keyframeanimation.IntegerKeyframeAnimation;
import keyframeanimation.KeyframeAnimation;

public final class IntegerKeyframes extends KeyframeValueBase {
    public IntegerKeyframes() {
        super(Integer.valueOf(100));
    }

    @Override
    public final KeyframeAnimation createContent() {
        return new IntegerKeyframeAnimation((List) this.value);
    }

    public IntegerKeyframes(List<Keyframe> list) {
        super(list, 3);
    }
}
