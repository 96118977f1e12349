package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/** The state holders of the screens' view models. */
object UiStateFlows {
    /** A state that holds nothing until the first load. */
    fun <T> create(): MutableStateFlow<T?> = MutableStateFlow(null)
}
