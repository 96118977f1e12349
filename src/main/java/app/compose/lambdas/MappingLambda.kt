/*
 * Implements many unrelated one-argument callbacks in one class, choosing the behaviour by the
 * integer _type fixed at construction. invoke walks an if-chain on _type. Some branches ignore p
 * and return a constant. Others cast p to an expected type and then read fields, build K.A_2,
 * L.B_2, N.b_2 or R.A0_2 values from list entries, compute m1.e_2 distances around a text offset,
 * split annotated ranges, filter text-processing activities or return an iterator. Any unmatched
 * _type falls through to a null test on p, and no state is kept between calls.
 */
package app.compose.lambdas

import I.O0_2
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import app.compose.restore.ListBackedLambda
import com.dailymotion.player.android.sdk.ads.omid.o_2
import com.iab.omid.library.dailymotion.adsession.media.MediaEvents
import detail.DetailProgramNationality

/**
 * _type picks the branch in invoke; a p of the wrong type for that branch fails its cast with an
 * exception rather than returning null.
 */
class MappingLambda(val _type: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        var i: Int = _type
        // Types 0, 6, 15 and 16 all return Unit and never read p.
        if (i == 0) {
            return Unit
        }
        if (i == 1) {
            return (p as DetailProgramNationality).name
        }
        if (i == 2) {
            return (p as O0_2).e
        }
        if (i == 3) {
            return (p as O0_2).c
        }
        // Type 4 always yields null; RowContentLambda passes MappingLambda(4) as the second
        // argument of K.g_2 for its loading entry.
        if (i == 4) {
            return null
        }
        if (i == 5) {
            var list: List<Any?> = p as List<Any?>
            val intSize: Any? = K.A_2.x
            // Both list entries go through Number.toInt, so a Float 2.7 at index 0 becomes 2; a
            // list shorter than two entries throws on indexing.
            val intExact: Int = (list[0] as Number).toInt()
            val anyObject2: Any? = list[1]
            return K.A_2(intExact, (anyObject2 as Number).toInt())
        }
        if (i == 6) {
            return Unit
        }
        // Same two-Number conversion as type 5, producing an L.B_2 instead.
        if (i == 7) {
            var list: List<Any?> = p as List<Any?>
            val companion2: Any? = L.B_2.w
            val intExact: Int = (list[0] as Number).toInt()
            val anyObject2: Any? = list[1]
            return L.B_2(intExact, (anyObject2 as Number).toInt())
        }
        // Types 8 and 9 return fixed values, an empty list and -1, whatever p is.
        if (i == 8) {
            val llWidth: L.q_2 = L.D_2.a
            return emptyList<Any?>()
        }
        if (i == 9) {
            val llWidth2: L.q_2 = L.D_2.a
            return -1
        }
        if (i == 10) {
            var list: List<Any?> = p as List<Any?>
            val androidChipName: Any? = N.b_2.K
            val anyObject: Any? = list[0]
            // Unlike types 5 and 7, index 0 must already be an Int and index 1 a Float; a Long or
            // Double there fails the cast.
            val intValue: Int = anyObject as Int
            val anyObject2: Any? = list[1]
            // The whole list, not just its first two entries, is handed to ListBackedLambda with
            // selector 13.
            return N.b_2(
                intValue,
                anyObject2 as Float,
                ListBackedLambda(list, 13)
            )
        }
        // Types 11 to 14 each pass the MediaEvents to a different o_2 function and return its
        // result unchanged.
        if (i == 11) {
            val mediaEvents: MediaEvents = p as MediaEvents
            return o_2.a(mediaEvents)
        }
        if (i == 12) {
            return o_2.b(p as MediaEvents)
        }
        if (i == 13) {
            return o_2.c(p as MediaEvents)
        }
        if (i == 14) {
            return o_2.d(p as MediaEvents)
        }
        if (i == 15) {
            val resourceValue: Int = R.j_2.a
            return Unit
        }
        if (i == 16) {
            return Unit
        }
        if (i == 17) {
            var _textSelection: app.dordalio.Q_2 = p as app.dordalio.Q_2
            val text: String = _textSelection.g.b
            val offset: Long = _textSelection.f
            val companion: Int = h1.N_2.c
            // Only the low 32 bits of f are used as the offset, so f = 0x0000000500000003 gives
            // offset 3.
            val previousBreak: Int = (offset and 0xffffffffL).toInt()
            val previousBreak2: Int
            if (previousBreak > 0) {
                // Without a helper from R.X_2.v(), the code steps back one code point: from offset
                // 3 it lands on 2, or on 1 when a surrogate pair ends at 3.
                val v: p2.i_2? = R.X_2.v()
                if (v == null) {
                    previousBreak2 = if (previousBreak > 0) {
                        Character.offsetByCodePoints(text, previousBreak, -1)
                    } else {
                        -1
                    }
                } else {
                    // A negative answer from the helper falls back to the same one-code-point
                    // step.
                    var previousBoundary2: Int = v.b(previousBreak - 1, text)
                    if (previousBoundary2 < 0) {
                        previousBoundary2 = if (previousBreak > 0) {
                            Character.offsetByCodePoints(text, previousBreak, -1)
                        } else {
                            -1
                        }
                    }
                    previousBreak2 = previousBoundary2
                }
            } else {
                previousBreak2 = -1
            }
            // Offset 0 has nothing before it, so the result is null.
            if (previousBreak2 == -1) {
                return null
            }
            // The backward distance goes in the first slot: offset 3 with a previous break at 1
            // gives m1.e_2(2, 0).
            return m1.e_2((_textSelection.f and 0xffffffffL).toInt() - previousBreak2, 0)
        }
        if (i == 18) {
            var _textSelection2: app.dordalio.Q_2 = p as app.dordalio.Q_2
            val text2: String = _textSelection2.g.b
            val offset2: Long = _textSelection2.f
            val companion2: Int = h1.N_2.c
            val nextBreak: Int = R.X_2.r(
                (offset2 and 0xffffffffL).toInt(),
                text2
            )
            // R.X_2.r returns -1 when there is no later break, and that maps to null.
            if (nextBreak == -1) {
                return null
            }
            // The forward distance uses the second slot: offset 3 and next break 7 give m1.e_2(0,
            // 4).
            return m1.e_2(0, nextBreak - (_textSelection2.f and 0xffffffffL).toInt())
        }
        if (i == 19) {
            val _textSelection3: app.dordalio.Q_2 = p as app.dordalio.Q_2
            // Types 19 to 22 share one shape, reading a nullable position from e(), d(), c() or
            // b(). Null yields null. Otherwise types 19 and 21 put offset minus position first,
            // and types 20 and 22 put position minus offset second.
            val backwardOrigin: Number? = _textSelection3.e()
            if (backwardOrigin == null) {
                return null
            }
            val i3: Int = backwardOrigin.toInt()
            val offset3: Long = _textSelection3.f
            val companion3: Int = h1.N_2.c
            return m1.e_2((offset3 and 0xffffffffL).toInt() - i3, 0)
        }
        if (i == 20) {
            val _textSelection4: app.dordalio.Q_2 = p as app.dordalio.Q_2
            val forwardOrigin: Number? = _textSelection4.d()
            if (forwardOrigin == null) {
                return null
            }
            val intValue1: Int = forwardOrigin.toInt()
            val offset4: Long = _textSelection4.f
            val companion4: Int = h1.N_2.c
            return m1.e_2(0, intValue1 - (offset4 and 0xffffffffL).toInt())
        }
        if (i == 21) {
            val _textSelection5: app.dordalio.Q_2 = p as app.dordalio.Q_2
            val swipeToDismissAnchors: Number? = _textSelection5.c()
            if (swipeToDismissAnchors == null) {
                return null
            }
            val intValue2: Int = swipeToDismissAnchors.toInt()
            val offset5: Long = _textSelection5.f
            val companion5: Int = h1.N_2.c
            return m1.e_2((offset5 and 0xffffffffL).toInt() - intValue2, 0)
        }
        if (i == 22) {
            val _textSelection6: app.dordalio.Q_2 = p as app.dordalio.Q_2
            val bool: Number? = _textSelection6.b()
            if (bool == null) {
                return null
            }
            val i4: Int = bool.toInt()
            val offset6: Long = _textSelection6.f
            val companion6: Int = h1.N_2.c
            return m1.e_2(0, i4 - (offset6 and 0xffffffffL).toInt())
        }
        if (i == 23) {
            var list3: List<Any?> = p as List<Any?>
            val slideToLiveDefaults: Any? = R.A0_2.g
            val anyObject4: Any? = list3[1]
            // list3[1] is a Boolean that picks Vertical when true and Horizontal when false;
            // list3[0] must be a Float.
            return R.A0_2(
                if ((anyObject4 as Boolean)) {
                    E.D0_2.Vertical
                } else {
                    E.D0_2.Horizontal
                },
                list3[0] as Float
            )
        }
        if (i == 24) {
            val annotatedRange: h1.e_2 = p as h1.e_2
            val item: Any? = annotatedRange.a
            // Only an h1.m item whose a() is non-null, with at least one of its four fields set,
            // gets a second range; everything else returns a one-element list.
            if (item is h1.m) {
                val url: h1.M_2? = item.a()
                if (url != null && (url.a != null || url.b != null || url.c != null || url.d != null)) {
                    var spanStyle: h1.G_2? = (annotatedRange.a as h1.m).a()?.a
                    // A missing style falls back to a default h1.G_2, so the added range always
                    // carries one.
                    if (spanStyle == null) {
                        spanStyle = h1.G_2()
                    }
                    // The original range comes first, followed by a new h1.e_2 over the same b and
                    // c bounds.
                    return listOf(
                        annotatedRange,
                        h1.e_2(annotatedRange.b, annotatedRange.c, spanStyle)
                    )
                }
            }
            return listOf(annotatedRange)
        }
        if (i == 25) {
            // Calls a on the e1.A_2 with e1.w_2.A and Unit, then returns Unit.
            val defaultActivity: e1.A_2 = p as e1.A_2
            defaultActivity.a(e1.w_2.A, Unit)
            return Unit
        }
        if (i == 26) {
            var applicationContext: Context = p as Context
            // Asks for every activity that handles ACTION_PROCESS_TEXT on plain text; flag 0 adds
            // no extra query filtering.
            val activities: List<ResolveInfo> = applicationContext.getPackageManager().queryIntentActivities(
                Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
                0
            )
            // Presized to the query result; the loop keeps the query's order.
            val filtered: ArrayList<Any?> = ArrayList(activities.size)
            // Keeps this app's own activities and exported ones whose permission is granted.
            for (index in 0 until activities.size) {
                val resolveInfo: ResolveInfo = activities[index]
                if (applicationContext.getPackageName() != resolveInfo.activityInfo.packageName) {
                    val activityInfo: ActivityInfo = resolveInfo.activityInfo
                    if (!activityInfo.exported) {
                        continue
                    }
                    val permission: String? = activityInfo.permission
                    // 0 is PERMISSION_GRANTED, so any other result drops the entry; an activity
                    // that declares no permission stays.
                    if (permission != null && applicationContext.checkSelfPermission(permission) != 0) {
                        continue
                    }
                }
                filtered.add(resolveInfo)
            }
            return filtered
        }
        if (i == 27) {
            // Types 27 and 28 return a fresh iterator over the given Sequence or Iterable.
            return (p as Sequence<*>).iterator()
        }
        if (i == 28) {
            return (p as Iterable<*>).iterator()
        }
        // Any other _type, including negatives, returns whether p is null.
        return p == null
    }

    /**
     * Both arguments are ignored, so every instance made this way is type 6 and returns Unit.
     */
    constructor(i: Int, source: K.q_2) : this(6)
}
