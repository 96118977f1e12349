/*
 * Handles one value emitted to a CaseCollector by branching on its switcher and casting the
 * collector's receiver and argument to the types that branch expects. Some branches forward, map,
 * filter or stop a flow: they skip the first value, turn a stored token into a user or the
 * reverse, or apply a predicate. Others apply the value to UI state, such as the account screen,
 * interaction bits, offset animations, a date picker's month, the TV grid's items or navigation.
 * The receiver, argument and switcher must be paired by whoever builds the collector, since every
 * branch casts without checking.
 */
package app.article

import R.c0_2
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.account.AccountViewModel
import app.account.flow.UserServerFlowProvider
import app.account2.AccountProgramUi
import app.account2.AccountSuccess
import app.article.flow.SyncCoordinator
import app.datastore.Empty
import app.datastore.Token
import app.datastore.Value
import app.menu.UserAccountState
import app.modal.Navigate
import app.modal.NavigateBack
import app.onboarding.OnboardingHost
import app.menu.Newsletters
import app.onboarding5.LegalPresenter
import app.screen.Back
import app.screen.Browse
import navigation.Deeplink
import navigation.Destination
import app.screen.ErrorToast
import navigation.NavDirections
import app.session.AuthSessionStore
import app.tvgrid.state.TvGridContent
import app.tvgrid.state.TvGridError
import app.tvgrid.viewitem.EmptyItem
import app.tvgrid.viewitem.FilterItem
import app.tvgrid.viewitem.PlaceholderItem
import app.ui.binding.FragmentTvGridBinding
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import com.ldf.tele7.network.model.account.UserServer
import com.ldf.tele7.network.model.account.UserServerJsonAdapter
import com.ldf.tele7.ui.BaseBindingActivity
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.tvgrid.TvGridFragment
import com.ldf.tele7.ui.modal.ModalActivity
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.ldf.tele7.R

// The switchers of CaseCollector whose types exist nowhere in the build, moved unchanged out of
// CaseCollector.kt; this file stays out.

internal suspend fun CaseCollector.emitOtherSwitchers(value: Any?) {
    // Both fields are read once into locals; a receiver or argument of the wrong type for the
    // switcher fails with a ClassCastException in that branch's cast.
    val receiver = receiver
    val argument = argument
        when (switcher) {
            0 -> {
                // The boolean state becomes true only when the emitted offset is the receiver's
                // m() minus one; for example, if m() returns 5, an offset of 4 gives true and any
                // other offset gives false.
                val offset = (value as Number).toInt()
                (argument as MutableState<Boolean>).value = offset == (receiver as N.F_2).m() - 1
            }
            1 -> {
                val account = value as UserAccountState
                val ui = receiver as AccountViewModel
                // The user is stored on the view model before the success state is built, whatever
                // the rest of the mapping yields.
                ui.userState = account.user
                val successState = ui.onSuccessState
                val items = ui.accountMenuUiMapper.map(ui.appConfig, account.menuEntries)
                val versionText = (argument as Context).getString(2131951816, "6.1.9", 864)
                val user = account.user
                // With no signed-in user the profile is null, and AccountSuccess is still emitted
                // with the menu, channels and programs.
                val profile = if (user != null) ui.accountUserUiMapper.invoke(user) else null
                val channels = account.channels
                val channel = account.channel
                val programs = account.bookmarkPrograms
                val arrayList = ArrayList<AccountProgramUi>()
                // A bookmarked program is kept only when appConfig is non-null and the mapper
                // returns non-null, so a missing config emits an empty program list; the config is
                // read again on every iteration.
                for (program in programs) {
                    val config = ui.appConfig
                    val it = if (config != null) ui.accountProgramUiMapper.map(config, program) else null
                    if (it != null) {
                        arrayList.add(it)
                    }
                }
                successState.emit(
                    AccountSuccess(
                        items,
                        versionText,
                        profile,
                        channels,
                        channel,
                        arrayList,
                    ),
                )
            }
            2 -> {
                val interaction = value as G.j_2
                val indicationState = argument as c0_2
                val interactions = receiver as x.E_2
                // Interactions of types h_2, d_2 and m are passed whole to interactions.a, while
                // i_2, e_2, n_2 and l pass only their field a to interactions.j; any other type
                // changes nothing but still recomputes the bits below.
                if (interaction !is G.h_2 && interaction !is G.d_2 && interaction !is G.m) {
                    if (interaction is G.i_2) {
                        interactions.j(interaction.a)
                    } else if (interaction is G.e_2) {
                        interactions.j(interaction.a)
                    } else if (interaction is G.n_2) {
                        interactions.j(interaction.a)
                    } else if (interaction is G.l) {
                        interactions.j(interaction.a)
                    }
                } else {
                    interactions.a(interaction)
                }
                // Only the first b entries of the backing array are scanned, so stale slots past
                // size never count.
                val content = interactions.a
                val size = interactions.b
                var bits = 0
                // Each entry ORs in one flag: h_2 gives 2, d_2 gives 1 and m gives 4; entries
                // holding one h_2 and one m give 6, and an empty list gives 0.
                for (index in 0 until size) {
                    val item = content[index] as G.j_2
                    if (item is G.h_2) {
                        bits = bits or 2
                    } else if (item is G.d_2) {
                        bits = bits or 1
                    } else if (item is G.m) {
                        bits = bits or 4
                    }
                }
                // The bits are pushed on every emission, even when they equal the previous value.
                indicationState.b.j(bits)
            }
            3 -> {
                val downstream = receiver as FlowCollector<Any?>
                // A null server is forwarded as a null user rather than being dropped, so
                // downstream sees sign-outs too.
                val server = value as UserServer?
                val user = if (server != null) {
                    (argument as UserServerFlowProvider).userServerMapper.map(server)
                } else {
                    null
                }
                downstream.emit(user)
            }
            4 -> {
                // The mask clears the sign bit of each 32-bit half before the constant is
                // compared. An animation is launched only when both the current and the target
                // values pass that test and their low halves, read as floats, differ. In every
                // other case the target is set directly through f. If only the high half changes,
                // the value jumps without animating.
                val target = (value as C0.b_2).a
                val animatable = receiver as A.d_2
                // Unspecified offsets are packed NaN pairs; only a change of the y component is animated
                if (((animatable.e() as C0.b_2).a and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    (target and 0x7fffffff7fffffffL) != 9205357640488583168L &&
                    Float.fromBits(((animatable.e() as C0.b_2).a and 0xffffffffL).toInt()) !=
                    Float.fromBits((target and 0xffffffffL).toInt())
                ) {
                    (argument as CoroutineScope).launch(
                        block = app.dordalio.K_2(animatable, target, null) as suspend CoroutineScope.() -> Unit,
                    )
                } else {
                    animatable.f(C0.b_2(target))
                }
            }
            5 -> {
                // Forwards values once the first one has been skipped
                val counter = receiver as Ref.IntRef
                // The counter belongs to the receiver, so it survives across emissions: the first
                // call raises it from 0 to 1, and the second and later calls are forwarded.
                val skipped = counter.element
                if (skipped >= 1) {
                    (argument as FlowCollector<Any?>).emit(value)
                } else {
                    counter.element = skipped + 1
                }
            }
            6 -> {
                // Values are forwarded while the predicate holds. The first value that fails it is
                // not emitted, and a de.a_2 built with this collector is thrown instead.
                val predicate = receiver as suspend (Any?) -> Boolean
                if (predicate.invoke(value)) {
                    (argument as FlowCollector<Any?>).emit(value)
                } else {
                    throw de.a_2(this)
                }
            }
            7 -> {
                // Values that fail the predicate are ignored. The first one that passes is stored
                // in the ObjectRef before de.a_2 is thrown, so the ref holds exactly that value.
                val predicate = receiver as suspend (Any?) -> Boolean
                if (predicate.invoke(value)) {
                    (argument as Ref.ObjectRef<Any?>).element = value
                    throw de.a_2(this)
                }
            }
            8 -> {
                val collector = receiver as FlowCollector<Any?>
                val block = argument as suspend (Any?) -> Unit
                // The block runs before the emission, so its side effect sees each value first; if
                // it throws, the value is never emitted.
                block.invoke(value)
                collector.emit(value)
            }
            9 -> {
                val interaction = value as G.j_2
                val scope = argument as CoroutineScope
                val rippleNode = receiver as Cd.a_2
                // Types m, n_2 and l are handed to rippleNode (m with the scope, the other two by
                // their field a) and never reach the state-layer list below.
                if (interaction is G.m) {
                    rippleNode.B0(interaction, scope)
                } else if (interaction is G.n_2) {
                    rippleNode.F0(interaction.a)
                } else if (interaction is G.l) {
                    rippleNode.F0(interaction.a)
                } else {
                    // Otherwise the list in stateLayer.d is kept in order: h_2, d_2 and b_2 are
                    // appended, while i_2, e_2, c_2 and a_2 remove the item held in their field a.
                    val stateLayer = rippleNode.b as G0.a_2
                    val rippleAlpha = stateLayer.b as MutableState<*>
                    val activeItems = stateLayer.d as ArrayList<G.j_2>
                    val isHover = interaction is G.h_2
                    if (isHover) {
                        activeItems.add(interaction)
                    } else if (interaction is G.i_2) {
                        activeItems.remove(interaction.a)
                    } else if (interaction is G.d_2) {
                        activeItems.add(interaction)
                    } else if (interaction is G.e_2) {
                        activeItems.remove(interaction.a)
                    } else if (interaction is G.b_2) {
                        activeItems.add(interaction)
                    } else if (interaction is G.c_2) {
                        activeItems.remove(interaction.a)
                    } else {
                        // A type matching none of the listed ones returns here, so neither the
                        // list nor stateLayer.e changes.
                        if (interaction !is G.a_2) {
                            return
                        }
                        activeItems.remove(interaction.a)
                    }
                    // The last active item decides the state. Comparing it with stateLayer.e means
                    // nothing is launched when an add or remove leaves the last item unchanged.
                    val next = activeItems.lastOrNull()
                    if (stateLayer.e != next) {
                        if (next != null) {
                            // The alpha follows the incoming interaction, not next; a removal that
                            // leaves other items in the list therefore launches toward 0.0f.
                            val targetAlpha = if (isHover) {
                                (rippleAlpha.value as f0.g_2).c
                            } else if (interaction is G.d_2) {
                                (rippleAlpha.value as f0.g_2).b
                            } else if (interaction is G.b_2) {
                                (rippleAlpha.value as f0.g_2).a
                            } else {
                                0.0f
                            }
                            // The default spec f0.s_2.a is kept when next is h_2; when next is d_2
                            // or b_2 it is replaced by an A.p0_2 built with 45.
                            var spec: A.p0_2 = f0.s_2.a
                            if (next !is G.h_2) {
                                if (next is G.d_2) {
                                    spec = A.p0_2(45, A.z_2.c, 2)
                                } else if (next is G.b_2) {
                                    spec = A.p0_2(45, A.z_2.c, 2)
                                }
                            }
                            scope.launch(
                                block = f0.v_2(stateLayer, targetAlpha, spec, null) as suspend CoroutineScope.() -> Unit,
                            )
                        } else {
                            // When the list empties, the exit animation uses an A.p0_2 built with
                            // 150 only if the item being left was b_2, and the default spec
                            // otherwise.
                            val previous = stateLayer.e
                            var spec: A.p0_2 = f0.s_2.a
                            if (previous !is G.h_2 && previous !is G.d_2 && previous is G.b_2) {
                                spec = A.p0_2(150, A.z_2.c, 2)
                            }
                            scope.launch(
                                block = f0.w_2(stateLayer, spec, null) as suspend CoroutineScope.() -> Unit,
                            )
                        }
                        // This is stored after the launch, so the next emission compares against
                        // the newly shown item.
                        stateLayer.e = next
                    }
                }
            }
            10 -> {
                val directions = value as NavDirections
                val baseActivity = argument as BaseBindingActivity
                val navigationRouter = receiver as G2.C_2
                when (directions) {
                    is Destination -> {
                        // An IllegalArgumentException from the router is printed and swallowed,
                        // leaving the current screen as it is.
                        try {
                            navigationRouter.j(directions.destinationId, directions.arguments, directions.navOptions)
                        } catch (illegalArgumentException: IllegalArgumentException) {
                            illegalArgumentException.printStackTrace()
                        }
                    }
                    is Deeplink -> {
                        try {
                            navigationRouter.l(directions.request, directions.navOptions)
                        } catch (illegalArgumentException: IllegalArgumentException) {
                            illegalArgumentException.printStackTrace()
                        }
                    }
                    is Back -> {
                        // With entries on the back stack, m is called for the top entry, and c()
                        // runs only if m returns true. Only when both return true does the
                        // activity stay open; an empty stack or either call returning false
                        // finishes it.
                        if (!navigationRouter.g.isEmpty()) {
                            val navEntry = navigationRouter.f()!!
                            if (navigationRouter.m(navEntry.h, true, false) && navigationRouter.c()) {
                                return
                            }
                        }
                        baseActivity.finish()
                    }
                    is ErrorToast -> {
                        Toast.makeText(baseActivity, 2131952437, Toast.LENGTH_SHORT).show()
                    }
                    is Browse -> {
                        baseActivity.startActivity(
                            Intent(Intent.ACTION_VIEW, directions.uri),
                        )
                    }
                }
            }
            11 -> {
                (value as Number).toInt()
                val listState = (receiver as K.A_2).e
                // The list's index is split into years and months; an index of 25 gives 2 years
                // and month 3, since months are counted from 1.
                val numYears = listState.b.i() / 12
                val numMonths = listState.b.i() % 12 + 1
                val picker = argument as app.ui.compose3.S2_2
                val displayedMonth = picker.a()
                val yearRange = picker.a
                // With Y as yearRange.a, the picker is reset only when its displayed month differs
                // from numMonths or its year differs from Y plus numYears. This avoids rewriting
                // the state for a position it already shows.
                if (displayedMonth.b != numMonths || picker.a().a != yearRange.a + numYears) {
                    val newMonth = picker.b.c(yearRange.a + numYears, numMonths)
                    picker.e.value = newMonth
                }
            }
            12 -> {
                val dayItems = value as UiBase<*>
                val tvGridFragment = receiver as TvGridFragment
                val syncedVal = tvGridFragment.subNavViewModel
                // A fragment with no context gets no updates at all, and the holder is left
                // untouched.
                if (tvGridFragment.context != null) {
                    val holder = argument as Ref.ObjectRef<Any?>
                    when (dayItems) {
                        is DataWrapper<*> -> {
                            syncedVal.value.setEnabled(true)
                            // The loaded content is kept in the shared holder so that a later
                            // LoadingState can redraw part of it.
                            holder.element = dayItems.data
                            val res = holder.element as TvGridContent
                            tvGridFragment.submitItems(res.items, res.headerItems)
                            tvGridFragment.layoutTvGridSimple.gridRecycler.setNestedScrollingEnabled(true)
                            val binding = tvGridFragment.getBinding() as FragmentTvGridBinding
                            binding.loader.setVisibility(View.GONE)
                            tvGridFragment.updateAllDayVisibility(true)
                        }
                        is ErrorState<*> -> {
                            syncedVal.value.setEnabled(true)
                            val contentError = dayItems.error as TvGridError?
                            if (contentError != null) {
                                tvGridFragment.submitItems(contentError.items(), contentError.headerItems())
                            } else {
                                // A null error is only logged; no items are submitted, but
                                // scrolling and the loader are still updated below.
                                T4.a_2.a(4, "TvGridFragment", "uiError is null and not handled")
                            }
                            tvGridFragment.layoutTvGridSimple.gridRecycler.setNestedScrollingEnabled(false)
                            val binding = tvGridFragment.getBinding() as FragmentTvGridBinding
                            binding.loader.setVisibility(View.GONE)
                            tvGridFragment.updateAllDayVisibility(true)
                        }
                        is LoadingState<*> -> {
                            // The sub-navigation is disabled while loading. If content was loaded
                            // earlier, only FilterItem, EmptyItem and PlaceholderItem entries of
                            // its items are resubmitted, and only FilterItem entries of its
                            // headers. With no earlier content nothing is submitted, and the
                            // loader's visibility is not touched in this branch.
                            syncedVal.value.setEnabled(false)
                            val content = holder.element as TvGridContent?
                            if (content != null) {
                                val array = ArrayList<Any?>()
                                for (element in content.items) {
                                    if (element is FilterItem || element is EmptyItem || element is PlaceholderItem) {
                                        array.add(element)
                                    }
                                }
                                val list = ArrayList<Any?>()
                                for (programItem2 in content.headerItems) {
                                    if (programItem2 is FilterItem) {
                                        list.add(programItem2)
                                    }
                                }
                                tvGridFragment.submitItems(array, list)
                                tvGridFragment.layoutTvGridSimple.gridRecycler.setNestedScrollingEnabled(false)
                            }
                        }
                    }
                }
            }
            13 -> {
                val downstream = receiver as FlowCollector<Any?>
                val token = value as Token<*>
                val result = when (token) {
                    // An Empty token is replaced by a fixed Value, so downstream always receives a
                    // Value.
                    Empty -> Value("6")
                    is Value<*> -> token
                }
                downstream.emit(result)
            }
            14 -> {
                val onboardingNavigator = receiver as G2.C_2
                // The graph is fetched from the navigator for every emission, so each Navigate or
                // NavigateBack starts from a fresh graph.
                val navGraph = onboardingNavigator.B.value.b(2131755008)
                if (value is Navigate) {
                    // The destination id goes to the graph's n before the graph is set with the
                    // arguments through r.
                    navGraph.n(value.destinationId)
                    onboardingNavigator.r(navGraph, value.arguments)
                } else if (value is NavigateBack) {
                    // The graph is set with null arguments before the request is sent. If the
                    // request throws an IllegalArgumentException, ErrorToast is posted to the
                    // modal's navigator events instead of being rethrown.
                    onboardingNavigator.r(navGraph, null)
                    try {
                        onboardingNavigator.l(
                            value.request,
                            G2.F_2(
                                false,
                                false,
                                R.id.accountFragment0,
                                true,
                                false,
                                -1,
                                -1,
                                -1,
                                -1,
                            ),
                        )
                    } catch (illegalArgumentException2: IllegalArgumentException) {
                        (argument as ModalActivity).navigator.events.m(ErrorToast)
                    }
                }
            }
            16 -> {
                // Step 0 builds the newsletters content, step 1 closes the legal presenter and
                // then the host, and any other step does nothing.
                val step = (value as Number).toInt()
                val primarySigningFlow = receiver as OnboardingHost
                if (step != 0) {
                    if (step == 1) {
                        (argument as LegalPresenter).close()
                        primarySigningFlow.close()
                    }
                } else {
                    val outputContentMutableLiveData = primarySigningFlow.contentState()
                    // The callbacks do not run here; they later send step 2 (newsletters) or step
                    // 3 (preferences) through the host.
                    val getNewsletter = primarySigningFlow.newsletterFactory.create(0) { primarySigningFlow.sendStep(2) }
                    val getPreference = primarySigningFlow.preferencesFactory
                    // Only the ONBOARDING_REGISTER and ONBOARDING_LOGIN flows give 1, which is
                    // passed on as true.
                    val fromOnboarding = if (primarySigningFlow.signingFlow == SigningFlow.ONBOARDING_REGISTER ||
                        primarySigningFlow.signingFlow == SigningFlow.ONBOARDING_LOGIN
                    ) {
                        1
                    } else {
                        0
                    }
                    val preferences =
                        getPreference.create({ primarySigningFlow.sendStep(3) }, fromOnboarding != 0)
                    val newsletters = Newsletters(preferences, getNewsletter)
                    outputContentMutableLiveData.value = newsletters
                }
            }
            17 -> {
                val downstream = receiver as FlowCollector<Any?>
                val token = value as Token<*>
                val userServerValue: UserServer? = when (token) {
                    is Empty -> null
                    is Value<*> -> {
                        val moshi = (argument as AuthSessionStore).moshi
                        // Empty yields null, while a Value is parsed as JSON with an adapter built
                        // on the store's Moshi instance. Malformed JSON makes fromJson throw, and
                        // the exception leaves this collector.
                        UserServerJsonAdapter(moshi).fromJson(token.value as String)
                    }
                }
                downstream.emit(userServerValue)
            }
            else -> {
                val downstream = receiver as FlowCollector<Any?>
                // The reverse of the token branches above: a non-null result of c is wrapped in
                // Value, and null becomes Empty.
                val stored = (value as n2.b_2).c(argument as n2.e_2)
                val result = if (stored != null) {
                    Value(stored)
                } else {
                    Empty
                }
                downstream.emit(result)
            }

        }
}
