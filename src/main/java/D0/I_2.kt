package D0

import C0.a
import C0.b
import C0.c
import C0.d

import android.support.v4.media.session.b_2
import androidx.compose.ui.graphics.Path

/**
 * Variant built on a [C0.d_2]; [g] holds a path for it only when the b0 check
 * on [f] fails, otherwise it is null.
 */
class I_2(
    val f: C0.d_2
) : A_2() {
    val g: Path?

    init {
        // g is fixed at construction. Later changes to f do not recompute it.
        val p: Path?
        if (!b_2.b0(f)) {
            p = l.a()
            Path.b(p, f)
        } else {
            p = null
        }
        g = p
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is I_2) return false
        if (f != other.f) return false
        return true
    }

    override fun hashCode(): Int = f.hashCode()

    /**
     * Builds a new C0.c_2 from f's a, b, c and d on every call.
     */
    override fun m(): C0.c_2 {
        return C0.c_2(f.a, f.b, f.c, f.d)
    }
}
