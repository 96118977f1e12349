package app.account3

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import tc.c_2

/**
 * Runs ResetPasswordCoroutine on the network wrapper's dispatcher and returns its result
 * unchanged.
 */
class ResetPasswordLauncher(
    val controller: SyncController,
    val email: String,
    completion: c_2<*>?
) : vc.i_2(1, completion), Cc.l {
    var label: Int = 0

    override fun create(completion: c_2<*>): c_2<*> {
        return ResetPasswordLauncher(controller, email, completion)
    }

    override fun invoke(value: Any?): Any? {
        return (create(value as c_2<*>) as ResetPasswordLauncher).invokeSuspend(Unit)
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
        val request = ResetPasswordCoroutine(networkWrapper, null, controller, email)
        // Set before the call so a resume returns the outcome directly.
        label = 1
        val outcome = Zd.C_2.F(dispatcher, request, this)
        if (outcome == suspended) {
            return suspended
        }
        return outcome
    }
}
