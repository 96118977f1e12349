/*
 * Supplies ModeJsonAdapter instances for two types: Set<AnalyticsParam> gets mode 1 over a
 * String-to-Any map adapter, RawEvent gets mode 0 over the set adapter, and any other type gets
 * null.
 */
package app.support

import Sb.EventConverter
import Sb.EventConverterFactory
import Sb.Moshi
import Sb.PairOwnerSuspendable
import Ub.AdapterUtils
import events2.AnalyticsParam
import events2.RawEvent
import java.lang.reflect.Type

class SettingsAdapterFactory : EventConverterFactory {

    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): EventConverter? {
        return when(type) {
            setType -> {
                ModeJsonAdapter(moshi.adapter<Any?>(
                    PairOwnerSuspendable.newParameterizedType(
                        Map::class.java,
                        String::class.java, Any::class.java), AdapterUtils.NO_ANNOTATIONS, null), 1)
            }
            RawEvent::class.java -> {
                ModeJsonAdapter(moshi.adapter<Any>(setType, AdapterUtils.NO_ANNOTATIONS, null), 0)
            }
            else -> null
        }
    }

    companion object {
        /**
         * The when in create matches a requested type by equality with this value.
         */
        val setType = PairOwnerSuspendable.newParameterizedType(Set::class.java, AnalyticsParam::class.java)
    }
}
