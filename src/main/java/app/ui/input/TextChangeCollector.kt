package app.ui.input

import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

// The watcher sends into the flow until collection stops
fun EditText.textChangesFlow(): Flow<String> = callbackFlow {
    // Here this is the flow's producer scope, which the watcher sends into.
    val watcher = InputTextWatcher(this, 1)
    addTextChangedListener(watcher)
    awaitClose {
        removeTextChangedListener(watcher)
    }
}

/** What the watcher's kind 1 does with each text: offers it to the flow's collector. */
fun ProducerScope<String>.sendText(text: String) {
    trySend(text)
}
