package i0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf

// The shrunk names of the runtime's state types, joined to the real ones.

typealias Y_2<T> = MutableState<T>

typealias b1_2<T> = State<T>

typealias d0_2 = MutableFloatState

/** A float state holding the value. */
fun d0_2(value: Float): MutableFloatState = mutableFloatStateOf(value)

/** A composition local that a value can be provided for. */
typealias c1_2 = ProvidableCompositionLocal<*>

typealias m0_2 = CompositionLocalMap

/** The composer's companion: a is the empty marker that rememberedValue returns for a new slot. */
object l {
    @JvmField val a: Any = Composer.Empty
}
