package app.mapping

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import com.ldf.tele7.network.model.account.BookmarkServer
import kotlinx.coroutines.flow.FlowCollector
import app.localfile.PreferenceAbsent
import app.localfile.PreferenceInt
import app.localfile.PreferenceValue
import search.PreferenceKeys
import search.QualifierValue
import search.SearchQuery
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.roundToInt

/** One object for all flow maps. */
class FlowMapper(
    @JvmField val downstream: FlowCollector<Any?>,
    @JvmField val caseIndex: Int,
) : FlowCollector<Any?> {

    /** Maps the search preferences (case 5). */
    constructor(downstream: FlowCollector<Any?>, state: QualifierValue?) : this(downstream, 5)

    /**
     * caseIndex is fixed at construction and picks one mapping; each branch casts the value to its
     * expected type, so a mismatch throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {

            11 -> {
                value as List<BookmarkServer>
                // Order and duplicates of ids are kept.
                val extraOutputValue = value.map { cast -> cast.id.toString() }
                downstream.emit(extraOutputValue)
            }

            10 -> {
                value as List<BookmarkServer>
                val extraOutputValue = value.map { cast -> cast.id.toString() }
                downstream.emit(extraOutputValue)
            }

            9 -> {
                value as PreferenceValue
                val outputValue = when (value) {
                    PreferenceAbsent -> PreferenceAbsent
                    is PreferenceInt -> {
                        // Epoch millis are read as Paris wall-clock time, so 0 becomes
                        // 1970-01-01T01:00.
                        val localDateTime = LocalDateTime.from(
                            Instant.ofEpochMilli((value.value as Number).toLong())
                                .atZone(ZoneId.of("Europe/Paris")),
                        )
                        PreferenceInt(localDateTime)
                    }
                }
                downstream.emit(outputValue)
            }

            8 -> {
                value as app.datastore.Y_2
                when (value) {
                    is app.datastore.Q_2 -> throw value.b
                    is app.datastore.O_2, is j2.a0_2 -> error(
                        "This is a bug in DataStore. Please file a bug at: " +
                                "https://issuetracker.google.com/issues/new?component=907884&template=1466542",
                    )
                    is j2.d_2 -> {
                        val outputValue = value.b
                        downstream.emit(outputValue)
                    }

                }
            }

            7 -> {
                // Null values are dropped rather than forwarded.
                val extraOutputValue = value.takeIf { cast -> (cast != null) }
                extraOutputValue?.also { outputValue -> downstream.emit(outputValue) }
            }

            6 -> {
                value as PreferenceValue
                val extraOutputValue = when (value) {
                    // A missing preference reads as false.
                    PreferenceAbsent -> PreferenceInt(false)
                    is PreferenceInt -> value
                }
                downstream.emit(extraOutputValue)
            }

            5 -> {
                value as Preferences
                // Preferences returns null for an absent key, so the query is then null.
                val extraOutputValue = SearchQuery(
                    query = value[PreferenceKeys.QUERY],
                )
                downstream.emit(extraOutputValue)
            }

            4 -> {
                value as PreferenceInt
                // A PreferenceAbsent here fails the cast.
                val outputValue = value.value
                downstream.emit(outputValue)
            }

            3 -> {
                value as PreferenceValue
                val extraOutputValue = when (value) {
                    // A missing preference reads as an empty list; a stored Iterable is copied
                    // into a List.
                    PreferenceAbsent -> PreferenceInt(emptyList<Any?>())
                    is PreferenceInt -> PreferenceInt((value.value as Iterable<*>).toList())
                }
                downstream.emit(extraOutputValue)
            }

            2 -> {
                value as PreferenceValue
                val extraOutputValue = when (value) {
                    PreferenceAbsent -> PreferenceInt(emptyList<Any?>())
                    is PreferenceInt -> PreferenceInt((value.value as Iterable<*>).toList())
                }
                downstream.emit(extraOutputValue)
            }

            1 -> {
                // Zero constraints give no size; unbounded sides stay undefined.
                value as Constraints
                val outputValue = when {
                    // isZero holds when either max side is zero, so nothing is emitted then.
                    !value.isZero -> {
                        val widthItem = when {
                            value.hasBoundedWidth -> M3.a_2(value.maxWidth)
                            else -> M3.b_2.a
                        }

                        val heightItem = when {
                            value.hasBoundedHeight -> M3.a_2(value.maxHeight)
                            else -> M3.b_2.a
                        }

                        M3.g_2(widthItem, heightItem)
                    }
                    else -> null
                }
                outputValue?.also { outputValue2 -> downstream.emit(outputValue2) }
            }

            0 -> {
                // Sizes below half a pixel give no size; infinite or NaN sides stay undefined.
                value as Size
                val outputValue = when {
                    // NaN fails both comparisons, so Unspecified falls through to the next branch;
                    // 10.6f rounds to 11, and 0.4f or a negative side emits nothing.
                    value.width >= 0.5f && value.height >= 0.5f -> M3.g_2(
                        if (value.width.isFinite()) M3.a_2(value.width.roundToInt()) else M3.b_2.a,
                        if (value.height.isFinite()) M3.a_2(value.height.roundToInt()) else M3.b_2.a,
                    )
                    // Size.Unspecified has NaN sides and maps to its own value.
                    value == Size.Unspecified -> M3.g_2.c
                    else -> null
                }
                outputValue?.also { outputValue2 -> downstream.emit(outputValue2) }
            }

            else -> downstream.emit(value != null)
        }
    }
}
