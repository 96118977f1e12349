package references

import app.detail.DetailProgramViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to one of the program detail view model's actions with no argument, as the
 * detail route keeps them; [kind] picks the action that invoke runs on the receiver.
 */
class ViewModelActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Cc.a_2 {

    override fun invoke(): Any? {
        val viewModel = receiver as DetailProgramViewModel
        when (kind) {
            2 -> viewModel.onClickBack()
            3 -> viewModel.onHideWhereToWatchBottomSheet()
            4 -> viewModel.onHideCastingBottomSheet()
            else -> throw IllegalArgumentException("No detail action of kind $kind")
        }
        return Unit
    }
}
