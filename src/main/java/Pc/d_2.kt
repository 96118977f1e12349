package Pc

object d_2 {
    /**
     * Built once at object initialisation; LinkedHashSet keeps the insertion order and drops
     * duplicates.
     */
    @JvmField
    val a: LinkedHashSet<rd.b_2> =
        (j_2.e.map { primitiveType -> n_2.k.c(primitiveType.a) } + m.f.g() + m.h.g() + m.j.g())
            .mapTo(LinkedHashSet()) { rd.b_2.j(it) }
}
