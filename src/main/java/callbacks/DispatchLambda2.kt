package callbacks

import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Completes [future] with a call's body when the server answers with success, and exceptionally
 * with the HTTP error or the failure otherwise. [kind] 6 is the only kind that is made.
 */
class DispatchLambda2(
    private val future: CompletableFuture<Any?>,
    @JvmField val kind: Int,
) : Callback<Any?> {
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        if (response.isSuccessful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        future.completeExceptionally(t)
    }
}
