/*
 * Adds a module name, read from the XML attributes when the destination is inflated, to a
 * navigation destination. The module name is also part of equality and hashing. Both constructors
 * only pass their navigator to the base class, and the inflation override fills moduleName after
 * the base class has handled the same attributes.
 */
package app.navigation2

import android.content.Context
import android.util.AttributeSet
import androidx.navigation.n1_2
import androidx.navigation.p1_2
import destination.NavDestinationBase

/**
 * Custom navigation destination that carries the name of its associated dynamic module.
 */
class DynamicFragmentDestination : NavDestinationBase {

    /**
     * This destination's dynamic module name.
     */
    var moduleName: String? = null

    constructor(navGraphNavigator: p1_2) : super(navGraphNavigator)

    constructor(fragmentNavigator: n1_2) : super(fragmentNavigator)

    override fun h(context: Context, attrs: AttributeSet) {
        super.h(context, attrs)
        // If the attribute is absent, getString returns null and moduleName stays null. The typed
        // array is recycled once it has been read.
        context.obtainStyledAttributes(attrs, R.styleable.DynamicFragmentNavigator, 0, 0).apply {
            moduleName = getString(R.styleable.DynamicFragmentNavigator_moduleName)
            recycle()
        }
    }

    /**
     * Combines the base hash with the module name using the usual 31 multiplier, so destinations
     * that equals treats as equal hash alike. A null name adds 0.
     */
    override fun hashCode() = 31 * super.hashCode() + (moduleName?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is DynamicFragmentDestination) return false

        // Equal only when the base fields and the module names both match; a null name matches
        // only another null.
        return super.equals(other)
                && moduleName == other.moduleName
    }
}
