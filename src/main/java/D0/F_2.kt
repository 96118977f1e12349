package D0

import C0.a
import C0.b
import C0.c
import C0.d

/**
 * a holds a 4x4 matrix of 16 floats, element (row, column) at index row * 4 + column.
 */
class F_2(val a: FloatArray) {
    override fun equals(other: Any?): Boolean {
        // == on FloatArray compares references, so only wrappers of the same array instance are
        // equal.
        return other is F_2 && a == other.a
    }

    override fun hashCode(): Int = a.contentHashCode()

    override fun toString(): String {
        val m = a
        return (
            """
            |${m[0]} ${m[1]} ${m[2]} ${m[3]}|
            |${m[4]} ${m[5]} ${m[6]} ${m[7]}|
            |${m[8]} ${m[9]} ${m[10]} ${m[11]}|
            |${m[12]} ${m[13]} ${m[14]} ${m[15]}|
        """
        ).trimIndent()
    }

    companion object {
        /**
         * Maps a point through the matrix [m]. The point is packed as float bits,
         * x in the high 32 bits and y in the low 32 bits; a non-finite perspective
         * divisor is replaced by 0.
         */
        @JvmStatic
        fun b(packed: Long, m: FloatArray): Long {
            // Arrays shorter than 16 return the point unchanged instead of throwing.
            if (m.size < 16) return packed
            val m0 = m[0]
            val m1 = m[1]
            val m3 = m[3]
            val m4 = m[4]
            val m5 = m[5]
            val m7 = m[7]
            val m12 = m[12]
            val m13 = m[13]
            val m15 = m[15]
            
            // x comes from the high 32 bits and y from the low 32, each reinterpreted as float
            // bits.
            val x = Float.fromBits((packed shr 32).toInt())
            val y = Float.fromBits(packed.toInt())
            
            // With m3 = m7 = 0 and m15 = 1 the divisor is 1, so the map is affine. With m12 = 10
            // and m13 = 5 on identity, (2, 3) maps to (12, 8). A zero divisor sends finite results
            // to (0, 0).
            val invW = 1.0f / (m3 * x + m7 * y + m15)
            val finalW = if (invW.isInfinite() || invW.isNaN()) 0.0f else invW
            val rx = (m0 * x + m4 * y + m12) * finalW
            val ry = (m1 * x + m5 * y + m13) * finalW
            // Masking y's bits stops sign extension of a negative float's bits from overwriting x
            // in the high half.
            return (rx.toBits().toLong() shl 32) or (ry.toBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * Maps the four corners of [rect] through the matrix [m] and stores their
         * axis-aligned bounding box back into [rect].
         */
        @JvmStatic
        fun c(m: FloatArray, rect: C0.a_2) {
            // Arrays shorter than 16 leave rect untouched.
            if (m.size < 16) return

            val m0 = m[0]
            val m1 = m[1]
            val m3 = m[3]
            val m4 = m[4]
            val m5 = m[5]
            val m7 = m[7]
            val m12 = m[12]
            val m13 = m[13]
            val m15 = m[15]

            // Edges are copied to locals first because rect is overwritten at the end while the
            // original edges are still needed.
            val left = rect.a
            val top = rect.b
            val right = rect.c
            val bottom = rect.d

            // Map corners
            val w0 = m3 * left + m7 * top + m15
            // All four corners are mapped, since rotation or perspective can put any corner at an
            // extreme. Each corner gets the same zero-divisor guard as b.
            val iw0 = 1.0f / w0
            val x0 = (m0 * left + m4 * top + m12) * (if (iw0.isInfinite() || iw0.isNaN()) 0.0f else iw0)
            val y0 = (m1 * left + m5 * top + m13) * (if (iw0.isInfinite() || iw0.isNaN()) 0.0f else iw0)

            val w1 = m3 * left + m7 * bottom + m15
            val iw1 = 1.0f / w1
            val x1 = (m0 * left + m4 * bottom + m12) * (if (iw1.isInfinite() || iw1.isNaN()) 0.0f else iw1)
            val y1 = (m1 * left + m5 * bottom + m13) * (if (iw1.isInfinite() || iw1.isNaN()) 0.0f else iw1)

            val w2 = m3 * right + m7 * top + m15
            val iw2 = 1.0f / w2
            val x2 = (m0 * right + m4 * top + m12) * (if (iw2.isInfinite() || iw2.isNaN()) 0.0f else iw2)
            val y2 = (m1 * right + m5 * top + m13) * (if (iw2.isInfinite() || iw2.isNaN()) 0.0f else iw2)

            val w3 = m3 * right + m7 * bottom + m15
            val iw3 = 1.0f / w3
            val x3 = (m0 * right + m4 * bottom + m12) * (if (iw3.isInfinite() || iw3.isNaN()) 0.0f else iw3)
            val y3 = (m1 * right + m5 * bottom + m13) * (if (iw3.isInfinite() || iw3.isNaN()) 0.0f else iw3)

            rect.a = minOf(x0, x1, x2, x3)
            rect.b = minOf(y0, y1, y2, y3)
            rect.c = maxOf(x0, x1, x2, x3)
            rect.d = maxOf(y0, y1, y2, y3)
        }

        /**
         * Returns a new identity array on each call, so callers may mutate it.
         */
        @JvmStatic
        fun a() = floatArrayOf(
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
        )

        @JvmStatic
        fun d(m: FloatArray) {
            // Resets m to identity in place. Arrays shorter than 16 are left unchanged.
            if (m.size < 16) return
            m[0] = 1f; m[1] = 0f; m[2] = 0f; m[3] = 0f
            m[4] = 0f; m[5] = 1f; m[6] = 0f; m[7] = 0f
            m[8] = 0f; m[9] = 0f; m[10] = 1f; m[11] = 0f
            m[12] = 0f; m[13] = 0f; m[14] = 0f; m[15] = 1f
        }

        /**
         * Multiplies the 4x4 matrix [a] by [b] and stores the product in [a].
         * Element (row, column) is stored at index row * 4 + column.
         *
         * @param a the left hand side, length >= 16; receives the result
         * @param b the right hand side, length >= 16
         */
        @JvmStatic
        fun e(a: FloatArray, b: FloatArray) {
            // If either array is shorter than 16, a is left unchanged.
            if (a.size < 16 || b.size < 16) return
            
            // Every element of a and b is copied to locals before any write. This makes e(m, m)
            // square m correctly even though a and b alias.
            val a00 = a[0]
            val a01 = a[1]
            val a02 = a[2]
            val a03 = a[3]
            val a10 = a[4]
            val a11 = a[5]
            val a12 = a[6]
            val a13 = a[7]
            val a20 = a[8]
            val a21 = a[9]
            val a22 = a[10]
            val a23 = a[11]
            val a30 = a[12]
            val a31 = a[13]
            val a32 = a[14]
            val a33 = a[15]
            val b00 = b[0]
            val b01 = b[1]
            val b02 = b[2]
            val b03 = b[3]
            val b10 = b[4]
            val b11 = b[5]
            val b12 = b[6]
            val b13 = b[7]
            val b20 = b[8]
            val b21 = b[9]
            val b22 = b[10]
            val b23 = b[11]
            val b30 = b[12]
            val b31 = b[13]
            val b32 = b[14]
            val b33 = b[15]

            a[0] = a00 * b00 + a01 * b10 + a02 * b20 + a03 * b30
            a[1] = a00 * b01 + a01 * b11 + a02 * b21 + a03 * b31
            a[2] = a00 * b02 + a01 * b12 + a02 * b22 + a03 * b32
            a[3] = a00 * b03 + a01 * b13 + a02 * b23 + a03 * b33

            a[4] = a10 * b00 + a11 * b10 + a12 * b20 + a13 * b30
            a[5] = a10 * b01 + a11 * b11 + a12 * b21 + a13 * b31
            a[6] = a10 * b02 + a11 * b12 + a12 * b22 + a13 * b32
            a[7] = a10 * b03 + a11 * b13 + a12 * b23 + a13 * b33

            a[8] = a20 * b00 + a21 * b10 + a22 * b20 + a23 * b30
            a[9] = a20 * b01 + a21 * b11 + a22 * b21 + a23 * b31
            a[10] = a20 * b02 + a21 * b12 + a22 * b22 + a23 * b32
            a[11] = a20 * b03 + a21 * b13 + a22 * b23 + a23 * b33

            a[12] = a30 * b00 + a31 * b10 + a32 * b20 + a33 * b30
            a[13] = a30 * b01 + a31 * b11 + a32 * b21 + a33 * b31
            a[14] = a30 * b02 + a31 * b12 + a32 * b22 + a33 * b32
            a[15] = a30 * b03 + a31 * b13 + a32 * b23 + a33 * b33
        }

        /**
         * Translates matrix [m] in place by [x] and [y], with a z offset of 0.
         *
         * ```
         * m[12] = m[0]*x + m[4]*y + m[8]*0 + m[12]
         * m[13] = m[1]*x + m[5]*y + m[9]*0 + m[13]
         * m[14] = m[2]*x + m[6]*y + m[10]*0 + m[14]
         * m[15] = m[3]*x + m[7]*y + m[11]*0 + m[15]
         * ```
         *
         * @param m the transformation matrix
         * @param x offset
         * @param y offset
         */
        @JvmStatic
        fun f(m: FloatArray, x: Float, y: Float) {
            // Equivalent to a = a * T(x, y, 0), and only row 3 changes. Identity with x = 3, y = 4
            // gives m[12] = 3, m[13] = 4.
            if (m.size < 16) return
            m[12] = (m[0] * x + m[4] * y + m[8] * 0.0f + m[12])
            m[13] = (m[1] * x + m[5] * y + m[9] * 0.0f + m[13])
            m[14] = (m[2] * x + m[6] * y + m[10] * 0.0f + m[14])
            m[15] = (m[3] * x + m[7] * y + m[11] * 0.0f + m[15])
        }
    }
}
