package coroutine

/** The shrunk name of kotlinx.coroutines' SharedFlow (a view model's side events). */
typealias W_2 = kotlinx.coroutines.flow.SharedFlow<*>
