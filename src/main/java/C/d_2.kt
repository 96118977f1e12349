package C

import app.model.view.LocationProgram
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to one of the program detail actions that take one argument; [kind] picks the
 * action that invoke runs on the receiver.
 */
class d_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Cc.l {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> (receiver as F9.c_2).onClickLocationProgram(p1 as LocationProgram)
            else -> throw IllegalArgumentException("No detail action of kind $kind")
        }
        return Unit
    }
}
