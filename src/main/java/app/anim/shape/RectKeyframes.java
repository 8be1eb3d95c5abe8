/*
 * Holds a keyframe list through the shared base class; createContent casts the stored value to a
 * raw List and builds a PointKeyframeAnimation from it.
 */
package app.anim.shape;

import animatablebase.KeyframeValueBase;

import java.util.List;

import keyframe.Keyframe;

import keyframeanimation.KeyframeAnimation;
import keyframeanimation.PointKeyframeAnimation;

public final class RectKeyframes extends KeyframeValueBase {
    public RectKeyframes(List<Keyframe> list) {
        super(list, 3);
    }

    @Override
    public final KeyframeAnimation createContent() {
        return new PointKeyframeAnimation((List) this.value);
    }
}
