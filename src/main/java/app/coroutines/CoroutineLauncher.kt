package app.coroutines

/** The launcher of coroutines.CoroutineLauncher, under the name the list adapters import. */
typealias CoroutineLauncher = coroutines.CoroutineLauncher
