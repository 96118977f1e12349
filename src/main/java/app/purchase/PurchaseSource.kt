package app.purchase

import android.content.Context
import app.piano.PianoExemptionPreferences

/** Stores the user's Piano exemption choice, read back by [app.piano.IsPianoExemptedUseCase]. */
class PurchaseSource(private val context: Context) {
    suspend fun setExempt(exempt: Boolean) {
        PianoExemptionPreferences.of(context).edit().putBoolean(PianoExemptionPreferences.KEY, exempt).apply()
    }
}
