@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package i0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ScopeUpdateScope

// The shrunk names of the Compose runtime's composer, joined to the real one. A real ComposeView
// passes its own composer, so the compiled screens' casts to m and r_2 hold. Kotlin callers
// import the members below (import i0.*).

/** The composer that composable functions take. */
typealias m = Composer

/** The same composer where the compiled code casts it to reach its members. */
typealias r_2 = Composer

val Composer.S: Boolean get() = inserting
val Composer.T: Int get() = compoundKeyHash
fun Composer.A(): Boolean = skipping
fun Composer.R() = skipToGroupEnd()
fun Composer.L(): Any? = rememberedValue()
fun Composer.i0(value: Any?) = updateRememberedValue(value)
fun <T> Composer.j(local: CompositionLocal<T>): T = consume(local)
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.Z(key: Int): Composer = startRestartGroup(key)
fun Composer.r(): ScopeUpdateScope? = endRestartGroup()
fun Composer.X(key: Int) = startReplaceGroup(key)
fun Composer.Y(key: Int) = startReplaceableGroup(key)

/** Ends the group opened last: a node with true, any other group with false. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.T() = startDefaults()
fun Composer.y(): Boolean = defaultsInvalid
fun Composer.q() = endDefaults()
fun Composer.b0() = startReusableNode()
fun <T> Composer.k(factory: () -> T) = createNode(factory)
fun Composer.l0() = useNode()
/** Whether a restartable call runs its body: when its parameters changed or it cannot skip. */
fun Composer.O(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
fun Composer.e(value: Long): Boolean = changed(value)
fun Composer.c(value: Float): Boolean = changed(value)

