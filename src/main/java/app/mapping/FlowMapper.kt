package app.mapping

import com.ldf.tele7.network.model.account.BookmarkServer
import kotlinx.coroutines.flow.FlowCollector
import app.localfile.PreferenceAbsent
import app.localfile.PreferencePresent
import app.localfile.PreferenceValue
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** One object for all flow maps. */
class FlowMapper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val caseIndex: Int,
) : FlowCollector<Any?> {

    /**
     * Dispatches on the caseIndex fixed at construction. Each branch casts the incoming value to
     * the type that kind expects and emits exactly one mapped value to downstream, except kind 7,
     * which may emit nothing. A value of the wrong type throws ClassCastException before anything
     * is emitted.
     */
    override suspend fun emit(value: Any?) {
        // An index with no branch of its own emits only whether the value is non-null, so null
        // gives false.
        when (caseIndex) {

            11 -> {
                value as List<BookmarkServer>
                // Maps each bookmark to its id as a string and keeps the list order, so an empty
                // list emits an empty list.
                val extraOutputValue = value.map { bookmark -> bookmark.id.toString() }
                downstream.emit(extraOutputValue)
            }

            10 -> {
                value as List<BookmarkServer>
                val extraOutputValue = value.map { bookmark -> bookmark.id.toString() }
                downstream.emit(extraOutputValue)
            }

            9 -> {
                value as PreferenceValue
                val outputValue = when (value) {
                    PreferenceAbsent -> PreferenceAbsent
                    is PreferencePresent -> {
                        // Reads the stored number as epoch milliseconds in the fixed Europe/Paris
                        // zone, not the device zone. For example, 0 becomes 1970-01-01T01:00.
                        val localDateTime = LocalDateTime.from(
                            Instant.ofEpochMilli((value.value as Number).toLong())
                                .atZone(ZoneId.of("Europe/Paris")),
                        )
                        PreferencePresent(localDateTime)
                    }
                }
                downstream.emit(outputValue)
            }

            7 -> {
                // Null values are dropped without emitting anything, and non-null values pass
                // through unchanged.
                val extraOutputValue = value.takeIf { item -> (item != null) }
                extraOutputValue?.also { outputValue -> downstream.emit(outputValue) }
            }

            6 -> {
                value as PreferenceValue
                val extraOutputValue = when (value) {
                    // Absent becomes present false, so downstream never receives PreferenceAbsent.
                    PreferenceAbsent -> PreferencePresent(false)
                    is PreferencePresent -> value
                }
                downstream.emit(extraOutputValue)
            }

            4 -> {
                // Accepts only a present value and emits the unwrapped content; PreferenceAbsent
                // fails this cast.
                value as PreferencePresent
                val outputValue = value.value
                downstream.emit(outputValue)
            }

            3 -> {
                value as PreferenceValue
                val extraOutputValue = when (value) {
                    // Absent becomes an empty list, and any present iterable is copied into a
                    // List, so a set of two items gives a list of two.
                    PreferenceAbsent -> PreferencePresent(emptyList<Any?>())
                    is PreferencePresent -> PreferencePresent((value.value as Iterable<*>).toList())
                }
                downstream.emit(extraOutputValue)
            }

            2 -> {
                value as PreferenceValue
                val extraOutputValue = when (value) {
                    PreferenceAbsent -> PreferencePresent(emptyList<Any?>())
                    is PreferencePresent -> PreferencePresent((value.value as Iterable<*>).toList())
                }
                downstream.emit(extraOutputValue)
            }

            // Kinds 0, 1, 5 and 8 are in FlowMapperParts.kt, out of the build.
            0, 1, 5, 8 -> throw UnsupportedOperationException("FlowMapper kind $caseIndex is out of the build")

            else -> downstream.emit(value != null)
        }
    }
}
