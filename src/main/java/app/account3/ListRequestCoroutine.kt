/*
 * Sends the ids through the controller's auth API and maps the HTTP reply, or any thrown error, to
 * a SuccessResult or an ErrorResult. At label 0 it issues the send, and at label 1 it handles the
 * reply after a resume. invoke starts a fresh instance built by create, so each run begins at
 * label 0.
 */
package app.account3

import android.util.Log
import java.io.IOException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.SuccessResult
import tc.c_2

class ListRequestCoroutine(
    val networkWrapper: NetworkDependencies,
    completion: c_2<*>?,
    val controller: SyncController,
    val ids: List<Int>
) : vc.i_2(2, completion), Cc.o_2 {
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var value = result
        // Only label 0 (not started) and label 1 (resumed after the send) are valid, and any other
        // value stops the run here.
        if (state != 0 && state != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (state == 0) {
            app.ui.common.H_2.G(value)
        }
        try {
            if (state == 1) {
                app.ui.common.H_2.G(value)
            } else {
                val api = controller.authApi
                // Set before the call so that a suspended send, once resumed, goes to the reply
                // branch instead of sending again.
                label = 1
                value = api.sendIds(ids, this)
                if (value == suspended) {
                    return suspended
                }
            }
            val httpResponse = value as xe.P_2<*>
            val body = httpResponse.b
            val response = httpResponse.a
            // A success status with a null body falls through to the error path and becomes an
            // ErrorResult carrying that success code, e.g. 204.
            if (response.isSuccessful && body != null) {
                return SuccessResult(body, response.code())
            }
            val code = response.code()
            val message = response.message()
            val adapter = networkWrapper.parser.a(Unit::class.java)
            val responseBody = httpResponse.c
            val jsonBody = if (responseBody != null) responseBody.string() else null
            // A parse failure is logged only when the flag is set and leaves the payload null, so
            // the ErrorResult still carries the code and message.
            val fromJson: Any? = if (jsonBody != null) {
                try {
                    adapter.b(jsonBody)
                } catch (parseError: Sb.t) {
                    val parseMessage = parseError.message
                    if (parseMessage != null && T4.a_2.a.a) {
                        Log.e("--NetworkWrapper--", parseMessage)
                    }
                    null
                }
            } else {
                null
            }
            return ErrorResult(code, message, fromJson)
        } catch (e: Throwable) {
            m3.a_2.s(4, NetworkDependencies::class.java.simpleName, e)
            // Nothing thrown in the send or the reply handling propagates, because each throwable
            // becomes an ErrorResult with a fixed code.
            val outcome = if (e is IOException) {
                ErrorResult(5, "Une erreur I/O est apparue", null)
            } else if (e is xe.o_2) {
                ErrorResult(4, e.b, e.a)
            } else {
                ErrorResult(7, null, null)
            }
            return outcome
        }
    }

    override fun create(value: Any?, completion: c_2<*>): c_2<*> {
        return ListRequestCoroutine(networkWrapper, completion, controller, ids)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as c_2<*>) as ListRequestCoroutine).invokeSuspend(Unit)
    }
}
