package uimodels

/**
 * One favourite program row: its image, title, rating and tags, with its bookmark flag. A tap on
 * the flag runs onFlagClick, a tap on the card onClick.
 */
data class ContentFlagItem(
    override val id: String,
    val title: String,
    val imageUrl: String,
    val rating: Int?,
    val subtitle: String,
    override val isFlagged: Boolean,
    val onFlagClick: () -> Unit,
    val onClick: () -> Unit,
) : contentitem.ContentFlagItem
