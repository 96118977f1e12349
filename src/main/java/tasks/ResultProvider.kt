package tasks

import java.util.concurrent.Callable

// The shrunk name of the callable whose value a Play services task is completed with.
typealias ResultProvider = Callable<*>

fun Callable<*>.compute(): Any? = call()
