/*
 * Packs three untyped values and an integer kind into a single no-argument function, so one class
 * can serve as many different callbacks. invoke switches on kind, casts primary, secondary and
 * tertiary back to the types that branch expects, and then does that branch's work. The branches
 * launch scroll or pager animations, forward block clicks to analytics and link handlers, route
 * account menu entries, build ad requests, and run several layout and state computations. Each
 * kind must be paired with values of exactly the expected types, because a mismatch fails with a
 * ClassCastException when invoke runs rather than when the object is built. The two secondary
 * constructors fix kind to 11 and 12 for their argument shapes.
 */
package app.ui.home

import A1.w_2
import E.S1_2
import W0.i0_2
import account.AccountFragment
import account.runAccountEntryTask
import accountmenu.AccountMenuEntry
import adrequest.AdRequestFactory
import adslot.AdSlot
import analytics.AnalyticsCategory
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableFloatState
import androidx.fragment.app.FragmentActivity
import blocks.LastNewsBlockHandler
import blocks.PlatformsGenreBlockHandler
import blocks.ReplayPlatformsBlockHandler
import blocks.SlideshowProgramsBlockHandler
import blocks.StreamingPlatformsBlockHandler
import callbacks.ScreenCallback
import cards.CardClickListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.domain.model.block.BlockLastNews
import com.ldf.tele7.domain.model.block.BlockSlideshowPrograms
import i0.J0_2
import i0.N0_2
import i0.X_2
import i0.Y_2
import j0.K_2
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pc.o_2
import platform.PlatformFormat
import platform.PlatformItem
import app.ui.rateapp.RateAppBottomSheetFragment
import registration.RegistrationFragment
import registration.scrollRegistrationPager

/**
 * Kinds 0 through 14 each have their own branch; any other value, including a negative one, falls
 * into the registration branch at the end of invoke.
 */
class ActionDispatcher(val primary: Any?, val secondary: Any?, val tertiary: Any?, val kind: Int) : Function0<Any?> {

    /**
     * The request factory argument is dropped; kind 11 calls withTargeting on AdRequestFactory
     * directly, so only the callback, builder and slot are kept as primary, secondary and
     * tertiary.
     */
    constructor(
        callback: ((AdManagerAdRequest) -> Unit)?,
        requestFactory: AdRequestFactory?,
        builder: AdManagerAdRequest.Builder?,
        adSlot: AdSlot?
    ) : this(callback, builder, adSlot, 11)

    /**
     * The fourth argument is ignored; kind 12 needs only the composer, the init value and the
     * identity scope.
     */
    constructor(composer: i0.r_2?, init: j0.a_2?, identityScope: J0_2?, ignored: X_2?) : this(composer, init, identityScope, 12)

    /**
     * Returns Unit for the branches that only cause effects, a computed value for kinds 2, 8 and
     * 13, the target bounds or null for kind 9, and never returns normally for kind 12.
     */
    override fun invoke(): Any? {
        when (kind) {
            0-> {
                val scope = primary as CoroutineScope
                val scrollState = secondary as ScrollState
                val itemSource = tertiary as MutableFloatState
                // The animation is launched in the given scope rather than awaited because invoke
                // is not a suspend function, so this returns before the scroll finishes.
                scope.launch { delayedResumeCoroutine(scrollState, itemSource) }
                return Unit
            }

            1-> {
                val node = primary as E.k_2
                val oldGestureScope = secondary as S1_2
                val prevPaneDirection = tertiary as E.d_2
                val requests = node.t
                // Works backwards through the requests held by node: each pass reads the last
                // entry and evaluates its first function, stops when that result is non-null and
                // M0 rejects it, and otherwise resumes that entry's continuation with Unit.
                while (true) {
                    val vector = requests.a
                    var size = vector.c
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // size now indexes the last entry; for a vector holding 3 entries, index 2 is
                    // read.
                    size--
                    val postConsumed = (vector.a[size] as E.g_2).a.invoke() as C0.c_2?
                    // a request whose bounds are unknown is resumed as well
                    if (postConsumed != null && !E.k_2.M0(node, postConsumed, 0L, 0L, 3)) {
                        break
                    }
                    // The vector is read again through requests.a, and the entry at index c - 1 is
                    // the one whose continuation is resumed, letting the coroutine suspended on it
                    // continue.
                    val current = requests.a
                    (current.l(current.c - 1) as E.g_2).b.resume(Unit)
                }
                // When node.u is set, node.s is checked the same way after the loop, and u is
                // cleared only when that check passes.
                if (node.u) {
                    val postConsumed = node.s.invoke() as C0.c_2?
                    if (postConsumed != null && E.k_2.M0(node, postConsumed, 0L, 0L, 3)) {
                        node.u = false
                    }
                }
                // Computed after the loop and the u check, so L0 sees node in its final state for
                // this call.
                oldGestureScope.e = E.k_2.L0(node, prevPaneDirection, 0L)
                return Unit
            }

            2-> {
                val wasClose = primary as i0.F_2
                val it_s = secondary as K.A_2
                val selectedIndex = tertiary as K.d_2
                // Both state values are read when invoke runs, so the result reflects the latest
                // selection and item list rather than values held at construction.
                val preSelection = wasClose.value as K.i_2
                val allItems = it_s.e.f.value as Ic.g_2
                val primaryOnly = w_2(allItems, preSelection)
                val footerItem = K.k_2(it_s, preSelection, selectedIndex, primaryOnly)
                return footerItem
            }

            3-> {
                val onSearch = primary as PlatformsGenreBlockHandler
                val item = secondary as PlatformFormat
                val onOpenMedia = tertiary as Function1<Any?, Any?>
                // The event pairs the platform format with the fixed block label and is sent
                // before the link is opened, so it is recorded even if opening the link throws.
                onSearch.analytics.sendEvent(kc.k_2(kc.m.y, item.format), kc.k_2(kc.m.z, "Plateformes Genre"))
                onOpenMedia.invoke(item.link)
                return Unit
            }

            4-> {
                val blockHandler = primary as LastNewsBlockHandler
                val item = secondary as BlockLastNews
                val onCardClicked = tertiary as CardClickListener
                // Tracks the click with the item's own tracking data, then hands the item's link
                // to the card listener.
                blockHandler.tracker.trackClick(item.tracking)
                onCardClicked.onCardClicked(item.link)
                return Unit
            }

            5-> {
                val onSearch = primary as ReplayPlatformsBlockHandler
                val item = secondary as PlatformItem
                val onOpenMedia = tertiary as Function1<Any?, Any?>
                // The label embeds the platform name; a platform named Foo gives Voir le catalogue
                // Foo.
                val viewDetailLabel = "Voir le catalogue ${item.name}"
                onSearch.analytics.sendEvent(kc.k_2(kc.m.y, viewDetailLabel), kc.k_2(kc.m.z, "Plateformes de replay"))
                onOpenMedia.invoke(item.link)
                return Unit
            }

            6-> {
                val blockHandler = primary as SlideshowProgramsBlockHandler
                val item = secondary as BlockSlideshowPrograms
                val onCardClicked = tertiary as CardClickListener
                // Same flow as kind 4, applied to a slideshow item.
                blockHandler.tracker.trackClick(item.tracking)
                onCardClicked.onCardClicked(item.link)
                return Unit
            }

            7-> {
                val onSearch = primary as StreamingPlatformsBlockHandler
                val item = secondary as PlatformItem
                val onOpenMedia = tertiary as Function1<Any?, Any?>
                val viewDetailLabel = "Voir le catalogue ${item.name}"
                // Same flow as kind 5; only the block label sent with the event differs.
                onSearch.analytics.sendEvent(kc.k_2(kc.m.y, viewDetailLabel), kc.k_2(kc.m.z, "Plateformes de streaming"))
                onOpenMedia.invoke(item.link)
                return Unit
            }

            8-> {
                val availablePlatforms = primary as Y_2
                val selectedPlatforms = secondary as Y_2
                val availableChannelFavouriteList = tertiary as Function0<*>
                // Both states hold functions and the second may be null; the count comes from
                // invoking the third argument now, and toInt truncates it, so 2.9 becomes 2.
                val uncheckedPlatforms = availablePlatforms.value as Function4<Any?, Any?, Any?, Any?, Any?>
                val checkedPlatforms = selectedPlatforms.value as Function1<Any?, Any?>?
                val checkedChannel = (availableChannelFavouriteList.invoke() as Number).toInt()
                val platformsInfo = N.r_2(uncheckedPlatforms, checkedPlatforms, checkedChannel)
                return platformsInfo
            }

            9-> {
                val node = primary as O.j_2
                val bringIntoViewRequester = secondary as i0_2
                val identityScope = tertiary as Rc.m
                // L0 may return null, in which case the branch returns null and no scroll amount
                // is computed.
                val selfRect = O.j_2.L0(node, bringIntoViewRequester, identityScope)
                if (selfRect != null) {
                    val contentInView = node.o
                    // Compares contentInView.v with 0L; the message states the precondition that
                    // parents are placed before this requester is used.
                    if (u1.l.a(contentInView.v, 0L)) {
                        H.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // O0 takes selfRect and the same v value, and its result, negated, is passed
                    // to selfRect.i to give the returned bounds.
                    val scrollAmount = contentInView.O0(selfRect, contentInView.v, 0L)
                    // flipping the sign bits of both packed floats negates the offset
                    val targetBounds = selfRect.i(scrollAmount xor -0x7FFFFFFF80000000L)
                    return targetBounds
                }
                return null
            }

            10-> {
                val currentFragment = primary as FragmentActivity?
                val homeFragment = secondary as AccountFragment
                val navigator = homeFragment.navigator
                val menuEntryId = tertiary as AccountMenuEntry
                // With a null activity nothing is tracked or opened and the branch just returns
                // Unit.
                if (currentFragment != null) {
                    val analyticsManager = homeFragment.analytics
                    val accountMenuEntryId = menuEntryId.id
                    // One options object is shared by every navigation that passes navOptions; the
                    // signing route passes null instead.
                    val navOptions = G2.F_2(false, false, -1, false, false, 2130772033, 2130772034, 2130772035, 2130772036)
                    // Dispatches on the enum ordinal, so reordering the AccountMenuEntry constants
                    // changes which action each entry triggers.
                    when (accountMenuEntryId.ordinal) {
                        0 -> {
                            analyticsManager.trackMenuClick("Votre bouquet", AnalyticsCategory.Personalization)
                            bd.k_2.a0(navigator, R.id.action_global_accountProfileFavouriteBouquetFragment, null, navOptions, 2)
                        }
                        1 -> {
                            analyticsManager.trackMenuClick("Vos chaînes favorites", AnalyticsCategory.Personalization)
                            bd.k_2.a0(navigator, R.id.action_global_accountProfileFavouriteChannelsFragment, null, navOptions, 2)
                        }
                        2 -> {
                            analyticsManager.trackMenuClick("Vos plateformes", AnalyticsCategory.Personalization)
                            bd.k_2.a0(navigator, R.id.action_global_accountProfileFavouritePlatformsFragment, null, navOptions, 2)
                        }
                        3 -> {
                            analyticsManager.trackMenuClick("Notifications", AnalyticsCategory.Settings)
                            bd.k_2.a0(navigator, R.id.action_global_accountProfileNotificationsFragment, null, navOptions, 2)
                        }
                        4 -> {
                            // Signed-out users are sent to the signing screen with the register
                            // starting point instead of the default page menu, and no menu click
                            // is tracked for them.
                            if (homeFragment.currentUser != null) {
                                analyticsManager.trackMenuClick("Votre page d'accueil", AnalyticsCategory.Settings)
                                bd.k_2.a0(navigator, R.id.action_global_accountProfileDefaultPageMenuFragment, null, navOptions, 2)
                            } else {
                                val signingFlow = SigningFlow.STARTING_POINT_REGISTER
                                val navArgs = com.bumptech.glide.c_2.v(Pair("signingFlow", signingFlow))
                                bd.k_2.a0(navigator, R.id.action_global_myAccountTabFragment_to_signingFragment, navArgs, null, 4)
                            }
                        }
                        5 -> {
                            // Both outcomes open theme customization; only signed-in users get the
                            // menu click tracked.
                            if (homeFragment.currentUser != null) {
                                analyticsManager.trackMenuClick("Thème", AnalyticsCategory.Settings)
                                bd.k_2.a0(navigator, R.id.action_global_themeCustomizationFragment, null, navOptions, 2)
                            } else {
                                bd.k_2.a0(navigator, R.id.action_global_themeCustomizationFragment, null, navOptions, 2)
                            }
                        }
                        6 -> {
                            analyticsManager.trackMenuClick("Newsletter", AnalyticsCategory.Settings)
                            bd.k_2.a0(navigator, R.id.action_global_accountProfileNewsletterFragment, null, navOptions, 2)
                        }
                        7 -> {
                            // Runs the account entry task inside a coroutine started from
                            // homeFragment, with the activity passed along.
                            androidx.lifecycle.Z_2.i(homeFragment).launch { runAccountEntryTask(homeFragment, currentFragment) }
                        }
                        8 -> {
                            homeFragment.primaryEntryHandler.open(currentFragment)
                        }
                        9 -> {
                            homeFragment.secondaryEntryHandler.open(currentFragment)
                        }
                        10 -> {
                            val rateAdFragment = RateAppBottomSheetFragment()
                            rateAdFragment.callback = ScreenCallback(27, homeFragment, currentFragment)
                            // The tag lets the activity's fragment manager find this sheet by
                            // name.
                            rateAdFragment.show(currentFragment.supportFragmentManager, "RateAppBottomSheetFragment")
                        }
                        11 -> {
                            val appConfig = homeFragment.appConfig
                            // Without loaded app configuration the support entry does nothing.
                            if (appConfig != null) {
                                homeFragment.openUrl(appConfig.links.supportUrl)
                            }
                        }
                        12 -> {
                            val appConfig = homeFragment.appConfig
                            if (appConfig != null) {
                                // Same as the support entry, but opens the legal link.
                                homeFragment.openUrl(appConfig.links.legalUrl)
                            }
                        }
                        else -> {
                            // Reached only when the entry's ordinal is 13 or higher.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
                return Unit
            }

            11-> {
                val callback = primary as (AdManagerAdRequest) -> Unit
                val adContentSettings = secondary as AdManagerAdRequest.Builder
                val apdContentAdManager = tertiary as AdSlot
                // Targeting from the slot is applied to the builder before build, and the finished
                // request is delivered through the callback rather than returned.
                val adRequest = AdRequestFactory.withTargeting(adContentSettings, apdContentAdManager.targeting).build()
                callback.invoke(adRequest)
                return Unit
            }

            12-> {
                val composer = primary as i0.r_2
                val init = secondary as j0.a_2
                val identityScope = tertiary as J0_2
                // Saves holder.b, composer.G, composer.o, composer.v and holder.e, replaces them
                // for the body, and restores each in nested finally blocks in reverse order, so
                // the composer is left as it was even though the body throws.
                val holder = composer.M
                val previousActive = holder.b
                try {
                    holder.b = init
                    val outerContext = composer.G
                    val outerStack = composer.o
                    val outerTail = composer.v
                    // o and v are cleared so the body runs without the outer values.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = identityScope
                        val enforced = holder.e
                        try {
                            holder.e = false
                            // the guarded body always fails with a NullPointerException
                            throw NullPointerException()
                        } finally {
                            holder.e = enforced
                        }
                    } finally {
                        composer.G = outerContext
                        composer.o = outerStack
                        composer.v = outerTail
                    }
                } finally {
                    holder.b = previousActive
                }
            }

            13-> {
                val itemOffset = primary as i0.a_2?
                val writer = secondary as N0_2
                val footerSource = tertiary as K_2
                // A non-null itemOffset passes writer.a the difference between c(itemOffset) and
                // t_3; a null itemOffset skips this step.
                if (itemOffset != null) {
                    val totalItemOffset = writer.c(itemOffset)
                    writer.a(totalItemOffset - writer.t_3)
                }
                // t_3 is read after that adjustment, so the current list below is built from the
                // updated value.
                val footerVerticalOffsets = writer.t_3
                val footersCurrent = bd.F_2.h(writer, null, footerVerticalOffsets, null)
                val nextOffsetSpec = o_2.x0(footersCurrent) as v0.b_2?
                val releasedHeadersVerticalOffsets = nextOffsetSpec?.b
                // footerSource.f receives the b of the spec that o_2.x0 produces from the current
                // list, or null when that spec is absent.
                var footersNew: List<*> = footerSource.f(releasedHeadersVerticalOffsets)
                // When both a released value and new entries exist, the entry from o_2.o0 is
                // rebuilt keeping its first field, with null second and the released value third,
                // then combined with the remaining entries.
                if (releasedHeadersVerticalOffsets != null && !footersNew.isEmpty()) {
                    val firstFooter = o_2.o0(footersNew) as v0.b_2
                    val otherFootersNew = o_2.j0(footersNew, 1)
                    val spec = v0.b_2(firstFooter.a, null, releasedHeadersVerticalOffsets)
                    val listOfFirst = listOf(spec)
                    footersNew = o_2.D0(otherFootersNew, listOfFirst)
                }
                // Passes footersNew first and footersCurrent second to o_2.D0 and wraps the result
                // in a new state, which is returned.
                val allFooters = o_2.D0(footersNew, footersCurrent)
                val newState = v0.a_2(allFooters)
                return newState
            }

            14-> {
                val transition = primary as q0.b_2
                val coroutine = secondary as A3.b_2
                val value = tertiary as kotlin.jvm.internal.y_2
                transition.a()
                val _coroutine_old_value = coroutine.c as q0.a_2
                val _coroutine_new_value = value.a
                // decrements the counter only while its 4-bit tag at bit 27 matches
                while (true) {
                    // The compare-and-set retries whenever another thread changed the word between
                    // get and write, so no concurrent update is lost; for a tag of 3, a word whose
                    // bits 27 to 30 hold 3 is reduced by one, any other word is written back
                    // unchanged.
                    val current_value = _coroutine_old_value.get()
                    val current_lock = (current_value ushr 27) and 0xF
                    val new_value = if (current_lock == _coroutine_new_value) {
                        current_value - 1
                    } else {
                        current_value
                    }
                    if (_coroutine_old_value.compareAndSet(current_value, new_value)) break
                }
                return Unit
            }

            else-> {
                val scope = primary as CoroutineScope
                val registrationFragment = secondary as RegistrationFragment
                val pagerState = tertiary as N.F_2
                // The pager scroll is launched and not awaited, so the step event below is sent
                // without waiting for the scroll to finish.
                scope.launch { scrollRegistrationPager(pagerState) }
                val analytics = registrationFragment.analytics
                analytics.sendEvent(kc.k_2(kc.m.y, "Inscription step 1"))
                return Unit
            }
        }
    }
}
