package app.account3

import app.menu.EditUserForm
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tc.c_2

/**
 * Runs UpdateUserCoroutine on the network wrapper's dispatcher and returns its result unchanged.
 */
class UpdateUserLauncher(
    val controller: SyncController,
    val form: EditUserForm,
    completion: c_2<*>?
) : vc.i_2(1, completion), Cc.l {

    var label: Int = 0

    override fun create(completion: c_2<*>): c_2<*> {
        return UpdateUserLauncher(controller, form, completion)
    }

    override fun invoke(value: Any?): Any? {
        return (create(value as c_2<*>) as UpdateUserLauncher).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        // On resume, result already holds the inner coroutine's outcome.
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            app.ui.common.H_2.G(result)
            return result
        }
        app.ui.common.H_2.G(result)
        val controller = this.controller
        val networkWrapper = controller.networkWrapper
        val dispatcher = networkWrapper.dispatcher
        val updateUserCoroutine = UpdateUserCoroutine(networkWrapper, null, controller, form)
        // Set before the call so a resume returns the outcome directly.
        label = 1
        val outcome = Zd.C_2.F(dispatcher, updateUserCoroutine, this)
        if (outcome == suspended) {
            return suspended
        }
        return outcome
    }
}
