package app.serializers

import app.fonts.DeeplinkData
import org.json.JSONObject

/** The shared encoders. */
object SerializerRegistry {
    val encoder = DeeplinkEncoder()

    /** Writes deep-link data as JSON ("null" for none). */
    class DeeplinkEncoder {
        fun encode(data: DeeplinkData?): String =
            if (data == null) "null" else JSONObject().put("deeplink", data.deeplink ?: JSONObject.NULL).toString()
    }
}
