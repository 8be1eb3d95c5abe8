package app.tax

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Takes a DefaultConstructorMarker, the Kotlin marker type for synthetic default-argument
 * constructors.
 */
internal class DefaultArgsStub(marker: DefaultConstructorMarker?)
