/*
 * Forwards values to upstream from the first one for which predicate returns false; values before
 * it that satisfy predicate are dropped.
 */
package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class DropWhileCollector(
    private val flag: Ref.BooleanRef,
    private val upstream: FlowCollector<Any?>,
    private val predicate: suspend (Any?) -> Boolean
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Once the shared flag is set, every later value passes without predicate being called
        // again.
        if (flag.element) {
            upstream.emit(value)
        } else if (predicate(value)) {
            // values are dropped while the predicate holds
        } else {
            flag.element = true
            upstream.emit(value)
        }
    }
}
