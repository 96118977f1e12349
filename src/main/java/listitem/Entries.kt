package listitem

import com.google.android.gms.ads.admanager.AdManagerAdView
import explorer.viewitem.AdItem
import media.MediaEntry

// The rows of a catalog section list (MultiTypeAdapter) that are neither slides nor carousels.

/** Blank space between rows. */
data class SpacerEntry(override val id: String, override val clickAction: () -> Unit = {}) : MediaEntry

/** A line of text. */
data class TextEntry(override val id: String, val text: String, override val clickAction: () -> Unit = {}) : MediaEntry

/** A label with a button; a click on the button runs clickAction. */
data class ButtonEntry(
    override val id: String,
    val title: String,
    val buttonText: String,
    override val clickAction: () -> Unit,
) : MediaEntry

/** An ad slot: its unit and sizes, and the ad view once loaded. */
data class AdEntry(val ad: AdItem, override val clickAction: () -> Unit = {}) : MediaEntry {
    override val id: String get() = ad.id
    val adView: AdManagerAdView? = ad.adManagerAdView
}
