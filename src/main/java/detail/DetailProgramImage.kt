package detail

import app.catalog3.ImageOrientation

/**
 * Every field except orientation is nullable, including the image url.
 */
data class DetailProgramImage(
    val url: String?,
    val orientation: ImageOrientation,
    val width: Int?,
    val height: Int?,
    val legend: String?,
    val copyright: String?,
)
