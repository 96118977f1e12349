package Zd

/** kotlinx.coroutines under the shrunk names that the view models use. */
typealias w_2 = kotlinx.coroutines.CoroutineDispatcher
