package Cc

// The shrunk names of Kotlin's function types, joined to the real ones: each extends the
// FunctionN of its arity, so Java classes implement invoke, a Kotlin lambda converts to it and a
// real Compose or coroutine call takes it as a function.

/** A function of no argument. */
fun interface a_2 : Function0<Any?>

/** A function of one argument. */
fun interface l : Function1<Any?, Any?>

/** A function of two arguments (a composable content lambda: composer and changed flags). */
fun interface o_2 : Function2<Any?, Any?, Any?>

/**
 * A function of three arguments (a composable lambda with a scope: scope, composer, changed),
 * written under its shrunk member name h.
 */
interface p_2<A, B, C, R> : Function3<A, B, C, R> {
    fun h(a: A, b: B, c: C): R

    override fun invoke(a: A, b: B, c: C): R = h(a, b, c)
}

/** A function of four arguments, under its shrunk member name. */
fun interface q_2 {
    fun d(first: Any?, second: Any?, third: Any?, fourth: Any?): Any?
}

/** Marker types that the classes declare and that carry no member. */
interface s_2
interface v_2
interface EmptyCallbackBase

/** A function of no argument, as the callback classes name it. */
typealias ClickAction = a_2

/** A use case of no argument that suspends for its result. */
interface BookmarkAction {
    suspend fun invoke(): Any?
}
