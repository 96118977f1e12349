package B0

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to one of the program detail actions, with no argument; [kind] picks the
 * action that invoke runs on the receiver.
 */
class i_2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Cc.a_2 {

    override fun invoke(): Any? {
        when (kind) {
            7 -> (receiver as F9.c_2).onClickBack()
            8 -> (receiver as F9.c_2).onClickPlayVideo()
            9, 10 -> (receiver as F9.e_2).onClickShowWhereToWatch()
            11 -> (receiver as F9.d_2).onClickSignUp()
            12 -> (receiver as F9.d_2).onClickLogin()
            13 -> (receiver as F9.e_2).onClickSeeMoreCasting()
            else -> throw IllegalArgumentException("No detail action of kind $kind")
        }
        return Unit
    }
}
