/*
 * Runs one of many two-argument jobs, chosen by an integer kind, and casts target and argument to
 * the types that kind expects. Most kinds forward straight to a static helper. The inline kinds
 * flush filtered tracking events, finish serial-executor tasks, restore a list's scroll position,
 * fill deferred and lazy providers, apply thread settings before running work, complete a future
 * from a callable, and push a high-priority upload before releasing a latch. A mismatched type for
 * a kind fails with a ClassCastException when the task runs.
 */
package app.runnable

import adapters.FutureCompleter
import android.app.job.JobParameters
import android.graphics.drawable.GradientDrawable
import android.os.StrictMode
import android.util.LongSparseArray
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import arrays.ArrayConversions
import async.ResumableTaskImpl
import async.TaskDispatcher
import bindings.ListScreenBinding
import capture.CaptureManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.ogury.ed.internal.ib_2
import com.ogury.ed.internal.l6_2
import com.ogury.mobileads.internal.OguryWrapper
import com.ogury.sdk.OguryConfiguration
import components.DeferredProvider
import components.LazyValueSet
import concurrent.DelegatingFuture
import concurrent.PriorityThreadFactory
import core.UnitValue
import delivery.DeliveryPriority
import events.StoredEvent
import events.TrackedEvent
import filtering.EventFilter
import functions.ResultCallback
import functions.SimpleCallback
import inject.DeferredHandler
import inject.ValueProvider
import io.didomi.sdk.a_2
import io.didomi.sdk.d7_2
import io.didomi.sdk.eg
import io.didomi.sdk.events.Event
import io.didomi.sdk.fj
import io.didomi.sdk.gk
import io.didomi.sdk.kh
import io.didomi.sdk.km
import io.didomi.sdk.nk
import io.didomi.sdk.p3_2
import io.didomi.sdk.pf
import io.didomi.sdk.qm
import io.didomi.sdk.sf
import io.didomi.sdk.t6_2
import io.didomi.sdk.ti
import io.didomi.sdk.zf
import listitems.SelectableItem
import queueing.EventQueue
import queueing.FlushTask
import recording.EventRecorder
import reports.ReportQueue
import runtime.DeliveryContext
import runtime.DeliveryRuntime
import screens.ListScreen
import serialization.EventSerializer
import support.CaptureHelper
import tracking.TrackingDispatcher
import work.SerialExecutor
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Kinds 0 to 25 are matched explicitly. Any other value is handled as a report upload, so target
 * must be a ReportQueue and argument a CountDownLatch.
 */
class DispatchTask(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> BookmarkRepository.`_access$addObserverForBackInvoker`(
                target as BookmarkRepository,
                argument as DirectOwnerSuspendable,
            )

            1 -> {
                target as TrackingDispatcher
                argument as Array<TrackedEvent>
                // The array is filtered first. Each selected event is serialized and queued with
                // the current wall-clock time, and then the flush task runs synchronously on this
                // thread.
                val list = (target.eventFilter as EventFilter).select(ArrayConversions.toList(argument))
                val recorder = target.recorder as EventRecorder
                for (event in list) {
                    (recorder.queue as EventQueue).enqueue(
                        StoredEvent(
                            (recorder.serializer as EventSerializer).serialize(event),
                            System.currentTimeMillis(),
                            null,
                            false,
                        ),
                    )
                }
                (target.flushTask as FlushTask).run()
            }

            // Resumes the task through the given dispatcher with UnitValue.INSTANCE as the result.
            2 -> (target as ResumableTaskImpl).resumeDirectly(
                argument as TaskDispatcher,
                UnitValue.INSTANCE,
            )

            3 -> d7_2.b(target as d7_2, argument as Event)
            4 -> eg.d(target as t6_2, argument as String)
            5 -> fj.y(target as RecyclerView, argument as fj)
            6 -> gk.z(target as RecyclerView, argument as gk)
            7 -> kh.z(target as RecyclerView, argument as kh)
            8 -> km.d(target as View, argument as a_2)
            9 -> nk.b(target as TextView, argument as GradientDrawable)
            10 -> pf.y(target as RecyclerView, argument as pf)
            11 -> qm.b(target as WebView, argument as String)
            12 -> sf.y(target as RecyclerView, argument as sf)
            13 -> ti.y(target as View, argument as p3_2)
            14 -> zf.y(target as RecyclerView, argument as zf)
            15 -> {
                target as SerialExecutor
                argument as Runnable
                // scheduleNext sits in finally, so the executor moves on to its next task even
                // when this one throws.
                try {
                    argument.run()
                } finally {
                    target.scheduleNext()
                }
            }

            16 -> {
                target as List<Any?>
                argument as ListScreen
                // Scroll to the first selected item, or to the top when none is selected
                val first = target.filterIsInstance<SelectableItem>().firstOrNull { it.isSelected() }
                // For example, with items [header, A unselected, B selected] the position is 2,
                // and with no selected item it is 0. indexOf returns the first equal element.
                val i = first?.let { target.indexOf(it) } ?: 0
                // A missing or non-linear layout manager skips the scroll, but the initial scroll
                // is still marked done.
                val layoutManager = (argument.binding as ListScreenBinding).recyclerView.layoutManager as? LinearLayoutManager
                layoutManager?.scrollToPositionWithOffset(i, 0)
                argument.setInitialScrollDone(true)
            }

            17 -> {
                target as DeferredProvider
                argument as ValueProvider
                // A second provide() fails with IllegalStateException, because delegate no longer
                // equals EMPTY.
                check(target.delegate === DeferredProvider.EMPTY) { "provide() can be called only once." }
                val handler: DeferredHandler?
                synchronized(target) {
                    handler = target.handler
                    target.handler = null
                    target.delegate = argument
                }

                handler!!.handle(argument)
            }

            18 -> {
                target as LazyValueSet
                argument as ValueProvider
                synchronized(target) {
                    // Before values exist, the provider is kept for later. Afterwards it is
                    // resolved at once with get() while the lock is held.
                    if (target.values == null) {
                        target.providers.add(argument)
                    } else {
                        target.values.add(argument.get())
                    }
                }

            }
            19 -> {
                target as JobInfoSchedulerService
                argument as JobParameters
                // Passing false tells the job scheduler that this job does not need rescheduling.
                target.jobFinished(argument, false)
            }
            20 -> {
                target as PriorityThreadFactory
                argument as Runnable
                // The priority, and the strict-mode policy when present, are applied to the
                // current thread before the runnable runs, so they stay in effect after it
                // returns.
                android.os.Process.setThreadPriority(target.priority)
                val strictMode = target.threadPolicy
                strictMode?.let { StrictMode.setThreadPolicy(it) }
                argument.run()
            }
            21 -> {
                target as Callable<*>
                val future = (argument as FutureCompleter).future as DelegatingFuture
                // Either the result or any Exception from call() completes the future; an Error is
                // not caught.
                try {
                    future.set(target.call())
                } catch (e: Exception) {
                    future.setException(e)
                }

            }
            22 -> ib_2.a(target as ib_2, argument as ResultCallback)
            23 -> l6_2.a(target as String, argument as l6_2)
            24 -> OguryWrapper.b(target as OguryConfiguration, argument as SimpleCallback)
            25 -> {
                target as CaptureManager
                CaptureHelper.applyResponses(target, argument as LongSparseArray<*>)
            }
            else -> {
                target as ReportQueue
                argument as CountDownLatch

                try {
                    // The upload uses the transport's context raised to HIGHEST priority. Any
                    // Exception is swallowed, so countDown is still reached and a thread waiting
                    // on the latch is released.
                    val transport = target.transport
                    val context = (transport.context as DeliveryContext).withPriority(DeliveryPriority.HIGHEST)
                    DeliveryRuntime.getInstance().uploader.upload(context, 1)
                } catch (ignored: Exception) {
                }
                argument.countDown()

            }
        }
    }
}
