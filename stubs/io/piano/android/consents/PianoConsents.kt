/* Stand-in for the Piano Consents SDK (not on Maven Central): keeps the consent mode that the app sets. */
package io.piano.android.consents

import android.content.Context
import io.piano.android.consents.models.ConsentConfiguration
import io.piano.android.consents.models.ConsentMode

class PianoConsents private constructor(val configuration: ConsentConfiguration) {
    /** No consent is given until the app sets one. */
    var mode: ConsentMode = ConsentMode.NOT_ACQUIRED
        private set

    fun setAll(mode: ConsentMode) {
        this.mode = mode
    }

    companion object {
        @JvmStatic
        fun init(context: Context, configuration: ConsentConfiguration): PianoConsents = PianoConsents(configuration)
    }
}
