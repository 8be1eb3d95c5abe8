package app.coroutine

/** The launcher the report checks import under this package. */
typealias CoroutineLauncher = coroutine.CoroutineLauncher
