package coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The context that view models launch their requests in: off the main thread. */
fun defaultCoroutineContext(): CoroutineContext = Dispatchers.IO
