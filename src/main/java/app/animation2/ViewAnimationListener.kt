/*
 * Forwards each frame of a ValueAnimator to one of four actions, chosen by the integer type fixed
 * at construction. Type 0 advances an indicator drawable, type 1 scales a label, type 2
 * invalidates a view, and any other value rewrites a GradientDrawable's corner radii. target and
 * extra are untyped and are cast inside each branch. The caller must therefore pair each type with
 * the objects that branch expects, or the first frame throws ClassCastException.
 */
package app.animation2

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import com.ismaeldivita.chipnavigation.view.VerticalMenuItemView

class ViewAnimationListener(
    private val type: Int,
    private val target: Any?,
    private val extra: Any?,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Always selects the else branch, with the drawable as target and the menu item as extra.
     */
    constructor(item: VerticalMenuItemView, drawable: GradientDrawable) : this(3, drawable, item)

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val progress = animation.animatedValue as Float
                val drawable = target as IndicatorDrawable
                val state = extra as IndicatorState
                // The state is updated from the progress before the drawable applies it, and
                // invalidateSelf then requests a redraw with the new values.
                IndicatorDrawable.updateState(progress, state)
                drawable.applyProgress(progress, state, false)
                drawable.invalidateSelf()
            }
            1 -> {
                val scale = animation.animatedValue as Float
                val label = extra as TextView
                label.scaleX = scale
                label.scaleY = scale
            }
            2 -> {
                (extra as View).invalidate()
            }
            else -> {
                val radius = animation.animatedValue as Float
                val drawable = target as GradientDrawable
                val item = extra as VerticalMenuItemView
                // cornerRadii takes four x,y pairs: top-left, top-right, bottom-right,
                // bottom-left. In left-to-right layout, radius 12f and item.y 40f give
                // [12,12,40,40,40,40,12,12]. Right-to-left layout mirrors this, so the animated
                // radius moves to the right-hand corners.
                val radii =
                    if (drawable.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                        floatArrayOf(
                            radius,
                            radius,
                            item.y,
                            item.y,
                            item.y,
                            item.y,
                            radius,
                            radius,
                        )
                    } else {
                        floatArrayOf(
                            item.y,
                            item.y,
                            radius,
                            radius,
                            radius,
                            radius,
                            item.y,
                            item.y,
                        )
                    }
                drawable.cornerRadii = radii
            }
        }
    }
}
