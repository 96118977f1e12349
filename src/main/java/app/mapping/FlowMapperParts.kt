/*
 * Converts upstream values for FlowMapper according to its caseIndex and emits the result
 * downstream. The top-level FlowMapper builder ignores state and always creates kind 5. In
 * emitOtherKinds, kind 0 maps a Compose Size and kind 1 maps Constraints into values built with
 * M3. Kind 5 turns preferences into a SearchQuery, and kind 8 unwraps or throws on a DataStore
 * state.
 */
package app.mapping

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences
import com.ldf.tele7.network.model.account.BookmarkServer
import kotlinx.coroutines.flow.FlowCollector
import app.localfile.PreferenceAbsent
import app.localfile.PreferencePresent
import app.localfile.PreferenceValue
import search.PreferenceKeys
import search.QualifierValue
import search.SearchQuery
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.math.roundToInt

/** Maps the search preferences (case 5). */
fun FlowMapper(downstream: FlowCollector<Any?>, state: QualifierValue?): FlowMapper = FlowMapper(downstream, 5)

/** FlowMapper's kinds 0, 1, 5 and 8, unchanged; out of the build until the types they map are in. */
internal suspend fun FlowMapper.emitOtherKinds(value: Any?) {
        // Any caseIndex other than 0, 1, 5 and 8 emits nothing.
        when (caseIndex) {
            0 -> {
                // Sizes below half a pixel give no size; infinite or NaN sides stay undefined.
                value as Size
                val outputValue = when {
                    // Size.Unspecified has NaN sides, so it fails these comparisons and reaches
                    // the next branch. For example, Size(10.4f, 3f) emits sides 10 and 3, while
                    // Size(0.3f, 5f) maps to null.
                    value.width >= 0.5f && value.height >= 0.5f -> M3.g_2(
                        if (value.width.isFinite()) M3.a_2(value.width.roundToInt()) else M3.b_2.a,
                        if (value.height.isFinite()) M3.a_2(value.height.roundToInt()) else M3.b_2.a,
                    )
                    value == Size.Unspecified -> M3.g_2.c
                    else -> null
                }
                // A null result is dropped, so the collector sees nothing for that value.
                outputValue?.also { outputValue2 -> downstream.emit(outputValue2) }
            }

            1 -> {
                // Zero constraints give no size; unbounded sides stay undefined.
                value as Constraints
                val outputValue = when {
                    // For example, Constraints(maxWidth = 200) with an unbounded height emits
                    // width 200 and an undefined height.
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

            5 -> {
                value as Preferences
                // A missing QUERY key gives a SearchQuery with a null query.
                val extraOutputValue = SearchQuery(
                    query = value[PreferenceKeys.QUERY],
                )
                downstream.emit(extraOutputValue)
            }

            8 -> {
                value as app.datastore.Y_2
                // Q_2 rethrows its carried exception into the collector, O_2 and a0_2 throw
                // IllegalStateException, and only d_2 emits a value, its b.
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

        }
}
