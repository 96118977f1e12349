package com.ldf.tele7.network.model.article

import Sb.C_2
import Sb.L_2
import Sb.r_2
import Sb.w_2
import Sb.x_2
import Ub.e_2
import java.lang.reflect.Constructor

internal class WriterServerJsonAdapter(moshi: L_2) : r_2<WriterServer>() {
    private val options: w_2 = w_2.a("id", "name")

    private val stringAdapter: r_2<String?> = moshi.b(String::class.java, emptySet(), "id")

    /**
     * Volatile so the cached constructor is seen across threads; a race only repeats the same
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WriterServer>? = null

    override fun a(reader: x_2): WriterServer {
        var id: String? = null
        var name: String? = null

        // All bits start set. Reading id clears bit 0 and reading name clears bit 1, even when the
        // value is null.
        var mask = -1

        reader.b()
        while (reader.g()) {
            when (reader.D(options)) {
                0 -> {
                    id = stringAdapter.a(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    name = stringAdapter.a(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.F()
                    reader.G()
                }
            }
        }
        reader.d()

        // Seeing both keys leaves -4, so the plain constructor is used. If only id is read the
        // mask is -2, and bit 1 still set makes the defaults constructor apply name's default.
        if (mask == 0xfffffffc.toInt()) {
            return WriterServer(
                    id = id,
                    name = name
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructor = localConstructorRef
                    ?: WriterServer::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    e_2.c).also {
                this.constructorRef = it
            }

            return constructor.newInstance(id,
                    name,
                    mask,
                    null // DefaultConstructorMarker
            )
        }
    }

    override fun e(writer: C_2, value_: WriterServer?) {
        if(value_ == null){
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.e("id")
        stringAdapter.e(writer, value_.id)
        writer.e("name")
        stringAdapter.e(writer, value_.name)
        writer.c()
    }

    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(WriterServer)") }
}
