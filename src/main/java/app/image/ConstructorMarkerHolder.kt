/*
 * Holds no state; its constructor takes a DefaultConstructorMarker and ignores it.
 */
package app.image

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder(
    @Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?,
)
