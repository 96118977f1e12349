/*
 * Every kind runs the same body: it casts the argument to a SemanticsPropertyReceiver and hands
 * it, together with the captured modifier, to D_2.a, returning Unit. The superclass is given arity
 * 1, matching the single invoke parameter.
 */
package app.article

import A1.B_2
import A1.D_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

/**
 * Semantics blocks sharing one class; every [kind] applies [modifier] to the receiver.
 */
class SemanticsLambda(val modifier: B_2, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The kind number only picks a branch, and every branch here is identical. An argument that is
     * not a SemanticsPropertyReceiver fails the cast with a ClassCastException before D_2.a runs.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            D_2.a(p0 as SemanticsPropertyReceiver, modifier)
            Unit
        }

        1 -> {
            D_2.a(p0 as SemanticsPropertyReceiver, modifier)
            Unit
        }

        2 -> {
            D_2.a(p0 as SemanticsPropertyReceiver, modifier)
            Unit
        }

        3 -> {
            D_2.a(p0 as SemanticsPropertyReceiver, modifier)
            Unit
        }

        4 -> {
            D_2.a(p0 as SemanticsPropertyReceiver, modifier)
            Unit
        }

        5 -> {
            D_2.a(p0 as SemanticsPropertyReceiver, modifier)
            Unit
        }

        else -> {
            D_2.a(p0 as SemanticsPropertyReceiver, modifier)
            Unit
        }
    }
}
