package app.catalog3

import com.squareup.moshi.Json

/**
 * An image's orientation as the server names it ("landscape", "portrait", anything else).
 */
enum class ImageOrientation(val value: String) {
    @Json(name = "landscape") Horizontal("landscape"),
    @Json(name = "portrait") Vertical("portrait"),
    @Json(name = "original") Original("original"),
}
