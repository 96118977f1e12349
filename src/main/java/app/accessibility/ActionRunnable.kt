/*
 * Packs a target object and an integer selector into one Runnable, so a single class can be posted
 * for many unrelated deferred jobs. These jobs include refreshing views, recreating an activity,
 * notifying animation listeners, loading and showing an ad view, settling a side sheet, saving a
 * queue to preferences, finishing a timed-out messaging task and advancing lifecycle state. run()
 * casts target to the type its branch expects, so the object and the number must be paired
 * correctly when the runnable is built. A mismatch only fails, with a cast exception, once run()
 * executes. Selectors outside 0 to 28 fall through to the last branch.
 */
package app.accessibility

import ads.StartIoBannerView
import actionmode.ActionModeHost
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Trace
import android.util.Log
import android.widget.RelativeLayout
import androidx.lifecycle.M_2
import androidx.lifecycle.o_2
import animtask.AnimationTask
import animutil.AnimLog
import animutil.StreamUtil
import app.runnable.BlockViewType
import app.compose.helpers.ComposeHelpers
import banner.ContextWrapper2
import com.adjust.sdk.ActivityHandler
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.dailymotion.player.android.sdk.ads.ima.AdContainerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.slider.Slider
import com.google.android.material.textfield.TextInputLayout
import com.startapp.sdk.ads.banner.Mrec
import com.startapp.sdk.ads.banner.bannerstandard.BannerStandard
import com.startapp.sdk.internal.k8_2
import com.startapp.sdk.internal.ti
import com.startapp.sdk.internal.z7_2
import endicon.ClearTextIconDelegate
import endicon.DropdownIconDelegate
import messaging.BlockPayload
import messaging.GetSelectedPackIdUseCase
import prefs.ConfigHolder
import relaunch.ActivityRelauncher
import relaunch.RecreateLifecycleCallbacks
import semantics.ComposeSemanticsDelegate
import sheet.SheetSettleTracker
import tasks.DispatchRunnable
import java.io.ByteArrayInputStream
import java.util.ArrayDeque

// The type value selects which deferred action runs against target.
class ActionRunnable(@JvmField val target: Any?, @JvmField val type: Int) : Runnable {

    /**
     * Ignores the payload and keeps only the intent, so running it passes the intent to
     * BlockPayload.handleIntent through selector 10.
     */
    constructor(payload: BlockPayload, intent: Intent) : this(intent, 10)

    override fun run() {
        when (type) {
            0 -> MaterialButton.a(target as MaterialButton)
            1 -> (target as CarouselLayoutManager).requestLayout()
            2 -> com.dailymotion.player.android.sdk.ads.ima.a_2.a(target as AdContainerView)
            3 -> {
                // Recreates the activity, but leaves a finishing activity alone. From API 28 a
                // plain recreate is used. Below that a reflective relaunch is tried first, and any
                // failure or missing piece ends in the plain recreate at the end of this branch.
                val activity = target as Activity
                if (!activity.isFinishing) {
                    val handler = ActivityRelauncher.mainHandler
                    val relaunchMethod = ActivityRelauncher.relaunchMethod
                    val sdkInt = Build.VERSION.SDK_INT
                    if (sdkInt >= 28) {
                        activity.recreate()
                    } else {
                        var relaunched = false
                        // The reflective path needs a performStop method, and on API 26 and 27 it
                        // also needs the relaunch method. For example, on API 27 with
                        // relaunchMethod null the whole condition is false and the activity is
                        // simply recreated. This check is what makes the later relaunchMethod!!
                        // non-null.
                        if ((sdkInt != 26 && sdkInt != 27 || relaunchMethod != null) &&
                            (ActivityRelauncher.performStopMethod3 != null || ActivityRelauncher.performStopMethod2 != null)
                        ) {
                            try {
                                // A null token or a null activity thread skips the relaunch
                                // without throwing, which leaves relaunched false so the fallback
                                // recreate still runs.
                                val token = ActivityRelauncher.tokenField.get(activity)
                                if (token != null) {
                                    val activityThread = ActivityRelauncher.mainThreadField.get(activity)
                                    if (activityThread != null) {
                                        val application = activity.application
                                        val callbacks = RecreateLifecycleCallbacks(activity)
                                        // The callbacks are registered before the relaunch, and
                                        // the two DispatchRunnable posts bracket it on the main
                                        // handler. The second post sits in finally, so it is still
                                        // queued when the relaunch call throws.
                                        application.registerActivityLifecycleCallbacks(callbacks)
                                        handler.post(DispatchRunnable(2, callbacks, token, false))
                                        try {
                                            // API 26 and 27 relaunch through the activity thread
                                            if (sdkInt == 26 || sdkInt == 27) {
                                                relaunchMethod!!.invoke(
                                                    activityThread, token, null, null, 0, false, null, null, false, false
                                                )
                                            } else {
                                                activity.recreate()
                                            }
                                        } finally {
                                            handler.post(DispatchRunnable(3, application, callbacks, false))
                                        }
                                        // This is set only when the relaunch returns normally. An
                                        // exception skips it and goes to the catch, so the
                                        // fallback recreate runs instead.
                                        relaunched = true
                                    }
                                }
                            } catch (e: Throwable) {
                                // falls back to a plain recreate below
                            }
                        }
                        if (!relaunched) {
                            activity.recreate()
                        }
                    }
                }
            }
            4 -> com.dailymotion.player.android.sdk.timeout.c_2.a(target as com.dailymotion.player.android.sdk.timeout.c_2)
            5 -> StreamUtil.closeSilently(target as ByteArrayInputStream)
            6 -> {
                // Delivers a finished task's outcome. A non-null value goes to the success
                // listeners; otherwise the stored exception goes to the failure listeners. A task
                // that has no result yet is ignored.
                val task = target as AnimationTask
                val result = task.result
                if (result != null) {
                    val value = result.value
                    if (value != null) {
                        synchronized(task) {
                            // Listeners are iterated over a copy taken under the task's lock, so a
                            // listener that adds or removes listeners does not disturb the loop.
                            for (listener in ArrayList(task.successListeners)) {
                                listener.onResult(value)
                            }
                        }
                    } else {
                        val error = result.exception
                        synchronized(task) {
                            val listeners = ArrayList(task.failureListeners)
                            // With no failure listener the error is only logged, not thrown.
                            if (listeners.isEmpty()) {
                                AnimLog.warn("Lottie encountered an error but no failure listener was added:", error)
                            } else {
                                for (listener in listeners) {
                                    listener.onResult(error)
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                // Builds an Mrec view, centers it in the host layout and starts loading. If the
                // stored context is gone, an error is logged and nothing is added.
                val startIoBannerView = target as StartIoBannerView
                val context = startIoBannerView.contextRef.get() as Context?
                if (context == null) {
                    Log.e("OBSDK-startIO", "start.io addBannerAndLoadAd ctx is null")
                } else {
                    // Both branches construct the same view. The Activity branch differs only in
                    // passing the context typed as an Activity and in its log line.
                    if (context is Activity) {
                        Log.i("OBSDK-startIO", "start.io addBannerAndLoadAd option 1")
                        val activity = context as Activity
                        startIoBannerView.mrecView = Mrec(activity)
                    } else {
                        Log.i("OBSDK-startIO", "start.io addBannerAndLoadAd option 2")
                        startIoBannerView.mrecView = Mrec(context)
                    }
                    // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. Rules 14 and 15
                    // are CENTER_HORIZONTAL and CENTER_VERTICAL, and the bottom margin is 54 dp
                    // converted to pixels.
                    val layoutParams = RelativeLayout.LayoutParams(-1, -2)
                    layoutParams.addRule(14)
                    layoutParams.addRule(15)
                    layoutParams.setMargins(0, 0, 0, ComposeHelpers.dpToPx(startIoBannerView.context, 54))
                    startIoBannerView.addView(startIoBannerView.mrecView, layoutParams)
                    val mrec = startIoBannerView.mrecView
                    // The listener is attached before loadAd so that callbacks from this load
                    // reach it.
                    mrec.setBannerListener(ContextWrapper2(startIoBannerView, mrec))
                    Log.i("OBSDK-startIO", "start.io - startAppBanner.loadAd()")
                    startIoBannerView.mrecView.loadAd()
                }
            }
            // 0 is View.VISIBLE, so the listener wrapper's host becomes visible when this runs.
            8 -> ((target as ContextWrapper2).host as StartIoBannerView).visibility = 0
            9 -> {
                val tracker = target as SheetSettleTracker
                // Clears the posted flag first so the tracker can post this runnable again while
                // settling continues.
                tracker.runnablePosted = false
                val sideSheetBehavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = sideSheetBehavior.i
                // While the drag helper still has motion left, settling continues toward the same
                // target state. Once it stops, x receives the target state only when h equals 2.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState)
                } else if (sideSheetBehavior.h == 2) {
                    sideSheetBehavior.x(tracker.targetState)
                }
            }
            10 -> BlockPayload.handleIntent(target as Intent)
            11 -> {
                val configHolder = target as ConfigHolder
                // Holds the queue's lock while joining, so the queue cannot change under the loop.
                // Every item is followed by the separator. For example, a queue of a and b with
                // separator , is stored as a,b, and an empty queue stores an empty string.
                synchronized(configHolder.queue as ArrayDeque<*>) {
                    val edit = (configHolder.preferences as SharedPreferences).edit()
                    val str = configHolder.key as String
                    val sb = StringBuilder()
                    for (item in configHolder.queue as ArrayDeque<*>) {
                        sb.append(item as String)
                        sb.append(configHolder.separator as String)
                    }
                    // commit writes synchronously on the running thread, unlike apply.
                    edit.putString(str, sb.toString()).commit()
                }
            }
            12 -> {
                val getSelectedPackIdUseCase = target as GetSelectedPackIdUseCase
                // Runs when processing an intent took too long. It logs the intent's action and
                // then completes the task source with a null result.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + getSelectedPackIdUseCase.intent.action + " finishing."
                )
                getSelectedPackIdUseCase.taskSource.trySetResult(null)
            }
            13 -> {
                val slider = target as Slider
                // -1 leaves no thumb active, and invalidate redraws the slider so the cleared
                // state shows.
                slider.setActiveThumbIndex(-1)
                slider.invalidate()
            }
            14 -> {
                val actionMode = (target as ActionModeHost).actionMode
                // A null action mode means none is open, and nothing happens.
                actionMode?.finish()
            }
            15 -> (target as ClearTextIconDelegate).animateIcon(true)
            16 -> {
                val delegate = target as DropdownIconDelegate
                // Reads whether the popup is showing now and copies that into both the icon's
                // checked state and dropdownShown, keeping the two in step.
                val isPopupShowing = delegate.autoCompleteView.isPopupShowing
                delegate.setIconChecked(isPopupShowing)
                delegate.dropdownShown = isPopupShowing
            }
            17 -> (target as TextInputLayout).e_3.requestLayout()
            18 -> {
                val semanticsDelegate = target as ComposeSemanticsDelegate
                // Each trace section is closed in finally, so every begin stays paired with an end
                // even when measuring or the semantics check throws.
                Trace.beginSection("measureAndLayout")
                try {
                    semanticsDelegate.view.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    semanticsDelegate.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // Cleared only after both steps return, so a new check can be scheduled. An
                // exception in either step leaves it set.
                semanticsDelegate.checkingForChanges = false
            }
            19 -> {
                val processOwner = target as M_2
                val registry = processOwner.f
                // c is set and ON_PAUSE is sent to f only when b is zero. ON_STOP follows only
                // when a is zero and c is set, and that also sets d. With both b and a at zero,
                // one run sends ON_PAUSE and then ON_STOP, in that order.
                if (processOwner.b == 0) {
                    processOwner.c = true
                    registry.f(o_2.ON_PAUSE)
                }
                if (processOwner.a == 0 && processOwner.c) {
                    registry.f(o_2.ON_STOP)
                    processOwner.d = true
                }
            }
            // Selectors 20 to 28 only forward target to a member of its own class.
            20 -> ActivityHandler.b(target as ActivityHandler)
            21 -> ApsInterstitialActivity.b(target as ApsInterstitialActivity)
            22 -> com.batch.android.a1.d_2.a(target as com.batch.android.a1.d_2)
            23 -> (target as com.batch.android.b0.b_2).m()
            24 -> com.batch.android.c0.c_2.b(target as com.batch.android.c0.c_2)
            25 -> BannerStandard.c(target as BannerStandard)
            26 -> (target as k8_2).c()
            27 -> (target as ti).a()
            28 -> z7_2.a(target as z7_2)
            else -> {
                // Any other selector treats target as a BlockViewType and runs its pending
                // runnable once; a null pending does nothing. pending is cleared only after the
                // run, so if the runnable throws it stays set.
                val blockViewType = target as BlockViewType
                val runnable = blockViewType.pending
                if (runnable != null) {
                    runnable.run()
                    blockViewType.pending = null
                }
            }
        }
    }
}
