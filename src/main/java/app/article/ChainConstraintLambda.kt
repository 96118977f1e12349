/*
 * Builds constraint lambdas for the layouts in ArticleContentLambda. Kinds 0 and 1 link first.e to
 * second.c through A1.j_2.a, pin d and f to the parent's b and d, and set both c and b. Kind 1
 * also links g to parent.e. Kind 2 and the fallback share one body: e goes to first.e, g to
 * second.c, and both sides to the parent, and only b is set.
 */
package app.article

class ChainConstraintLambda(
    private val first: A1.k_2,
    private val second: A1.k_2,
    private val kind: Int,
) : (A1.j_2) -> Unit {

    override fun invoke(constrainAs: A1.j_2) {
        when (kind) {
            0 -> {
                A1.j_2.a(constrainAs, first.e, second.c)
                val start = constrainAs.d
                val parent = constrainAs.c
                a.a_2.b0(start, parent.b, 0.0F, 6)
                a.a_2.b0(constrainAs.f, parent.d, 0.0F, 6)
                constrainAs.c(A1.z_2(A1.x_2.m, 0))
                constrainAs.b(A1.z_2(A1.x_2.o, 0))
                return
            }
            1 -> {
                A1.j_2.a(constrainAs, first.e, second.c)
                val bottom = constrainAs.g
                val parent = constrainAs.c
                Jc.J_2.Z(bottom, parent.e, 0.0F, 6)
                a.a_2.b0(constrainAs.d, parent.b, 0.0F, 6)
                a.a_2.b0(constrainAs.f, parent.d, 0.0F, 6)
                constrainAs.c(A1.z_2(A1.x_2.m, 0))
                constrainAs.b(A1.z_2(A1.x_2.o, 0))
                return
            }
            2 -> {
                Jc.J_2.Z(constrainAs.e, first.e, 0.0F, 6)
                val end = constrainAs.f
                val parent = constrainAs.c
                a.a_2.b0(end, parent.d, 0.0F, 6)
                a.a_2.b0(constrainAs.d, parent.b, 0.0F, 6)
                Jc.J_2.Z(constrainAs.g, second.c, 0.0F, 6)
                constrainAs.b(A1.z_2(A1.x_2.m, 0))
                return
            }
            else -> {
                Jc.J_2.Z(constrainAs.e, first.e, 0.0F, 6)
                val end = constrainAs.f
                val parent = constrainAs.c
                a.a_2.b0(end, parent.d, 0.0F, 6)
                a.a_2.b0(constrainAs.d, parent.b, 0.0F, 6)
                Jc.J_2.Z(constrainAs.g, second.c, 0.0F, 6)
                constrainAs.b(A1.z_2(A1.x_2.m, 0))
                return
            }
        }
    }
}
