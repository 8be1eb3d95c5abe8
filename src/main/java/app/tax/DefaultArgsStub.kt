/*
 * An open base class whose constructor accepts a nullable DefaultConstructorMarker and does not
 * use it.
 */
package app.tax

import kotlin.jvm.internal.DefaultConstructorMarker

open class DefaultArgsStub(marker: DefaultConstructorMarker?)
