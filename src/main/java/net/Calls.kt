package net

import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response

// Retrofit's call types under the names that the compiled code gives them.

/** A call to the server. */
typealias HttpCall = Call<Any?>

/** The call that a callback hears about. */
typealias RemoteCall = Call<Any?>

/** The server's answer to a call. */
typealias HttpResponse = Response<Any?>

/** Told of a call's answer or failure. */
typealias ResultCallback = Callback<Any?>

/** Turns a call into what a service method returns. */
typealias CallWrapper = CallAdapter<Any?, Any>

/** The future that a call's result completes; cancelling it cancels the call. */
class CrashFileSystemHolder(private val call: HttpCall) : CompletableFuture<Any?>() {
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (mayInterruptIfRunning) {
            call.cancel()
        }
        return super.cancel(mayInterruptIfRunning)
    }
}
