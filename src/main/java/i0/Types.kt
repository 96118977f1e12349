package i0

import androidx.compose.runtime.Composer

// The shrunk name of the composer's companion, joined to the real one.

/** The composer's companion: a is the empty marker that rememberedValue returns for a new slot. */
object l {
    @JvmField val a: Any = Composer.Empty
}
