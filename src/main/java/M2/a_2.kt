package M2

import androidx.compose.runtime.Composer
import i0.X
import i0.p

/** The shrunk composer steps that the compiled screens share, joined to the real composer calls. */
object a_2 {
    /** An empty group under the key, and the error of a `when` that matched no branch. */
    @JvmStatic
    fun g(key: Int, composer: Composer, isNode: Boolean): NoWhenBranchMatchedException {
        composer.X(key)
        composer.p(isNode)
        return NoWhenBranchMatchedException()
    }

    /** Ends the open group, starts one under the key and gives its remembered value. */
    @JvmStatic
    fun i(key: Int, composer: Composer, isNode: Boolean): Any? {
        composer.p(isNode)
        composer.X(key)
        return composer.rememberedValue()
    }

    /** Hands the composite key hash to the node just started, then runs its reuse check. */
    @JvmStatic
    fun <T> r(hash: Int, composer: Composer, setHash: (T, Int) -> Unit, sameComposer: Composer, update: (T) -> Unit) {
        i0.s_2.w(composer, hash, setHash)
        i0.s_2.A(sameComposer, update)
    }
}
