/*
 * A ConnectionState variant holding a nullable ratingT7 plus subtitle and signature strings.
 */
package app.model.view

data class Connected(
    val ratingT7: Int?,
    val subtitle: String,
    val signature: String,
): ConnectionState()
