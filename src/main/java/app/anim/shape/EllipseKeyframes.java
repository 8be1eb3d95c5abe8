/*
 * Holds a keyframe list through the shared base class; createContent casts the stored value to a
 * raw List and builds an EllipseKeyframeAnimation from it.
 */
package app.anim.shape;

import animatablebase.KeyframeValueBase;

import java.util.List;

import keyframe.Keyframe;

import keyframeanimation.EllipseKeyframeAnimation;
import keyframeanimation.KeyframeAnimation;

public final class EllipseKeyframes extends KeyframeValueBase {
    public EllipseKeyframes(List<Keyframe> list) {
        super(list, 3);
    }

    @Override
    public final KeyframeAnimation createContent() {
        return new EllipseKeyframeAnimation((List) this.value);
    }
}
