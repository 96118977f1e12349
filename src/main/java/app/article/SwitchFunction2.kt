/*
 * One class holds many two-argument lambdas, and the kind number picks which body runs against the
 * captured payload. Most kinds are composable wrappers: they cast p0 to a Composer, cast p1 to Int
 * without using it, and call a content function with changed flags derived from 1. The remaining
 * kinds turn an alignment into an IntOffset, find the next delimiter in a CharSequence, read a
 * label inside a composer group, forward pointer input, or start a coroutine. The payload's type
 * must match the kind, or the first cast throws.
 */
package app.article

import E.d1_2
import E.f1_2
import R.F0_2
import R.X_2
import R.n0_2
import android.app.RemoteAction
import android.net.Uri
import android.view.textclassifier.TextClassification
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.banner.BannerState
import app.card.CardFooterState
import app.card.CardState
import app.chat.ChatRoomPresenter
import app.chat.ui.DateUtils2
import app.detail.DetailBody
import app.detail.DetailHeader
import app.explorer.ExplorerView
import app.explorer.model.ProgramType
import app.grid.GridState
import app.guide.GuideState
import app.home.HomeHeaderState
import app.home.HomeListState
import app.home.HomeSectionState
import app.home.list.HomeListViews
import app.home.section.HomeSectionViews
import app.panel.PanelState
import app.player.PlayerState
import app.player.ui.PlayerViews
import app.rail.RailState
import app.registry.Registry
import app.schedule.ScheduleState
import app.screen.ScreenComponents
import app.dordalio.d0_2
import com.ldf.tele7.domain.model.explorer.ContentCatalogProgram
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Two-argument lambdas sharing one class; [kind] selects the body and [payload] is the captured value.
 */
class SwitchFunction2(val payload: Any, val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * This takes the arguments in a different order, ignores the first Int, and delegates to the
     * primary constructor.
     */
    constructor(ignored: Int, kind: Int, payload: Any) : this(payload, kind)

    /**
     * Any kind above 28 falls through to the chat-room branch at the end.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind) {
        0 -> {
            val header = payload as DetailHeader
            val composer = p0 as Composer
            p1 as Int
            ScreenComponents.DetailHeaderContent(header, composer, updateChangedFlags(1))
            Unit
        }

        1 -> {
            val body = payload as DetailBody
            val composer = p0 as Composer
            p1 as Int
            ScreenComponents.DetailBodyContent(body, composer, updateChangedFlags(1))
            Unit
        }

        2 -> {
            val uri = payload as Uri
            val composer = p0 as Composer
            p1 as Int
            ScreenComponents.UriContent(uri, composer, updateChangedFlags(1))
            Unit
        }

        3 -> {
            val node = payload as f1_2
            val x = p0 as Float
            val y = p1 as Float
            // The launched coroutine is not awaited, so the lambda returns true at once, whatever
            // the coroutine later does.
            node.z0().launch(block = d1_2(node, x, y, null) as suspend CoroutineScope.() -> Unit)
            true
        }

        4 -> {
            val state = payload as HomeSectionState
            val composer = p0 as Composer
            p1 as Int
            HomeSectionViews.HomeSection(state, composer, updateChangedFlags(1))
            Unit
        }

        5 -> {
            val state = payload as HomeHeaderState
            val composer = p0 as Composer
            p1 as Int
            com.bumptech.glide.c_2.h(state, composer, updateChangedFlags(1))
            Unit
        }

        6 -> {
            val state = payload as HomeListState
            val composer = p0 as Composer
            p1 as Int
            HomeListViews.HomeList(state, composer, updateChangedFlags(1))
            Unit
        }

        7 -> {
            val alignment = payload as Alignment.Horizontal
            val size = p0 as IntSize
            val layoutDirection = p1 as LayoutDirection
            // A zero-width item is aligned inside the full width, which yields the anchor x. For
            // example, CenterHorizontally in width 100 gives 50, and Start under Rtl gives 100.
            IntOffset(alignment.align(0, size.width, layoutDirection), 0)
        }

        8 -> {
            val alignment = payload as Alignment.Vertical
            val size = p0 as IntSize
            p1 as LayoutDirection
            // Layout direction is cast but not used, since vertical alignment ignores it; Bottom
            // with height 40 gives IntOffset(0, 40).
            IntOffset(0, alignment.align(0, size.height))
        }

        9 -> {
            val alignment = payload as Alignment
            val size = p0 as IntSize
            val layoutDirection = p1 as LayoutDirection
            // A zero-size box is aligned inside the full size, giving a point; Center in 100x40
            // gives IntOffset(50, 20).
            alignment.align(IntSize.Zero, size, layoutDirection)
        }

        10 -> {
            val view = payload as ExplorerView
            val program = p0 as ContentCatalogProgram
            val selected = p1 as Boolean
            val id = program.id.toInt()
            Registry.settings
            // The program id, the selection flag, the type code wrapped in ProgramType and the
            // title are passed on along with the fixed trailing argument.
            com.bumptech.glide.d_2.S(view, id, selected, ProgramType(program.typeCode), program.title, 32)
            Unit
        }

        11 -> {
            val content = payload as d0_2
            val composer = p0 as Composer
            p1 as Int
            X_2.k(content, composer, updateChangedFlags(1))
            Unit
        }

        12 -> {
            val target = payload as n0_2
            p0 as PointerInputChange
            // p0 is only type-checked; the pointer offset alone is forwarded to the target.
            target.d(p1 as Offset)
            Unit
        }

        13 -> {
            val content = payload as F0_2
            val composer = p0 as Composer
            p1 as Int
            content.a(composer, updateChangedFlags(1))
            Unit
        }

        14 -> {
            val state = payload as GridState
            val composer = p0 as Composer
            p1 as Int
            com.bumptech.glide.d_2.g(state, composer, updateChangedFlags(1))
            Unit
        }

        15 -> {
            val state = payload as BannerState
            val composer = p0 as Composer
            p1 as Int
            com.bumptech.glide.d_2.f(state, composer, updateChangedFlags(1))
            Unit
        }

        16 -> {
            // Next delimiter position and its length, or null when none is left
            val delimiters = payload as CharArray
            val sequence = p0 as CharSequence
            val startIndex = p1 as Int
            // The search is case-sensitive. With delimiters ',' and ';', text "a,b;c" and start 2,
            // it finds index 3 and returns (3, 1), because every delimiter here is one character
            // long.
            val index = sequence.indexOfAny(delimiters, startIndex, false)
            if (index >= 0) index to 1 else null
        }

        17 -> {
            // Next delimiter position and its length, or null when none is left
            val delimiters = payload as List<String>
            val sequence = p0 as CharSequence
            val startIndex = p1 as Int
            // A single delimiter uses a plain indexOf. For example, "--" in "a--b" from 0 gives
            // (1, "--"), which becomes (1, 2) below.
            val match: Pair<Int, String>? = if (delimiters.size == 1) {
                val delimiter = delimiters.single()
                val index = sequence.indexOf(delimiter, startIndex)
                if (index >= 0) index to delimiter else null
            } else {
                // The range runs up to length inclusive, so an empty delimiter can still match at
                // the very end, and a negative start is clamped to 0. At each index, the first
                // matching delimiter in list order wins, so ["a", "ab"] on "ab" matches "a" with
                // length 1. The String and non-String branches below do the same work.
                val indices = IntRange(startIndex.coerceAtLeast(0), sequence.length)
                if (sequence is String) {
                    indices.firstNotNullOfOrNull { index ->
                        delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            ?.let { index to it }
                    }
                } else {
                    indices.firstNotNullOfOrNull { index ->
                        delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                            ?.let { index to it }
                    }
                }
            }
            // Only the position and the matched delimiter's length are returned; null means no
            // delimiter occurs at or after the start.
            match?.let { it.first to it.second.length }
        }

        18 -> {
            val state = payload as RailState
            val composer = p0 as Composer
            p1 as Int
            com.bumptech.glide.d_2.t(state, composer, updateChangedFlags(1))
            Unit
        }

        19 -> {
            val item = payload as U.b_2
            val composer = p0 as Composer
            p1 as Int
            val composerImpl = composer as ComposerImpl
            // Reading the label is bracketed by X with a fixed key before it and p(false) after
            // it. This branch returns the label itself instead of Unit, so callers receive a
            // value.
            composerImpl.X(666084174)
            val label = (item as U.d_2).b
            composerImpl.p(false)
            label
        }

        20 -> {
            val classification = payload as TextClassification
            val composer = p0 as Composer
            p1 as Int
            val composerImpl = composer as ComposerImpl
            composerImpl.X(950061013)
            // A null label goes through toString on a nullable value, so it becomes the text
            // "null" rather than throwing.
            val label = (classification.label as CharSequence?).toString()
            composerImpl.p(false)
            label
        }

        21 -> {
            val action = payload as RemoteAction
            val composer = p0 as Composer
            p1 as Int
            val composerImpl = composer as ComposerImpl
            composerImpl.X(-1376593684)
            // The title is converted with toString, so the caller gets a String rather than a
            // CharSequence.
            val title = action.title.toString()
            composerImpl.p(false)
            title
        }

        22 -> {
            val state = payload as PanelState
            val composer = p0 as Composer
            p1 as Int
            ScreenComponents.PanelContent(state, composer, updateChangedFlags(1))
            Unit
        }

        23 -> {
            val state = payload as CardState
            val composer = p0 as Composer
            p1 as Int
            ScreenComponents.CardContent(state, composer, updateChangedFlags(1))
            Unit
        }

        24 -> {
            val state = payload as CardFooterState
            val composer = p0 as Composer
            p1 as Int
            ScreenComponents.CardFooterContent(state, composer, updateChangedFlags(1))
            Unit
        }

        25 -> {
            val state = payload as GuideState
            val composer = p0 as Composer
            p1 as Int
            android.support.v4.media.session.b_2.s(state, composer, updateChangedFlags(1))
            Unit
        }

        26 -> {
            val state = payload as ScheduleState
            val composer = p0 as Composer
            p1 as Int
            android.support.v4.media.session.b_2.r(state, composer, updateChangedFlags(1))
            Unit
        }

        27 -> {
            val state = payload as PlayerState
            val composer = p0 as Composer
            p1 as Int
            PlayerViews.Player(state, composer, updateChangedFlags(1))
            Unit
        }

        28 -> {
            // Consumes the drag and remembers its latest amount
            val total = payload as Ref.LongRef
            val change = p0 as PointerInputChange
            val dragAmount = p1 as Offset
            // Consuming the change keeps other pointer handlers from acting on this drag event.
            change.consume()
            // The value is overwritten rather than added to, and the Long packs both the x and y
            // of the offset.
            total.element = dragAmount.packedValue
            Unit
        }

        else -> {
            // The presenter is passed to DateUtils2.ChatRoom with the same changed-flags pattern
            // the other composable kinds use.
            val presenter = payload as ChatRoomPresenter
            val composer = p0 as Composer
            p1 as Int
            DateUtils2.ChatRoom(presenter, composer, updateChangedFlags(1))
            Unit
        }
    }
}
