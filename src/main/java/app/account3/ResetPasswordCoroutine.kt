package app.account3

import android.util.Log
import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.post.ResetPasswordBody
import java.io.IOException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import net.client.ErrorResult
import net.client.NetworkDependencies
import net.client.SuccessResult
import tc.c_2

/**
 * Posts a reset-password request and maps the response to SuccessResult or ErrorResult; every
 * Throwable becomes an ErrorResult, so callers never see an exception.
 */
class ResetPasswordCoroutine(
    val networkWrapper: NetworkDependencies,
    completion: c_2<*>?,
    val controller: SyncController,
    val email: String
) : vc.i_2(2, completion), Cc.o_2 {

    var label: Int = 0

    override fun create(value: Any?, completion: c_2<*>): c_2<*> {
        return ResetPasswordCoroutine(networkWrapper, completion, controller, email)
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as c_2<*>) as ResetPasswordCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        val state = label
        var value = result
        // Only labels 0 and 1 exist.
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
                val resetPasswordBody = ResetPasswordBody(email)
                // Set before the call so a resume takes the state 1 branch with the response as
                // result.
                label = 1
                value = api.resetPassword(resetPasswordBody, this)
                if (value == suspended) {
                    return suspended
                }
            }
            val httpResponse = value as xe.P_2<*>
            val body = httpResponse.b
            val response = httpResponse.a
            // Success needs both a successful status and a non-null body; a successful status with
            // no body takes the error path with its real code.
            if (response.isSuccessful && body != null) {
                return SuccessResult(body, response.code())
            }
            val code = response.code()
            val message = response.message()
            val adapter = networkWrapper.parser.a(FormErrorServer::class.java)
            val responseBody = httpResponse.c
            val jsonBody = if (responseBody != null) responseBody.string() else null
            // An unparsable error body is logged only when the flag is set, and gives null details
            // instead of failing.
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
}
