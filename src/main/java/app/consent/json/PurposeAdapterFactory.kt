/*
 * Returns the shared PurposeJsonAdapter instance for ConsentType, ConsentState or Purpose, and
 * null for every other requested type; the annotations and the third argument are ignored.
 */
package app.consent.json

import Sb.L_2
import Sb.q_2
import Sb.r_2
import app.consent.model.ConsentState
import app.consent.model.ConsentType
import app.consent.model.Purpose
import java.lang.reflect.Type

internal object PurposeAdapterFactory : q_2 {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: L_2): r_2<*>? {
        // The match is exact Class equality, so any other Type, including a parameterized one,
        // gets null.
        return when (type) {
            ConsentType::class.java -> PurposeJsonAdapter.consentTypeAdapter
            ConsentState::class.java -> PurposeJsonAdapter.consentStateAdapter
            Purpose::class.java -> PurposeJsonAdapter.purposeAdapter
            else -> null
        }
    }
}
