package app.events3

/** Turns a value into its serialized form. */
fun interface EventSerializer<T, R> {
    fun apply(value: T): R
}
