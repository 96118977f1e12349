/*
 * Runs one SwitchLambda call by its id. Each branch casts T and the argument p1 to the types that
 * id expects, acts on them, and returns Unit, a computed value or true. Ids 10, 21 and 23 launch a
 * Google sign-in intent from a fragment's launcher. Ids 25, 26 and 28 build debug text. Id 19
 * cancels a job or shuts down under a lock held on T.c. Nothing is stored between calls; every
 * change lives in T or in what p1 points to.
 */
package app.ui.model

import A.n0_2
import Q0.v_2
import W0.F0_2
import Zd.C_2
import a0.z_2
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.media.session.ComposeWidgets
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.lifecycle.Z_2
import app.dordalio.d0_2
import app.dordalio.y_2
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.account.register.RegisterModalFragment
import com.ldf.tele7.ui.feature.account.register.onboarding.RegisterOnboardingFragment
import com.ldf.tele7.ui.feature.lastnews.LastNewsFragment
import com.startapp.sdk.internal.qa_2
import i0.I_2
import i0.b1_2
import i0.t0_2
import i0.z0_2
import java.util.concurrent.CancellationException
import x.J_2
import app.databinding.ItemFactory
import app.exemption.ExemptionViewModel
import app.exemption.ExemptionApplyCoroutine
import app.focus.FocusViewModel
import app.login.LoginFragment
import app.news.ExplorerListState
import app.news.NewsFeed
import app.onboarding.OnboardingPlatformViewModel
import app.onboarding.SaveFavoriteStreamingNamesJob
import app.channels.OnboardingChannelFavouriteViewModel

/**
 * SwitchLambda's kinds other than 3 (the last news list's state), unchanged; out of the build
 * until the types they work on are in.
 */
internal fun SwitchLambda.invokeOtherKinds(p1: Any?): Any? {
        // If T or p1 is not the type the id expects, the cast throws ClassCastException, and no
        // branch catches it.
        when (id) {
            0 -> {
                p1 as Int
                T as MatchGroups
                // Returns null when the group did not take part in the match.
                return T.groupAt(p1)
            }
            1 -> {
                T as Drawable
                p1 as F0.d_2
                // p1.d() packs the size as two float bit patterns: width in the high 32 bits,
                // height in the low 32. For example, 0x42C8000043480000 gives width 100 and height
                // 200.
                val canvas = p1.l0().q()
                // The bounds start at the origin, and toInt drops the fraction, so a width of
                // 100.7 becomes 100.
                T.setBounds(
                    0,
                    0,
                    Float.fromBits((p1.d() shr 32).toInt()).toInt(),
                    Float.fromBits((p1.d() and 0xffffffffL).toInt()).toInt()
                )
                // setBounds runs first, so the drawable is drawn at the size read from p1.
                T.draw(D0.c_2.a(canvas))
                return Unit
            }
            2 -> {
                T as ExemptionViewModel
                p1 as Boolean
                // The flag p1 and the view model go together into ExemptionApplyCoroutine, which
                // is handed to C_2.v.
                C_2.v(Z_2.i(T), null, null, ExemptionApplyCoroutine(p1, T, null), 3)
                return Unit
            }
            4 -> {
                T as OnboardingPlatformViewModel
                p1 as List<*>
                // The cast checks only that p1 is a List; its elements are passed on unchecked.
                C_2.v(Z_2.i(T), null, null, SaveFavoriteStreamingNamesJob(T, p1, null), 3)
                return Unit
            }
            5 -> {
                T as X.c_2
                p1 as T.a_2
                T.q.invoke(p1, W0.l.h(T, X0.M_2.b))
                return Unit
            }
            6 -> {
                T as T.a_2
                // The cast checks only that p1 is a one-argument function; its parameter and
                // result types are not checked.
                p1 as (Any?) -> Any?
                p1.invoke(T)
                return Unit
            }
            7 -> {
                T as SwitchLambda
                p1 as F0_2
                // Only X.a_2 nodes may carry this key. Any other node throws, and a handled node
                // always returns true.
                if (p1 !is X.a_2) {
                    throw IllegalStateException(
                        "TextContextMenuDataNode.TraverseKey key must only be "
                            + "attached to instances of TextContextMenuDataNode."
                    )
                }
                // T is itself a SwitchLambda, so the node's o is handed to whichever id T was
                // built with.
                T.invoke(p1.o)
                return true
            }
            8 -> {
                T as Y.d_2
                p1 as I_2
                // p1 is cast but not used; the result depends only on T and the fixed 7.
                return n0_2(T, 7)
            }
            9 -> {
                T as z_2
                p1 as m1.g_2
                T.a(p1)
                return Unit
            }
            10 -> {
                T as LoginFragment
                // A null client launches nothing; otherwise its sign-in intent goes to the
                // fragment's loginLauncher. Ids 21 and 23 do the same with activityResultLauncher.
                p1 as GoogleSignInClient?
                if (p1 != null) {
                    T.loginLauncher.a(p1.signInIntent)
                }
                return Unit
            }
            11 -> {
                T as C4.t
                p1 as v_2
                val it = p1.c
                val currentFocus = T.b as d0_2
                var flag = false
                // The && chain stops at the first false check, so n() and d are read only after
                // k() is true.
                if (currentFocus.k() && currentFocus.n().a.b.length != 0 && currentFocus.d?.d() != null) {
                    T.j(currentFocus.n(), it, false, y_2.d)
                    flag = true
                }
                // p1.a() runs only when j was called: the field reported k(), its text was
                // non-empty and d?.d() was non-null.
                if (flag) {
                    p1.a()
                }
                return Unit
            }
            12 -> {
                T as InputMethodManager
                p1 as InputMethodInfo
                return qa_2.a(T, p1)
            }
            13 -> {
                T as OnboardingChannelFavouriteViewModel
                p1 as String
                T.toggleFavourite(p1)
                return Unit
            }
            14 -> {
                T as B0.i_2
                p1 as Boolean
                // The Boolean is cast but not passed on; T runs whatever its value.
                T.invoke()
                return Unit
            }
            15 -> {
                T as C.d_2
                p1 as Boolean
                // Unlike id 14, this id passes the flag on to T.
                T.invoke(p1)
                return Unit
            }
            // Same as id 14.
            16 -> {
                T as B0.i_2
                p1 as Boolean
                T.invoke()
                return Unit
            }
            // Same as id 15.
            17 -> {
                T as C.d_2
                p1 as Boolean
                T.invoke(p1)
                return Unit
            }
            18 -> {
                T as i0.y_2
                // p1 is not cast, so any value, null included, goes to z.
                T.z(p1)
                return Unit
            }
            19 -> {
                T as z0_2
                p1 as Throwable
                // The failure is kept as the cause, so the shutdown reason can be traced back to
                // p1.
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(p1)
                // State changes happen under T.c. With a parent job it moves to ShuttingDown,
                // cancels the job and completes on its callback. Without one it stores the
                // cancellation and goes straight to ShutDown.
                synchronized(T.c) {
                    val parentJob = T.d
                    if (parentJob != null) {
                        // The state moves to ShuttingDown before the parent job is cancelled, all
                        // while the lock is still held.
                        T.u.l(null, t0_2.ShuttingDown)
                        parentJob.a(cancellation)
                        T.r = null
                        // The object given to E carries T and the failure p1.
                        parentJob.E(O9.c_2(19, T, p1))
                    } else {
                        // e keeps the cancellation built above, with p1 as its cause.
                        T.e = cancellation
                        T.u.l(null, t0_2.ShutDown)
                    }
                }
                return Unit
            }
            20 -> {
                T as J_2
                // Any other p1, null included, reaches T.a unchanged.
                if (p1 is u0.z_2) {
                    // g(4) is applied before p1 reaches T.a.
                    p1.g(4)
                }
                T.a(p1)
                return Unit
            }
            21 -> {
                T as RegisterModalFragment
                p1 as GoogleSignInClient?
                if (p1 != null) {
                    T.activityResultLauncher.a(p1.signInIntent)
                }
                return Unit
            }
            22 -> {
                T as ie.c_2
                // The Throwable, null or not, is ignored; f always gets null.
                p1 as Throwable?
                T.f(null)
                return Unit
            }
            23 -> {
                T as RegisterOnboardingFragment
                p1 as GoogleSignInClient?
                if (p1 != null) {
                    val launcher = T.activityResultLauncher
                    val intent = p1.signInIntent
                    launcher.a(intent)
                }
                return Unit
            }
            // The holder returned by T.a is unwrapped, and its value is what this id returns.
            24 -> {
                T as l1.j_2
                p1 as l1.C_2
                val weight = p1.b
                val style = p1.c
                val synthesis = p1.d
                val cacheKey = p1.e
                // The first field is replaced with null, so keys that differ only there share one
                // cached result.
                return T.a(
                    l1.C_2(
                        null,
                        weight,
                        style,
                        synthesis,
                        cacheKey,
                    )
                ).value
            }
            25 -> {
                T as m1.g_2
                p1 as m1.g_2
                // The prefix is " > " when p1 is the very instance T, and three spaces otherwise;
                // both are three characters wide, so the texts line up.
                return StringBuilder().append(
                    if (T === p1) " > " else "   "
                ).apply {
                    // Commit and set-composing commands show only the text length and the cursor
                    // position, never the text. For example, a commit of hello with cursor 1 gives
                    // CommitTextCommand(text.length=5, newCursorPosition=1). An unknown kind
                    // prints its class's simple name, or a placeholder when the class is
                    // anonymous.
                    append(
                        when (p1) {
                            is m1.a_2 -> "CommitTextCommand(text.length=${p1.a.b.length}, newCursorPosition=${p1.b})"
                            is m1.u_2 -> "SetComposingTextCommand(text.length=${p1.a.b.length}, newCursorPosition=${p1.b})"
                            is m1.t -> p1.toString()
                            is m1.e_2 -> p1.toString()
                            is m1.f_2 -> p1.toString()
                            is m1.v_2 -> p1.toString()
                            is m1.h_2 -> "FinishComposingTextCommand()"
                            is m1.d_2 -> "DeleteAllCommand()"
                            else -> "Unknown EditCommand: " + (p1::class.simpleName ?: "{anonymous EditCommand}")
                        }
                    )
                }.toString()
            }
            26 -> {
                T as me.g_2
                p1 as Int
                // p1 indexes T.e and T.f alike, and the two entries are joined with ": ".
                return "${T.e[p1]}: ${T.f[p1].h()}"
            }
            27 -> {
                T as b1_2
                p1 as Context
                // p1 is cast but not used; T's value is returned as a WebView, and any other value
                // throws.
                return T.value as WebView
            }
            28 -> {
                T as oe.O_2
                p1 as Int
                // As in id 26, except the second part comes from g(p1) instead of an indexed read.
                return "${T.e[p1]}: ${T.g(p1).h()}"
            }
            else -> {
                // Every id outside 0 to 28 falls through to this branch.
                T as FocusViewModel
                // p1 must be a String even here, and a null p1 throws at this cast.
                p1 as String
                T.onItemClick(p1)
                return Unit
            }
        }
}
