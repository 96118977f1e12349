package app.piano

import android.content.Context

/**
 * Tells whether the user accepted the Piano audience measurement exemption; false until
 * [app.purchase.PurchaseSource] stores a choice.
 */
class IsPianoExemptedUseCase(private val context: Context) {
    suspend fun isPianoExempted(): Boolean =
        PianoExemptionPreferences.of(context).getBoolean(PianoExemptionPreferences.KEY, false)
}

internal object PianoExemptionPreferences {
    const val KEY = "piano_exempted"

    fun of(context: Context) = context.getSharedPreferences("piano_exemption", Context.MODE_PRIVATE)
}
