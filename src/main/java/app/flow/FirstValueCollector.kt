package app.flow

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

// Keeps the first emitted value and stops the collection.
class FirstValueCollector(private val target: Ref.ObjectRef<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        target.element = value
        // Throwing with this collector as owner stops the upstream flow right after the first
        // value.
        throw AbortFlowException(this)
    }
}
