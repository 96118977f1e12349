package platform

/**
 * One platform of a platforms grid: its id, its name, its logo and the logos of its channels.
 */
data class PlatformGridContent(
    val id: String,
    val title: String,
    val image: String?,
    val channels: List<String>,
)
