/*
 * Holds a color keyframe list through the shared base class; createContent casts the stored value
 * to a raw List and builds a ColorKeyframeAnimation from it.
 */
package app.anim.shape;

import animatablebase.KeyframeValueBase;

import java.util.List;

import keyframe.Keyframe;

import keyframeanimation.ColorKeyframeAnimation;
import keyframeanimation.KeyframeAnimation;

public final class ColorKeyframes extends KeyframeValueBase {
    public ColorKeyframes(List<Keyframe> list) {
        super(list, 3);
    }

    @Override
    public final KeyframeAnimation createContent() {
        return new ColorKeyframeAnimation((List) this.value);
    }
}
