package runtime

/** The launcher the tax responses import under this package. */
typealias CoroutineLauncher = coroutine.CoroutineLauncher
