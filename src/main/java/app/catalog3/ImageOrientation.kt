package app.catalog3

import com.squareup.moshi.Json

/**
 * An image's orientation as the server names it ("landscape", "portrait", anything else).
 */
enum class ImageOrientation {
    @Json(name = "landscape") Horizontal,
    @Json(name = "portrait") Vertical,
    @Json(name = "original") Original,
}
