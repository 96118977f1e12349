package i0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State

// The shrunk names of the runtime's state types, joined to the real ones.

typealias Y_2<T> = MutableState<T>

typealias b1_2<T> = State<T>

/** A composition local that a value can be provided for. */
typealias c1_2 = ProvidableCompositionLocal<*>

typealias m0_2 = CompositionLocalMap

/** The composer's companion: a is the empty marker that rememberedValue returns for a new slot. */
object l {
    @JvmField val a: Any = Composer.Empty
}
