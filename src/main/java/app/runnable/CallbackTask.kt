/*
 * Runs one of several deferred jobs, chosen by an integer kind, and casts the stored target to the
 * type that kind expects. The larger branches do their work inline. One applies a batch of queued
 * text-input commands to the input method and the soft keyboard. One steps every running spring
 * animation by one frame and posts the next frame. One loads emoji font metadata and reports the
 * result to a callback under a lock. One compares content-capture nodes and emits disappear and
 * appear events. A target of the wrong type for its kind fails with a ClassCastException when the
 * task runs.
 */
package app.runnable

import actions.PostedAction
import android.animation.ValueAnimator
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import capture.CaptureEvent
import capture.CaptureEventType
import capture.CaptureManager
import com.ogury.ed.internal.l6_2
import com.ogury.ed.internal.r1_2
import core.LazyValue
import core.UnitValue
import emoji.EmojiMetadata
import errors.UnmatchedBranchException
import files.BufferMapper
import fonts.FontMetadataLoader
import io.didomi.sdk.notice.ctv.a_2
import keyboard.SoftKeyboard
import keyboard.SoftKeyboardController
import motion.DurationScaleListener
import motion.FrameAnimationHandler
import motion.SpringMotion
import persistence.EventStore
import platform.FrameCallbackAdapter
import platform.TextInputCommand
import platform.TextInputService
import support.MetadataReader
import tracing.TraceSections
import typefaces.TypefaceFactory
import updates.PendingUpdate
import uploads.EventUploader
import uploads.UploadSection

/**
 * Pairs a target with a kind code. Kinds 0 to 10 are matched explicitly, and every other value,
 * negatives included, falls to the content-capture branch, so the target must be a CaptureManager
 * there.
 */
class CallbackTask(
    val target: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> DrawReporter.report(target as DrawReporter)
            1 -> PendingUpdate.perform(target as PendingUpdate)
            2 -> (target as PostedAction).invoke()
            3 -> a_2.z(target as ConstraintLayout)
            4 -> a_2.G(target as Button)
            5 -> {
                target as TextInputService
                val b = target.inputAccess
                // startInput and showKeyboard stay null until a command sets them, and null means
                // the batch leaves that aspect untouched.
                var startInput: Boolean? = null
                // The pending frame is cleared before anything else, so it is cleared even on the
                // early return below.
                target.pendingFrame = null
                val commands = target.commands
                val view = target.view
                // Queued commands are dropped while another text editor holds the focus
                if (!view.isFocused) {
                    val focused = view.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }
                val content = commands.content
                val count = commands.size
                var showKeyboard: Boolean? = null

                // Later commands override earlier ones. For example, start then hide leaves
                // startInput true and showKeyboard false. Stop followed by a show request leaves
                // both false, because show and hide requests are ignored once a stop has been
                // seen.
                for (index in 0 until count) {
                    val command = content[index] as TextInputCommand
                    when (command.ordinal) {
                        0 -> {
                            showKeyboard = true
                            startInput = true
                        }
                        1 -> {
                            showKeyboard = false
                            startInput = false
                        }
                        2, 3 -> if (startInput != false) {
                            showKeyboard = command == TextInputCommand.ShowKeyboard
                        }
                        else -> throw UnmatchedBranchException(0)
                    }
                }

                // The queue is emptied only after the whole batch has been folded into the two
                // flags.
                commands.clear()

                // Input is restarted before the keyboard change when input was started, and after
                // it when input was stopped, so a stop hides the keyboard first.
                if (startInput == true) {
                    ((b.manager as LazyValue<*>).value as InputMethodManager).restartInput(b.view as View)
                }

                if (showKeyboard != null) {
                    if (showKeyboard) {
                        ((b.keyboard as SoftKeyboard).controller as SoftKeyboardController).show()
                    } else {
                        ((b.keyboard as SoftKeyboard).controller as SoftKeyboardController).hide()
                    }
                }

                if (startInput == false) {
                    ((b.manager as LazyValue<*>).value as InputMethodManager).restartInput(b.view as View)
                }
            }
            6 -> {
                target as EventUploader
                (target.guard as EventStore).runCriticalSection(UploadSection(target, 1))
            }

            7 -> {
                // The frame task steps the handler reached through its own frame callback, and all
                // timing below uses uptime milliseconds.
                val impl = (target as FrameAnimationHandler).frameCallback.handler as FrameAnimationHandler

                val currentFrame = SystemClock.uptimeMillis()
                val animations = impl.animations
                // currentFrame stamps each animation's last frame time, while currentTime is used
                // only to expire delayed starts.
                val currentTime = SystemClock.uptimeMillis()
                var i = 0
                while (i < animations.size) {
                    // Null slots are skipped here and removed only in the compaction pass after
                    // the loop.
                    val e = animations[i] as SpringMotion?
                    if (e != null) {
                        // A delayed start whose time is still ahead, or equal to now, skips this
                        // frame. Once that time has passed, the entry is removed and the animation
                        // steps normally.
                        val endTime = impl.delayedStartTimes[e] as Long?
                        val finished =
                            if (endTime != null) {
                                if (endTime < currentTime) {
                                    impl.delayedStartTimes.remove(e)
                                    false
                                } else {
                                    true
                                }
                            } else {
                                false
                            }
                        if (!finished) {
                            val lastFrameTime = e.lastFrameTime
                            // A zero lastFrameTime marks the first frame: the time is recorded and
                            // the current value is applied without advancing the spring.
                            if (lastFrameTime == 0L) {
                                e.lastFrameTime = currentFrame
                                e.applyValue(e.value)
                            } else {
                                e.lastFrameTime = currentFrame
                                // Elapsed time is divided by the duration scale, so 16 ms at scale
                                // 0.5 becomes 32 ms. A scale of 0 uses Int.MAX_VALUE as the step
                                // length instead of dividing by zero.
                                val durationScale = SpringMotion.getFrameHandler().durationScale
                                val deltaT: Long =
                                    if (durationScale == 0f) {
                                        Int.MAX_VALUE.toLong()
                                    } else {
                                        ((currentFrame - lastFrameTime) / durationScale).toLong()
                                    }
                                val ended: Boolean
                                // An end request adopts any pending position as the final
                                // position, snaps the value to it and zeroes the velocity, without
                                // stepping the spring.
                                if (e.endRequested) {
                                    val pending = e.pendingPosition
                                    // Float.MAX_VALUE marks that no pending position is set.
                                    if (pending != Float.MAX_VALUE) {
                                        e.spring.finalPosition = pending.toDouble()
                                        e.pendingPosition = Float.MAX_VALUE
                                    }
                                    e.value = e.spring.finalPosition.toFloat()
                                    e.velocity = 0f
                                    e.endRequested = false
                                    ended = true
                                } else {
                                    // A pending final position splits the step in half. With
                                    // deltaT 16, the spring advances 8 ms toward the old target,
                                    // the target is moved, and it advances 8 ms more from the
                                    // intermediate state. An odd deltaT such as 17 also gives 8
                                    // and 8.
                                    if (e.pendingPosition != Float.MAX_VALUE) {
                                        val mm = e.spring.updateValues(e.value.toDouble(), e.velocity, deltaT / 2)
                                        val spring = e.spring
                                        spring.finalPosition = e.pendingPosition.toDouble()
                                        e.pendingPosition = Float.MAX_VALUE
                                        val `as` = spring.updateValues(mm.value.toDouble(), mm.velocity, deltaT / 2)
                                        e.value = `as`.value
                                        e.velocity = `as`.velocity
                                    } else {
                                        val `as` = e.spring.updateValues(e.value.toDouble(), e.velocity, deltaT)
                                        e.value = `as`.value
                                        e.velocity = `as`.velocity
                                    }

                                    // The stepped value is clamped to the animation's range before
                                    // the rest test, so the test compares the clamped value.
                                    e.value = Math.max(e.value, e.minValue)

                                    e.value = Math.min(e.value, e.maxValue)
                                    val finalPosition = e.value
                                    val spring = e.spring
                                    // The animation settles only when both its speed and its
                                    // distance to the final position fall under the spring's
                                    // thresholds, and it then snaps exactly to the final position.
                                    if (Math.abs(e.velocity) < spring.velocityThreshold &&
                                        Math.abs(finalPosition - spring.finalPosition.toFloat()) < spring.valueThreshold
                                    ) {
                                        e.value = e.spring.finalPosition.toFloat()
                                        e.velocity = 0f
                                        ended = true
                                    } else {
                                        ended = false
                                    }
                                }
                                // Clamping again also covers the end-request path, which skipped
                                // the clamp above, before the value is applied.
                                e.value = Math.min(e.value, e.maxValue)
                                e.value = Math.max(e.value, e.minValue)
                                e.applyValue(e.value)
                                if (ended) {
                                    // endAnimation is called only after the final value has been
                                    // applied.
                                    e.endAnimation(false)
                                }
                            }
                        }
                    }
                    i++
                }

                // Compaction runs only when the list is marked dirty. It walks backwards so that
                // removals do not shift indices still to be visited.
                if (impl.listDirty) {
                    for (i in animations.indices.reversed()) {
                        if (animations[i] == null) {
                            animations.removeAt(i)
                        }
                    }
                    // On API 33 and above, the duration-scale listener is unregistered and its
                    // holder cleared once no animations remain.
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val c = impl.scaleListener
                        ValueAnimator.unregisterDurationScaleChangeListener(
                            c.value as DurationScaleListener,
                        )
                        c.value = null
                    }
                    impl.listDirty = false
                }
                // A new frame callback is posted only while animations remain, so the frame loop
                // stops on its own when the list empties.
                if (animations.size > 0) {
                    (impl.frameScheduler.value as Choreographer).postFrameCallback(
                        FrameCallbackAdapter(impl.frameTask, 1),
                    )
                }
            }
            8 -> {
                target as FontMetadataLoader

                // A missing callback skips the whole load. The check is made under the same lock
                // used for reporting.
                synchronized(target.lock) {
                    if (target.callback == null) {
                        return
                    }
                }

                try {
                    val fontInfo = target.retrieveFontInfo()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(target.lock) {}
                    }
                    // Any nonzero result code becomes an exception and so reaches onFailed through
                    // the catch below.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = target.context
                        val fonts = arrayOf(fontInfo)
                        TraceSections.begin("TypefaceCompat.createFromFontInfo")
                        // The typeface is built from the single fetched font, and its trace
                        // section is closed even when creation throws.
                        val typeface = try {
                            TypefaceFactory.impl.createFromFontInfo(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = BufferMapper.map(target.context, fontInfo.uri)
                        // Either a missing font buffer or a null typeface is treated as a failure.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            // The metadata pairs the typeface with what MetadataReader reads from
                            // the mapped buffer.
                            EmojiMetadata(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock and called with ?., so a callback
                    // cleared since the first check is simply not notified.
                    synchronized(target.lock) {
                        target.callback?.onLoaded(metadata)
                    }
                    // cleanUp runs on both the success path and the failure path.
                    target.cleanUp()
                } catch (throwable: Throwable) {
                    synchronized(target.lock) {
                        target.callback?.onFailed(throwable)
                    }
                    target.cleanUp()
                }
            }
            9 -> l6_2.a(target as l6_2)
            10 -> r1_2.a(target as r1_2)
            else -> {
                target as CaptureManager

                // Nothing is checked or emitted while capture is disabled.
                val enabled = target.isEnabled()
                val root = target.view
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        // Layout is brought up to date before the node sets are compared.
                        root.measureAndLayout(true)
                        val ids = target.previousIds
                        val elements = ids.elements
                        val metadata = ids.metadata
                        // lastIndex is the index of the last group. A metadata array shorter than
                        // two words gives a negative value, and the walk is skipped.
                        val lastIndex = metadata.size - 2
                        // Walk the occupied slots of the id set, eight slots per metadata word
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var slot = metadata[group]
                                // A group is examined only when its metadata word, masked as
                                // shown, differs from the fixed constant; otherwise none of its
                                // slots are visited.
                                if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -9187201950435737472L) {
                                    // Every group before the last gets 8 slots and the last gets
                                    // 7. For group 2 and lastIndex 5, (2 - 5).inv() is 2, which
                                    // shifts to 0. Group 5 gives 0.inv() = -1, which shifts to 1.
                                    val slotsInGroup = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (j in 0 until slotsInGroup) {
                                        // A low byte under 128 marks an occupied slot, whose id is
                                        // read from elements at group * 8 + j.
                                        if ((slot and 0xffL) < 128L) {
                                            val id = elements[(group shl 3) + j]
                                            // Each id present before but absent from the current
                                            // nodes yields one VIEW_DISAPPEAR event stamped with
                                            // eventTimestamp. One signal is offered to the channel
                                            // per event without suspending. currentNodes() is
                                            // called anew for each id checked.
                                            if (!target.currentNodes().contains(id)) {
                                                target.pendingEvents.add(
                                                    CaptureEvent(
                                                        id,
                                                        target.eventTimestamp,
                                                        CaptureEventType.VIEW_DISAPPEAR,
                                                        null,
                                                    ),
                                                )
                                                target.eventChannel.trySend(UnitValue.INSTANCE)
                                            }
                                        }
                                        // Each slot uses one byte of the word, lowest first, and
                                        // shifting by 8 brings the next slot's byte down.
                                        slot = slot shr 8
                                    }
                                    // Only the last group has fewer than 8 slots, so this break
                                    // ends the walk after that group.
                                    if (slotsInGroup != 8) {
                                        break
                                    }
                                }
                                // Reaching the last group also ends the walk when that group's
                                // word failed the mask test.
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events compare the current root node with previousRoot, and
                            // are produced only after all disappear events are queued.
                            target.sendAppearEvents(root.semanticsOwner.findRootNode(), target.previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        // The visible set and the snapshot are refreshed after both passes.
                        // checkingForChanges is reset only when this path completes without
                        // throwing.
                        target.updateVisibleNodes(target.currentNodes())
                        target.saveSnapshot()
                        target.checkingForChanges = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
        }
    }
}
