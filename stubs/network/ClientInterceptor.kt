/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's HTTP interceptor (not served by Maven Central):
 * it hands each request on unchanged.
 */
package network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

class ClientInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
