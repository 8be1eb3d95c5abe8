package support

typealias CoroutineLauncher = common.CoroutineLauncher
