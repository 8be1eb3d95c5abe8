/*
 * Creates an unstarted coroutine from a two-argument suspend function and its argument, and wraps
 * a continuation with the interceptor from its context. The file-level suppression allows
 * references to the standard library's internal continuation classes. A caller resumes the
 * returned continuation to start it; passing it through intercept first lets the context's
 * interceptor decide where that first step runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.jvm.functions.Function2

internal object CoroutineUtils {
    /**
     * lambda is the completion that receives fn's final result or failure, and res is the single
     * argument fn gets; the returned continuation does nothing until resumed.
     */
    fun createCoroutine(
        lambda: Continuation<Any?>,
        fn: Function2<Any?, Continuation<Any?>, Any?>,
        res: Any?
    ): Continuation<Any?> {
        // A compiled suspend lambda extends BaseContinuationImpl, so create gives a new instance
        // of it with lambda as completion.
        val impl = if (fn is BaseContinuationImpl) {
            fn.create(res, lambda) as Continuation<Any?>
        } else {
            val context = lambda.context
            // A plain suspend function is wrapped so that it is invoked on the first resume
            // and its result is handed back on the second.
            if (context == EmptyCoroutineContext)
                // An empty context needs only RestrictedContinuationImpl; ContinuationImpl below
                // keeps the context so intercept can reach its interceptor.
                object : RestrictedContinuationImpl(lambda) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                // A failed first resume rethrows before fn runs; fn gets this
                                // wrapper as continuation, so returning COROUTINE_SUSPENDED brings
                                // its later resume back at label 1.
                                result.getOrThrow()
                                fn.invoke(res, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> throw IllegalStateException("Coroutine is already completed")
                        }
                }
            else
                object : ContinuationImpl(lambda, context) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow()
                                fn.invoke(res, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow()
                            }
                            else -> throw IllegalStateException("Coroutine is already completed")
                        }
                }
        }
        return impl
    }

    /**
     * Only a ContinuationImpl is intercepted; any other continuation comes back unchanged.
     */
    fun intercept(res: Continuation<Any?>): Continuation<Any?> {
        val continuationImpl: ContinuationImpl? = if (res is ContinuationImpl) res else null
        if (continuationImpl != null) {
            val intercepted: Continuation<Any?>? = continuationImpl.intercepted() as? Continuation<Any?>
            if (intercepted != null) {
                return intercepted
            }
        }
        return res
    }
}
