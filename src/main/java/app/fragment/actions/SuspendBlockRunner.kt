/*
 * Adapts a parameterless suspend block to a suspend function that takes a CoroutineScope, ignoring
 * the scope.
 */
package app.fragment.actions

import kotlinx.coroutines.CoroutineScope

class SuspendBlockRunner(
    private val block: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
