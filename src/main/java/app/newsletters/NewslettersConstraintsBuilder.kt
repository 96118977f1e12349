package app.newsletters

import A1.j_2
import Jc.J_2

/**
 * It holds no state; as an object, one instance serves every caller.
 */
object NewslettersConstraintsBuilder: (j_2) -> Unit {
    override fun invoke(configuration: j_2) {
        a.a_2.b0(configuration.f, configuration.c.d, 0.0F, 6)
        a.a_2.b0(configuration.d, configuration.c.b, 0.0F, 6)
        J_2.Z(configuration.g, configuration.c.e, 0.0F, 6)
    }
}
