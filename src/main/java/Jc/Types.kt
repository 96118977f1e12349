package Jc

import kotlin.reflect.KFunction

// The shrunk names of Kotlin's reflection types, joined to the real ones.

/** A function reference (a view model's callback handed to a screen). */
typealias g_2 = KFunction<*>
