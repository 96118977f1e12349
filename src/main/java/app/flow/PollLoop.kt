package app.flow

import app.article.SwitchedSupplier

// Yields supplied values until the supplier returns null.
suspend fun SequenceScope<Any>.pollLoop(supplier: SwitchedSupplier) {
    while (true) {
        // A null from the supplier ends the sequence, so null is never yielded.
        val value = supplier.invoke() ?: break
        yield(value)
    }
}
