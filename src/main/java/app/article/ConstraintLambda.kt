/*
 * Stateless constraint block: ties e to parent.c and d and f to the parent's b and d, then sets c
 * and b.
 */
package app.article

object ConstraintLambda : (A1.j_2) -> Unit {
    override fun invoke(constrainAs: A1.j_2) {
        val top = constrainAs.e
        val parent = constrainAs.c
        Jc.J_2.Z(top, parent.c, 0.0F, 6)
        a.a_2.b0(constrainAs.d, parent.b, 0.0F, 6)
        a.a_2.b0(constrainAs.f, parent.d, 0.0F, 6)
        constrainAs.c(A1.z_2(A1.x_2.m, 0))
        constrainAs.b(A1.z_2(A1.x_2.o, 0))
    }
}
