/*
 * Bundles many unrelated one-argument callbacks into a single function class. The kind number
 * given at construction selects one branch of invoke, target and argument hold the values that
 * branch captured, and the invoke parameter carries the value supplied when the callback fires.
 * The branches load ad banners, launch view-model coroutines, keep text and switch state in step,
 * style and outline links in text, place measured children, resolve fonts through a typeface
 * cache, and record a shutdown. Each branch casts target, argument and the parameter to the types
 * it expects, so a kind paired with the wrong captured values fails with ClassCastException when
 * invoked. Most branches return Unit; kind 5, kind 22 and the default branch return a value.
 */
package banner

import A.m0_2
import R.E0_2
import R.F0_2
import R.X_2
import R.b0_2
import R.c0_2
import R.d0_2
import R.k0_2
import U0.i0_2
import U0.j0_2
import X0.I0_2
import android.graphics.Matrix
import android.graphics.Typeface
import androidx.lifecycle.viewModelScope
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import i0.Y_2
import i0.t0_2
import i0.z0_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ads.BannerAd
import ads.DeferredBannerAd
import adslots.AdSlot
import events2.AnalyticsKeys
import events2.AnalyticsParam
import app.ui.bookmarks.ArticleBookmarksViewModel
import app.ui.bookmarks.RemoveBookmarkCoroutine
import com.ldf.tele7.ui.MainViewModel
import com.ldf.tele7.ui.VisibilityCoroutine
import consent.ConsentChoice
import detail.ArticleDetailViewModel
import detail.ToggleFavoriteCoroutine
import feedads.FeedBannerAd
import listing.ListingUpdateCoroutine
import listing.ListingViewModel
import app.menu.Newsletters
import model.ListingItem
import app.model.base.Article
import schedule.Broadcast
import search.SearchViewModel
import settings.SwitchRowState
import state.Success
import state.UiState
import app.analytics.PianoTrackingManager

/**
 * An instance keeps one kind for its whole life: kind, target and argument are set once in init
 * and never reassigned, so the same object can be invoked many times with different call-time
 * values.
 */
class SwitchLambda(kind: Int, target: Any?, argument: Any?) : (Any?) -> Any? {
    /**
     * Selects the branch of invoke; any value not listed as a case falls to the default branch,
     * which tests a broadcast time window.
     */
    @JvmField
    val kind: Int

    /**
     * First captured value, whose expected type depends on kind; the default branch never reads
     * it.
     */
    @JvmField
    val target: Any?

    @JvmField
    val argument: Any?

    init {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Secondary constructor that always produces a kind 6 instance, with range stored as target
     * and linkState as argument.
     */
    constructor(scope: F0_2, range: h1.e_2, linkState: c0_2) : this(6, range, linkState)

    /**
     * The parameter is the value passed when the callback fires, such as a Boolean, a String, an
     * ad request or a placement scope, depending on kind; several branches ignore it.
     */
    override fun invoke(seen: Any?): Any? {
        return when (this.kind) {
            // Kind 17: when the keyboard controller is null, only the focus manager call runs.
            17 -> {
                val keyboardController = this.target as I0_2?
                val focusManager = this.argument as B0.m
                if (keyboardController != null) {
                    (keyboardController as X0.m0_2).a()
                }
                (focusManager as B0.q_2).b(8, false, true)
                Unit
            }

            // Kind 5 forwards both captured values to m0_2 with the constant 5 and returns that
            // call's result, unlike most branches, which return Unit.
            5 -> {
                val oldState = this.target as Y_2<Any?>
                val stateFilter = this.argument as G.k_2
                m0_2(5, oldState, stateFilter)
            }

            // Kind 14 hands the visibility flag to a coroutine in the view model's scope on the
            // view model's own dispatcher, so invoke returns before that work runs.
            14 -> {
                val viewModel = this.target as MainViewModel
                val stateFilter = this.argument as E.B_2
                val visible = seen as Boolean
                viewModel.viewModelScope.launch(viewModel.dispatcher, block = VisibilityCoroutine(viewModel, stateFilter, visible, null))
                Unit
            }

            // Kind 20 calls onResult only for true, passing true and the choice's payload; false
            // leaves onResult uncalled.
            20 -> {
                val onResult = this.target as (Any?, Any?) -> Any?
                val choice = this.argument as ConsentChoice
                if (seen as Boolean) {
                    onResult.invoke(true, choice.payload)
                }
                Unit
            }

            // Kind 16: the comparison keeps an identical string from re-triggering the query, so
            // both the state write and onQueryChange are skipped when the text has not changed.
            16 -> {
                val searchViewModel = this.target as SearchViewModel
                val stateFilter = this.argument as Y_2<String>
                val channel = seen as String
                if (stateFilter.value != channel) {
                    stateFilter.value = channel
                    searchViewModel.onQueryChange(channel)
                }
                Unit
            }

            // Kind 27: unlike kind 16, onValueChange is called even when the text equals the held
            // value; only the state write is skipped.
            27 -> {
                val onValueChange = this.target as (Any?) -> Any?
                val stateFilter = this.argument as Y_2<String>
                val channel = seen as String
                if (stateFilter.value != channel) {
                    stateFilter.value = channel
                }
                onValueChange.invoke(channel)
                Unit
            }

            // Kind 23 updates requestCache.c while holding the lock on requestCache.b; when
            // channel.a() is false, any entry stored under that key is removed rather than
            // replaced.
            23 -> {
                val requestCache = this.target as kd.e_2
                val stateFilter = this.argument as l1.C_2
                val channel = seen as l1.F_2
                synchronized(requestCache.b) {
                    if (channel.a()) {
                        requestCache.c.put(stateFilter, channel)
                    } else {
                        requestCache.c.remove(stateFilter)
                    }
                }
                Unit
            }

            // Kind 25 sends the analytics event before launching the toggle, and the action label
            // depends on the new favorite value.
            25 -> {
                val viewModel = this.target as ArticleDetailViewModel
                val articleState = this.argument as UiState
                val favorite = seen as Boolean
                val trackingManager: PianoTrackingManager = viewModel.trackingManager
                trackingManager.track(
                    AnalyticsParam(AnalyticsKeys.ACTION, if (favorite) "Mettre en favoris" else "Retirer des favoris"),
                    AnalyticsParam(AnalyticsKeys.LOCATION, "Top bar")
                )
                // Requires articleState to be a Success holding an Article; any other state makes
                // the cast throw after tracking has already been sent, and no toggle is launched.
                val article = (articleState as Success).data as Article
                viewModel.viewModelScope.launch(block = ToggleFavoriteCoroutine(viewModel, favorite, article, null))
                Unit
            }

            // Kinds 15, 21 and 0 share this sequence: the ad unit id and sizes from the config are
            // applied to the view, then the request is loaded; the unit id and sizes must be in
            // place before loadAd, so the order must stay.
            15 -> {
                val adView = this.target as AdManagerAdView
                val adSlot = this.argument as AdSlot
                val request = seen as AdManagerAdRequest
                adView.setAdUnitId(adSlot.config.adUnitId)
                val adSizes = adSlot.config.adSizes
                // The spread operator passes the config's array as the vararg list of allowed
                // sizes.
                adView.setAdSizes(*adSizes)
                adView.loadAd(request)
                Unit
            }

            // Kind 21 takes the same steps as kind 15, with the unit id and sizes read from a feed
            // banner's config.
            21 -> {
                val adView = this.target as AdManagerAdView
                val feedBanner = this.argument as FeedBannerAd
                val request = seen as AdManagerAdRequest
                adView.setAdUnitId(feedBanner.config.adUnitId)
                val adSizes = feedBanner.config.adSizes
                adView.setAdSizes(*adSizes)
                adView.loadAd(request)
                Unit
            }

            // Kind 2 compares against the value captured at construction, which never changes, so
            // every later value unequal to it fires onChange, even one that was already reported.
            2 -> {
                val previous = this.target as m1.w_2
                val onChange = this.argument as app.ui.compose3.O_2
                val channel = seen as m1.w_2
                if (previous != channel) {
                    onChange.invoke(channel)
                }
                Unit
            }

            // Kind 3: drawScope.b() runs on every call, and the brush draw follows only when at
            // least one of the two state values s and t_3 is true.
            3 -> {
                val cursorState = this.target as b0_2
                val brush = this.argument as D0.p_2
                val drawScope = seen as W0.J_2
                drawScope.b()
                if (cursorState.s.value as Boolean || cursorState.t_3.value as Boolean) {
                    F0.d_2.p0(drawScope, brush, 0L, 0L, 0.0f, null, 126)
                }
                Unit
            }

            // Kind 4: a null list from X_2.n places nothing; otherwise pairs are placed in list
            // order, with the offset read from the provider at placement time, or 0L when the
            // provider is null.
            4 -> {
                val placements = this.target as List<*>
                val layoutState = this.argument as d0_2
                val channel = seen as i0_2
                val list = X_2.n(placements, layoutState.a)
                if (list != null) {
                    for (index in 0 until list.size) {
                        val pair = list[index] as Pair<*, *>
                        val placeable = pair.first as j0_2
                        val offsetProvider = pair.second as (() -> Any?)?
                        i0_2.h(channel, placeable, if (offsetProvider != null) (offsetProvider.invoke() as u1.j_2).a else 0L)
                    }
                }
                Unit
            }

            // Kind 6 builds the link's effective style by chaining state styles. Bits 1, 2 and 4
            // of linkState.i() select the b, c and d styles, and each non-null result so far is
            // merged with the next one through c. For example, i() == 5 selects b and d: focused
            // becomes base.c(b), hovered becomes focused.c(null), and the merged style is
            // hovered.c(d).
            6 -> {
                val range = this.target as h1.e_2
                val linkState = (this.argument as c0_2).b
                val channel = seen as k0_2
                val link = range.a as h1.m
                val styles = link.a()
                val baseStyle: h1.G_2? = styles?.a
                // i() is called again for each bit test and link.a() is read again for each style,
                // so both are read several times in one invoke.
                var focusedStyle: h1.G_2? = if ((linkState.i() and 1) != 0) link.a()?.b else null
                if (baseStyle != null) {
                    focusedStyle = baseStyle.c(focusedStyle)
                }
                var hoveredStyle: h1.G_2? = if ((2 and linkState.i()) != 0) link.a()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                val pressedStyle: h1.G_2? = if ((linkState.i() and 4) != 0) link.a()?.d else null
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.c(pressedStyle) else pressedStyle
                // Every range held by the builder is passed through transform after
                // a(Integer.MIN_VALUE), and its slot is overwritten with a new range built from
                // the transformed fields in the order d, b, c, a; channel.b then receives
                // builder.g().
                val replaced = kotlin.jvm.internal.w_2()
                val text = channel.a
                val transform = E.h_2(replaced, range, mergedStyle, 8)
                val builder = h1.d_2(text)
                val ranges = builder.c
                for (index in 0 until ranges.size) {
                    val newRange = transform.invoke((ranges[index] as h1.c_2).a(Integer.MIN_VALUE)) as h1.e_2
                    ranges[index] = h1.c_2(newRange.d, newRange.b, newRange.c, newRange.a)
                }
                channel.b = builder.g()
                Unit
            }

            // Kind 7 builds a path only when the text held by linkScope equals the text of the
            // current layout result; a layout for different text, or no layout at all, leaves path
            // null and channel untouched.
            7 -> {
                val linkScope = this.target as F0_2
                val range = this.argument as h1.e_2
                val channel = seen as D0.L_2
                val text = linkScope.b
                val layoutResultState = linkScope.a
                val layoutResult = layoutResultState.value as h1.L_2?
                val layoutText: h1.g_2? = layoutResult?.a?.a
                var path: D0.j_2? = null
                if (text == layoutText) {
                    val currentLayout = layoutResultState.value as h1.L_2?
                    if (currentLayout != null) {
                        val multiParagraph = currentLayout.b
                        // A null result from F0_2.c skips the path and keeps path null.
                        val visibleRange = F0_2.c(range, currentLayout)
                        if (visibleRange != null) {
                            val end = visibleRange.c
                            val start = visibleRange.b
                            // The path covers start until end, and the rects for start and end - 1
                            // supply the left and top used for the translation below.
                            path = currentLayout.h(start, end)
                            val firstCharRect = currentLayout.b(start)
                            val lastIndex = end - 1
                            val lastCharRect = currentLayout.b(lastIndex)
                            // left is the smaller a of the first and last character rects only
                            // when d gives the same value for both indices; otherwise it is 0. For
                            // example, a values of 30 and 12 on the same d value give 12.
                            val left = if (multiParagraph.d(start) == multiParagraph.d(lastIndex)) Math.min(lastCharRect.a, firstCharRect.a) else 0.0f
                            val top = firstCharRect.b
                            // (left, top) packed into one long, both halves negated
                            val offset = ((top.toRawBits().toLong() and 0xffffffffL) or (left.toRawBits().toLong() shl 32)) xor -0x7fffffff80000000L
                            // The path's matrix is created on first use and reset on reuse, so
                            // translations from earlier calls do not pile up.
                            val matrix = path.d
                            if (matrix == null) {
                                path.d = Matrix()
                            } else {
                                matrix.reset()
                            }
                            // Unpacking the high and low halves yields (-left, -top); with left 12
                            // and top 40, the path is shifted left by 12 and up by 40.
                            path.d!!.setTranslate(Float.fromBits((offset shr 32).toInt()), Float.fromBits((offset and 0xffffffffL).toInt()))
                            path.a.transform(path.d!!)
                        }
                    }
                }
                // channel receives the path value through s and then f(true) only when a path was
                // built.
                val pathPaint: E0_2? = if (path != null) E0_2(path) else null
                if (pathPaint != null) {
                    channel.s(pathPaint)
                    channel.f(true)
                }
                Unit
            }

            // Kind 24 passes the call-time Int first and the captured String second.
            24 -> {
                val viewModel = this.target as ArticleDetailViewModel
                val stateFilter = this.argument as String
                val channel = seen as Int
                viewModel.onItemSelected(channel, stateFilter)
                Unit
            }

            // Kind 26 ignores the call-time value and passes only the captured newsletter's id to
            // onClick.
            26 -> {
                val onClick = this.target as (Any?) -> Any?
                val stateFilter = this.argument as Newsletters
                onClick.invoke(stateFilter.id)
                Unit
            }

            // Kind 0 repeats the kind 15 load sequence, configured from a BannerAd.
            0 -> {
                val adView = this.target as AdManagerAdView
                val bannerAd = this.argument as BannerAd
                val request = seen as AdManagerAdRequest
                adView.setAdUnitId(bannerAd.config.adUnitId)
                val adSizes = bannerAd.config.adSizes
                adView.setAdSizes(*adSizes)
                adView.loadAd(request)
                Unit
            }

            // Kind 1 configures the view at once but hands the view and request to
            // LoadAdCoroutine, launched in a new scope on the main dispatcher, so invoke returns
            // before that coroutine runs.
            1 -> {
                val adView = this.target as AdManagerAdView
                val bannerAd = this.argument as DeferredBannerAd
                val request = seen as AdManagerAdRequest
                adView.setAdUnitId(bannerAd.config.adUnitId)
                val adSizes = bannerAd.config.adSizes
                adView.setAdSizes(*adSizes)
                CoroutineScope(Dispatchers.Main).launch(block = LoadAdCoroutine(adView, request, null))
                Unit
            }

            // Kind 22 resolves a font request and returns the result instead of Unit. A family of
            // type l1.l goes through weight and style matching and the typeface cache; any other
            // family is handled by the platform resolver further down.
            22 -> {
                val resolver = this.target as l1.j_2
                val request = this.argument as l1.C_2
                val onAsyncCompletion = seen as (Any?) -> Any?
                val adapter = resolver.d
                val loader = resolver.a
                val fallback = resolver.f
                var result: Any?
                val family = request.a
                if (family !is l1.l) {
                    result = null
                } else {
                    val fonts = family.c
                    val weight = request.b
                    val style = request.c
                    var matching = ArrayList<Any?>(fonts.size)
                    for (index in 0 until fonts.size) {
                        val font = fonts[index]
                        // The first pass keeps fonts whose weight and style both equal the
                        // request. An empty result falls through to the nearest-weight search.
                        if ((font as l1.z_2).b == weight && font.c == style) {
                            matching.add(font)
                        }
                    }
                    // With no exact match, fonts in the requested style are preferred; if no font
                    // has that style, every font in the family stays a candidate, and weight
                    // matching then ignores style.
                    if (matching.isEmpty()) {
                        val styleMatching = ArrayList<Any?>(fonts.size)
                        for (index in 0 until fonts.size) {
                            val font = fonts[index] as l1.z_2
                            if (font.c == style) {
                                styleMatching.add(font)
                            }
                        }
                        val candidates: List<*> = if (styleMatching.isNotEmpty()) styleMatching else fonts
                        val requested = weight.a
                        // Example for this branch: a request of 300 with weights 200, 350 and 500
                        // gives lower 200 (largest below) and higher 350 (smallest above). lower
                        // wins, so fonts of weight 200 are kept. With only 350 and 500, lower
                        // stays null and 350 is used.
                        if (weight.a(l1.t.b) < 0) {
                            // below W400: closest lighter weight, else closest heavier
                            var lower: l1.t? = null
                            var higher: l1.t? = null
                            for (index in 0 until candidates.size) {
                                val fontWeight = (candidates[index] as l1.z_2).b
                                val candidate = fontWeight.a
                                if (candidate < requested) {
                                    if (lower == null || candidate > lower.a) {
                                        lower = fontWeight
                                    }
                                } else {
                                    // Reached only when the candidate equals the request: both
                                    // bounds become that exact weight and the scan stops, since
                                    // nothing can be closer.
                                    if (candidate <= requested) {
                                        lower = fontWeight
                                        higher = lower
                                        break
                                    }
                                    if (higher == null || candidate < higher.a) {
                                        higher = fontWeight
                                    }
                                }
                            }
                            if (lower == null) {
                                lower = higher
                            }
                            matching = ArrayList(candidates.size)
                            for (index in 0 until candidates.size) {
                                val font = candidates[index]
                                if ((font as l1.z_2).b == lower) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val medium = l1.t.c
                            // Example for this branch: a request of 700 with weights 400, 600 and
                            // 900 gives lower 600 and higher 900. higher wins, so weight 900 is
                            // kept. With only 400 and 600, higher stays null and 600 is used.
                            if (weight.a(medium) > 0) {
                                // above W500: closest heavier weight, else closest lighter
                                var lower: l1.t? = null
                                var higher: l1.t? = null
                                for (index in 0 until candidates.size) {
                                    val fontWeight = (candidates[index] as l1.z_2).b
                                    val candidate = fontWeight.a
                                    if (candidate < requested) {
                                        if (lower == null || candidate > lower.a) {
                                            lower = fontWeight
                                        }
                                    } else {
                                        if (candidate <= requested) {
                                            lower = fontWeight
                                            higher = lower
                                            break
                                        }
                                        if (higher == null || candidate < higher.a) {
                                            higher = fontWeight
                                        }
                                    }
                                }
                                if (higher != null) {
                                    lower = higher
                                }
                                matching = ArrayList(candidates.size)
                                for (index in 0 until candidates.size) {
                                    val font = candidates[index]
                                    if ((font as l1.z_2).b == lower) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                // W400 to W500: weights up to W500 first, then weights from W500
                                var lower: l1.t? = null
                                var higher: l1.t? = null
                                for (index in 0 until candidates.size) {
                                    val fontWeight = (candidates[index] as l1.z_2).b
                                    // Only weights at or below medium are scanned here, and the
                                    // closest heavier one is preferred. For example, a request of
                                    // 450 with candidates 300 and 500, both within that limit,
                                    // picks 500 over 300.
                                    if (fontWeight.a <= medium.a) {
                                        val candidate = fontWeight.a
                                        if (candidate < requested) {
                                            if (lower == null || candidate > lower.a) {
                                                lower = fontWeight
                                            }
                                        } else {
                                            if (candidate <= requested) {
                                                lower = fontWeight
                                                higher = lower
                                                break
                                            }
                                            if (higher == null || candidate < higher.a) {
                                                higher = fontWeight
                                            }
                                        }
                                    }
                                }
                                if (higher != null) {
                                    lower = higher
                                }
                                matching = ArrayList(candidates.size)
                                for (index in 0 until candidates.size) {
                                    val font = candidates[index]
                                    if ((font as l1.z_2).b == lower) {
                                        matching.add(font)
                                    }
                                }
                                // The list is empty only when no candidate lies at or below
                                // medium. In that case a second scan covers weights at or above
                                // medium, with the same closest-heavier-first rule.
                                if (matching.isEmpty()) {
                                    val minimum: l1.t? = l1.t.c
                                    var heavierLower: l1.t? = null
                                    var heavierHigher: l1.t? = null
                                    for (index in 0 until candidates.size) {
                                        val fontWeight = (candidates[index] as l1.z_2).b
                                        if (minimum == null || fontWeight.a >= minimum.a) {
                                            val candidate = fontWeight.a
                                            if (candidate < requested) {
                                                if (heavierLower == null || candidate > heavierLower.a) {
                                                    heavierLower = fontWeight
                                                }
                                            } else {
                                                if (candidate <= requested) {
                                                    heavierLower = fontWeight
                                                    heavierHigher = heavierLower
                                                    break
                                                }
                                                if (heavierHigher == null || candidate < heavierHigher.a) {
                                                    heavierHigher = fontWeight
                                                }
                                            }
                                        }
                                    }
                                    if (heavierHigher != null) {
                                        heavierLower = heavierHigher
                                    }
                                    matching = ArrayList(candidates.size)
                                    for (index in 0 until candidates.size) {
                                        val font = candidates[index]
                                        if ((font as l1.z_2).b == heavierLower) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Cache lookups and writes hold typefaceCache.d, while the load itself runs
                    // outside the lock, between the lookup and the write.
                    val typefaceCache = adapter.a
                    val loaded: Pair<List<*>?, Any?>
                    if (matching.size > 0) {
                        // Only the first matching font is used, even when several share the chosen
                        // weight and style.
                        val font = matching[0] as l1.z_2
                        var typeface: Any? = null
                        var cached = false
                        synchronized(typefaceCache.d) {
                            val key = l1.e_2(font)
                            // The key is looked up in b first, then through c.g. A found entry
                            // counts as cached even when its stored value is null; that case skips
                            // the loader and falls to the fallback below.
                            var entry = typefaceCache.b.get(key)
                            if (entry == null) {
                                entry = typefaceCache.c.g(key)
                            }
                            if (entry != null) {
                                typeface = entry.a
                                cached = true
                            }
                        }
                        if (!cached) {
                            // If the loader throws, the fallback's result for the whole request
                            // takes its place, and that result is what gets cached under this
                            // font's key.
                            typeface = try {
                                loader.a(font)
                            } catch (e: Exception) {
                                fallback.invoke(request)
                            }
                            val key = l1.e_2(font)
                            synchronized(typefaceCache.d) {
                                // A null typeface is recorded through c.m with an empty holder,
                                // and a real one goes into b. The lookup above reads both, so
                                // either way later requests for this font skip the loader.
                                if (typeface == null) {
                                    typefaceCache.c.m(key, l1.d_2(null))
                                } else {
                                    typefaceCache.b.put(key, l1.d_2(typeface))
                                }
                            }
                        }
                        val resolved = if (typeface == null) fallback.invoke(request) else typeface
                        // The final value is built by H_2.F from request.d, the resolved typeface,
                        // the chosen font, and the requested weight and style.
                        loaded = Pair(null, app.ui.common.H_2.F(request.d, resolved, font, request.b, request.c))
                    } else {
                        // When no font matches at all, the fallback supplies the value.
                        loaded = Pair(null, fallback.invoke(request))
                    }
                    val pending = loaded.first
                    val typefaceResult = loaded.second
                    if (pending == null) {
                        result = l1.E_2(typefaceResult, true)
                    } else {
                        val asyncLoader = l1.c_2(pending, typefaceResult, request, adapter.a, onAsyncCompletion, loader)
                        adapter.b.launch(start = CoroutineStart.UNDISPATCHED, block = l1.m(asyncLoader, null))
                        result = l1.D_2(asyncLoader)
                    }
                }
                // Reached when the family is not l1.l. A null family or an l1.f_2 goes to f with
                // style and weight, an l1.v_2 goes to i with the family, and any other family type
                // throws IllegalStateException.
                if (result == null) {
                    val platformResolver = resolver.e.a as l1.y_2
                    val fontFamily = request.a
                    val style = request.c
                    val weight = request.b
                    val typefaceResult: l1.E_2?
                    val typeface: Typeface
                    if (fontFamily == null || fontFamily is l1.f_2) {
                        typeface = platformResolver.f(style, weight)
                        typefaceResult = l1.E_2(typeface, true)
                    } else if (fontFamily is l1.v_2) {
                        typeface = platformResolver.i(fontFamily, weight, style)
                        typefaceResult = l1.E_2(typeface, true)
                    } else {
                        typefaceResult = null
                    }
                    if (typefaceResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = typefaceResult
                }
                result
            }

            // Kind 19 works under the lock on recomposer.c. cause is stored in e even when it is
            // null, and u is set to ShutDown through l(null, ...).
            19 -> {
                val recomposer = this.target as z0_2
                val cause = this.argument as Throwable?
                val error = seen as Throwable?
                synchronized(recomposer.c) {
                    if (cause != null && error != null) {
                        // A CancellationException is never added as suppressed; any other non-null
                        // error is added, provided cause is also non-null.
                        val suppressed = if (error is CancellationException) null else error
                        if (suppressed != null) {
                            cause.addSuppressed(suppressed)
                        }
                    }
                    recomposer.e = cause
                    recomposer.u.l(null, t0_2.ShutDown)
                }
                Unit
            }

            // Kind 12 always calls onDismiss first. The dialog then closes when shouldClose is
            // null or returns true, so a shouldClose that returns false keeps it open after the
            // dismissal has been reported.
            12 -> {
                val onDismiss = this.target as () -> Any?
                val shouldClose = this.argument as (() -> Any?)?
                val dialog = seen as U.g_2
                onDismiss.invoke()
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    dialog.close()
                }
                Unit
            }

            // Kind 11 ignores the call-time value and removes the captured callback from
            // handlerContext.c.
            11 -> {
                val handlerContext = this.target as ae.d_2
                val stateFilter = this.argument as Ab.b_2
                handlerContext.c.removeCallbacks(stateFilter)
                Unit
            }

            // Kind 8 places two optional lists in order: pairs with a fixed offset value first,
            // then pairs whose offset comes from a provider, or 0L when the provider is null. A
            // null list is skipped.
            8 -> {
                val placements = this.target as List<*>?
                val lazyPlacements = this.argument as List<*>?
                val channel = seen as i0_2
                if (placements != null) {
                    for (index in 0 until placements.size) {
                        val pair = placements[index] as Pair<*, *>
                        i0_2.h(channel, pair.first as j0_2, (pair.second as u1.j_2).a)
                    }
                }
                if (lazyPlacements != null) {
                    for (index in 0 until lazyPlacements.size) {
                        val pair = lazyPlacements[index] as Pair<*, *>
                        val placeable = pair.first as j0_2
                        val offsetProvider = pair.second as (() -> Any?)?
                        i0_2.h(channel, placeable, if (offsetProvider != null) (offsetProvider.invoke() as u1.j_2).a else 0L)
                    }
                }
                Unit
            }

            // Kind 18 hands the value to composition.A before the optional observer receives it.
            18 -> {
                val composition = this.target as i0.y_2
                val observer = this.argument as x.J_2?
                composition.A(seen)
                observer?.a(seen)
                Unit
            }

            // Kind 10 writes the new checked value into the held state before calling
            // onCheckedChange, so the callback sees the state already updated.
            10 -> {
                val switchRow = this.target as SwitchRowState
                val stateFilter = this.argument as Y_2<Boolean>
                val channel = seen as Boolean
                stateFilter.value = channel
                switchRow.onCheckedChange.invoke(channel)
                Unit
            }

            // Kind 13 ignores the call-time value and launches removal of the captured article in
            // the view model's scope.
            13 -> {
                val viewModel = this.target as ArticleBookmarksViewModel
                val article = this.argument as Article
                viewModel.viewModelScope.launch(block = RemoveBookmarkCoroutine(viewModel, article, null))
                Unit
            }

            // Kind 9 passes the captured item and the call-time list to ListingUpdateCoroutine in
            // the view model's scope; the cast to List does not check element types.
            9 -> {
                val viewModel = this.target as ListingViewModel
                val stateFilter = this.argument as ListingItem
                val channel = seen as List<*>
                viewModel.viewModelScope.launch(block = ListingUpdateCoroutine(viewModel, stateFilter, channel, null))
                Unit
            }

            else -> {
                // Default branch: target is not read. It returns true when time lies inside the
                // broadcast window, with both ends included; with start 100 and end 200, times 100
                // and 200 give true and 201 gives false.
                val broadcast = this.argument as Broadcast
                val time = seen as Long
                val start = broadcast.startTime
                val end = broadcast.endTime
                start <= time && time <= end
            }
        }
    }
}
