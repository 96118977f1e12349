package references

import app.detail.DetailProgramViewModel
import app.model.view.LocationProgram
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to one of the program detail view model's actions that take one argument, as
 * the detail route keeps them; [kind] picks the action that invoke runs on the receiver.
 */
class ViewModelCallbackReference(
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
            1 -> (receiver as DetailProgramViewModel).onClickLocationProgram(p1 as LocationProgram)
            else -> throw IllegalArgumentException("No detail action of kind $kind")
        }
        return Unit
    }
}
