package coroutines

/** Suspends for [millis] ms (kotlinx.coroutines.delay, under the package the MBLB steps import). */
suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)
