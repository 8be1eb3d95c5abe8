/*
 * Wraps whatever resultRef holds at call time in Success, so later changes to the reference are
 * seen.
 */
package app.tax.sync

import result.ApiResult as Outcome
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class RefResultLambda(val resultRef: Ref.ObjectRef<*>) {
    suspend operator fun CoroutineScope.invoke(): Outcome<*>? {
        return Outcome.Success(resultRef.element)
    }
}
