/*
 * Keyframe holder built from either one KeyframeValue or a keyframe list, both passed straight to
 * the base class; createContent casts the stored value to a raw List and builds a
 * PolystarKeyframeAnimation.
 */
package app.anim.shape;

import animatablebase.KeyframeValueBase;

import java.util.List;

import keyframe.Keyframe;
import keyframe.KeyframeValue;

import keyframeanimation.KeyframeAnimation;
import keyframeanimation.PolystarKeyframeAnimation;

public final class PolystarKeyframes extends KeyframeValueBase {
    public PolystarKeyframes(KeyframeValue keyframeValue) {
        super(keyframeValue);
    }

    @Override
    public final KeyframeAnimation createContent() {
        return new PolystarKeyframeAnimation((List) this.value);
    }

    public PolystarKeyframes(List<Keyframe> list) {
        super(list, 3);
    }
}
