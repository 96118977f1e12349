package app.navigation2

class DrawBehindFunction(
    val color: Long,
    val offsetX: Long,
    val offsetY: Long,
    val width: Long,
    val height: Long,
    val radius: Long
) : Cc.l {
    override fun invoke(p1: Any): Any {
        val drawScope: F0.d_2 = p1 as F0.d_2

        // 31 + 77.16 = 108.16 per step: the 77.16 stripe width plus a 31 gap. The same 77.16 sets
        // the stripe width below, so change both together.
        val stripeStep = 31 + 77.16
        // The upper 32 bits of d() hold the first float of the packed size. The loop runs from -2
        // to V(...) - 2, which is V(...) + 1 passes, so stripes also start two steps before the
        // origin.
        val numLoops = Ec.a_2.V(
            Float.fromBits((drawScope.d() shr 32).toInt()).toDouble() / stripeStep
        ) - 2

        val path = D0.l.a()
        D0.j_2.b(
            path,
            C0.d_2(
                0.0f,
                0.0f,
                Float.fromBits((drawScope.d() shr 32).toInt()),
                Float.fromBits((drawScope.d() and 4294967295L).toInt()),
                offsetX,
                offsetY,
                width,
                height,
            )
        )
        // The path is filled first, then reused below as the clip, so the stripes never leave its
        // outline.
        drawScope.o0(path, color, F0.g_2.a)

        // Rotated stripes, clipped to the rounded rectangle and repeated across its width
        val drawContext = drawScope.l0()
        val savedSize = drawContext.s()
        // Every m() must be matched by h() and B(savedSize). The finally block keeps them balanced
        // even if drawing throws.
        drawContext.q().m()
        try {
            ((drawContext.b as a4.c_2).a as B1.c_2).q().t(path)
            for (index in -2..numLoops) {
                val offset = drawScope.j0(stripeStep.toFloat()) * index
                (drawScope.l0().b as a4.c_2).O(offset, 0.0f)
                try {
                    val center = drawScope.s0()
                    val stripeContext = drawScope.l0()
                    val stripeSize = stripeContext.s()
                    stripeContext.q().m()
                    try {
                        (stripeContext.b as a4.c_2).L(center, 20.84f)
                        val stripeWidth = drawScope.j0(77.16f)
                        val canvasHeight = Float.fromBits((drawScope.d() and 4294967295L).toInt())
                        val stripeHeight =
                            Float.fromBits((drawScope.d() and 4294967295L).toInt()) * 20.84f * canvasHeight
                        F0.d_2.y0(
                            drawScope,
                            radius,
                            0L,
                            (stripeWidth.toRawBits().toLong() shl 32) or (stripeHeight.toRawBits().toLong() and 0xffffffffL),
                            0.0f,
                            null,
                            122
                        )
                    } finally {
                        stripeContext.q().h()
                        stripeContext.B(stripeSize)
                    }
                } finally {
                    (drawScope.l0().b as a4.c_2).O(-offset, -0.0f)
                }
            }
        } finally {
            drawContext.q().h()
            drawContext.B(savedSize)
        }
        return oc.B_2.a
    }
}
