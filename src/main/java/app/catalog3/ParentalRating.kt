/*
 * Maps a rating's abbreviation to a drawable icon id, ignoring case.
 */
package app.catalog3

import androidx.annotation.DrawableRes
import com.ldf.tele7.R
import java.util.Locale

data class ParentalRating(
    val name: String,
    val abbreviation: String,
) {
    @JvmField
    @DrawableRes
    val iconResId: Int?

    init {
        // The result of this comparison is not used.
        abbreviation.uppercase(Locale.ROOT) == "TP"
        // Uppercasing with Locale.ROOT keeps matching independent of the device locale. Only "10",
        // "12", "16" and "18" get an icon, and any other value such as "TP" gives null.
        iconResId = when (abbreviation.uppercase(Locale.ROOT)) {
            "10" -> R.drawable.ic_10
            "12" -> R.drawable.ic_12
            "16" -> R.drawable.ic_16
            "18" -> R.drawable.ic_18
            else -> null
        }
    }
}
