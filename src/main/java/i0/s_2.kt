package i0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The shrunk holder of the runtime's node updaters and state helpers, joined to the real calls. */
object s_2 {
    /** Sets a node property when inserting or when the value changed. */
    @JvmStatic
    fun <T, V> E(block: (T, V) -> Unit, composer: Composer, value: V) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }

    /** Hands the composite key hash to the node that was just started. */
    @JvmStatic
    fun <T> w(composer: Composer, hash: Int, block: (T, Int) -> Unit) {
        if (composer.inserting || composer.rememberedValue() != hash) {
            composer.updateRememberedValue(hash)
            composer.apply(hash, block)
        }
    }

    /** Runs a check on the node each time it is reused. */
    @JvmStatic
    fun <T> A(composer: Composer, block: (T) -> Unit) {
        composer.apply<Unit, T>(Unit) { block(this) }
    }

    /** Marks the changed flags of a recomposed call as forced. */
    @JvmStatic
    fun H(flags: Int): Int {
        val lowBits = flags and 0x12492492
        val highBits = flags and 0x24924924
        return (flags and (0x12492492 or 0x24924924).inv()) or (lowBits or (highBits shr 1)) or (lowBits shl 1 and highBits)
    }

    @JvmStatic
    fun <T> y(value: T): MutableState<T> = mutableStateOf(value)

    /** The flow's values as a state, read in the composition. */
    @JvmStatic
    fun <T> m(flow: StateFlow<T>, composer: Composer): State<T> = Effects.collectAsState(flow, composer)

    /** A coroutine scope of the composition (what rememberCoroutineScope remembers). */
    @JvmStatic
    fun o(composer: Composer): CoroutineScope = Effects.compositionScope(composer)

    /** Runs the suspending effect while the key stays the same. */
    @JvmStatic
    fun f(effect: Any, composer: Composer, key: Any?) = Effects.launchedEffect(effect, composer, key)

    /** The values that the block reads from snapshot state, as a flow. */
    @JvmStatic
    fun <T> F(block: () -> T): Flow<T> = snapshotFlow(block)
}
