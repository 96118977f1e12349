/*
 * Sends an Event by POSTing its payload as JSON to the event's endpoint with a blocking OkHttp
 * call, and turns non-2xx responses into HttpException.
 */
package events

import android.accounts.NetworkErrorException
import com.google.gson.Gson
import java.io.IOException
import network.HttpException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class EventUploader(
    val httpClient: OkHttpClient,
    val gson: Gson
) : EventSender {

    @Throws(IOException::class, HttpException::class)
    override fun upload(event: Event) {
        val endpoint = event.endpoint
        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()

        // Only the payload goes in the body; timeStamp and eventType are not sent.
        val payloadJson = gson.toJson(event.payload)
        val requestBody = payloadJson.toRequestBody(mediaType)
        val request = Request.Builder()
            .post(requestBody)
            .url(endpoint)
            .build()
        
        // execute blocks and throws IOException on transport failure; use closes the response on
        // both the success and the error path.
        httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) {
                val message = "status code = ${response.code}"
                NetworkErrorException(message)
                throw HttpException(response.code)
            }
        }
    }
}
