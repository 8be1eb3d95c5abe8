/*
 * Holds the keyframes of a shape and picks the animation type from them: a static first keyframe
 * gives a point animation, otherwise a path animation. isStatic is stricter and also requires
 * exactly one keyframe.
 */
package app.anim.shape;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

import com.airbnb.lottie.value.Keyframe;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

public final class ShapeData implements ShapeDataSource {
    public final List keyframes;

    public ShapeData() {
        // The default data is one keyframe at point (0, 0).
        this.keyframes = Collections.singletonList(new Keyframe(new PointF(0, 0)));
    }

    @Override
    public final BaseKeyframeAnimation createContent() {
        List list = this.keyframes;
        // Only the first keyframe is checked, so two static keyframes still give a
        // PointKeyframeAnimation while isStatic returns false; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        if (((Keyframe) list.get(0)).isStatic()) {
            return new PointKeyframeAnimation(list);
        }
        return new PathKeyframeAnimation(list);
    }

    @Override
    public final List getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        List list = this.keyframes;
        return list.size() == 1 && ((Keyframe) list.get(0)).isStatic();
    }

    public ShapeData(List<Keyframe> list) {
        this.keyframes = list;
    }
}
