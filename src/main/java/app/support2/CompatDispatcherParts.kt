/*
 * A single class, CompatDispatcher, plays many unrelated callback roles. A constructor or caller
 * puts an object in target and an integer in kind, and most methods cast target to the one type
 * they need and forward to it. Calling a method whose target type was not supplied therefore fails
 * with a ClassCastException. kind is read only in the one-argument constructor and in getValue,
 * setValue, toString and then; elsewhere the cast alone decides. getValue and setValue share
 * target: for kind 4 it is the stored property value, otherwise it is a Preference.
 */
package app.support2

import android.app.Activity
import android.content.res.AssetManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import appcompat.AppCompatDelegateImpl
import appcompat.ToolbarActionBar

import boundary.BoundaryInterfaces

import checks.Checks

import collectors.ArgumentCollector

import com.bumptech.glide.load.data.e_2
import com.bumptech.glide.load.data.k_2
import com.google.ads.interactivemedia.pal.NonceManager
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.pal.zzfm
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.m
import com.google.gson.reflect.TypeToken
import com.google.gson.t

import compose.AnimationVector
import compose.Animations
import compose.LinePlacement
import compose.VectorizedAnimationSpec

import consent.ConsentController

import constants.ClassLiteralValue

import contextcompat.ContextCompat

import core.AppServices
import core.VelocityMath

import app.support3.CrashlyticsController
import crashreport.TaskUtils
import crashreport.UncaughtExceptionTask

import dateinput.DateInputFormat

import emoji.EmojiCompat

import emojistate.FixedState
import emojistate.LoadCallback

import functions.Function0

import graphicscompat.Insets

import griditems.SlotPlacement

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.ReentrantLock

import kotlin.jvm.internal.Ref

import lazygrid.LazyGridMeasureScope
import lazygrid.LineConfiguration

import lazylayout.MeasuredItem

import locking.LockHandle

import menu.MenuBuilder
import menu.MenuBuilderCallback

import metadata.AnnotationArgumentVisitor
import metadata.AnnotationArrayVisitor

import migration.Migration

import modelloader.AssetFetcherFactory
import modelloader.AssetUriLoader
import modelloader.ModelLoader
import modelloader.ModelLoaderFactory
import modelloader.MultiModelLoaderFactory

import names.ClassId
import names.Name

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface

import overlay.VisibilityListener

import peers.PeerFactory

import popup.PopupPositionProvider

import positioning.PopupAlignment

import prefs.Preference
import prefs.PreferenceStore

import reflect.PropertyRef

import settings.SettingsProvider

import shared.SharedDelegate

import snapshot.Snapshots

import springanim.ThresholdAnimations

import springspec.SpringAnimationSpec

import staggeredgrid.GridMeasureContext
import staggeredgrid.GridSlots

import state.State
import state.States

import text.Strings

import textinput.OffsetMapping

import tuples.Pair

import unit.Constraints
import unit.IntOffset
import unit.IntRect
import unit.LayoutDirection
import unit.Velocities

import velocity.VelocityTracker

import viewcompat.InsetsBuilderImpl
import viewcompat.InsetsBuilderImpl20
import viewcompat.InsetsBuilderImpl29
import viewcompat.InsetsBuilderImpl30
import viewcompat.InsetsBuilderImpl31
import viewcompat.InsetsBuilderImpl34
import viewcompat.OnApplyWindowInsetsListener
import viewcompat.RootInsetsApi
import viewcompat.ViewInsetsApi
import viewcompat.WindowInsetsCompat

import webkitapi.WebMessageCompat
import webkitapi.WebMessageListener

import widget.ToolbarCallback
import widget.ViewUtils
import widget.ViewUtilsApi29

/*
 * The members of CompatDispatcher other than its consent check, moved here unchanged from
 * CompatDispatcher.kt with the class header that they implement; this file stays out of the
 * build (excluded.txt): the AndroidX, Compose, WebView, Room, Glide, Crashlytics and PAL
 * internals that they call exist nowhere in the tree, and nothing in the build makes a
 * CompatDispatcher of these kinds. When they compile, they go back into CompatDispatcher.kt.
 */
/** Shared implementation of many callbacks; [kind] selects the behaviour where they differ. */
class CompatDispatcher(
    @JvmField var target: Any?,
    @JvmField val kind: Int,
) : WebMessageListenerBoundaryInterface, VectorizedAnimationSpec, PopupPositionProvider, LockHandle,
    Continuation<Any?, Any?>, t, m,
    OffsetMapping, WebViewProviderFactory, OnApplyWindowInsetsListener, MenuBuilderCallback, AnnotationArgumentVisitor,
    ToolbarCallback, ModelLoaderFactory, AssetFetcherFactory {

    /**
     * The flag is ignored; target stays null until it is assigned through the public field.
     */
    constructor(kind: Int, flag: Boolean) : this(null, kind)

    /**
     * target is picked by kind: 9 gives the LinkedHashMap that addMigrations fills, 26 a HashMap,
     * and every other kind a VelocityTracker for coerceMaximumVelocity.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            9 -> this.target = LinkedHashMap<Any?, Any?>()
            26 -> {
                this.target = HashMap<Any?, Any?>()
                HashMap<Any?, Any?>()
            }
            else -> this.target = VelocityTracker()
        }
    }

    /**
     * The store argument is not kept; the Preference itself becomes target under kind 17, which
     * getValue and setValue treat as the Preference case because it is not 4.
     */
    constructor(preference: Preference, store: PreferenceStore) : this(preference, 17)

    /**
     * With a threshold vector the spring uses ThresholdAnimations, otherwise a SharedDelegate with
     * the same damping ratio and stiffness. Either way the result is wrapped in the
     * SpringAnimationSpec that the four animation overrides forward to.
     */
    constructor(dampingRatio: Float, stiffness: Float, threshold: AnimationVector?) : this(null, 1) {
        val animations: Animations =
            if (threshold != null) ThresholdAnimations(dampingRatio, stiffness, threshold) else SharedDelegate(dampingRatio, stiffness)
        this.target = SpringAnimationSpec(animations)
    }

    /**
     * Visibility 8 is View.GONE. A view without a parent is left as it is, but the listener is
     * notified with 0 in both cases.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = 8
        }
        (target as VisibilityListener).onVisibilityChanged(0)
    }

    /**
     * This runs under the controller's monitor, so two threads crashing at once are handled one
     * after the other. The timestamp is taken here, before the task is queued on the background
     * worker.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider, thread: Thread, throwable: Throwable) {
        val controller = target as CrashlyticsController
        synchronized(controller) {
            val message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.name
            // Level 3 is Log.DEBUG, so the message is always built but only logged when debug
            // logging is enabled for the tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", message, null)
            }
            val currentTimeMillis = System.currentTimeMillis()
            val task = controller.backgroundWorker.submitTask(
                UncaughtExceptionTask(controller, currentTimeMillis, throwable, thread, settingsProvider)
            )
            try {
                // This blocks the crashing thread, main thread included, until the task finishes.
                // A timeout and any other exception are logged and swallowed, so the handler still
                // returns.
                TaskUtils.awaitEvenIfOnMainThread(task)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }

    /**
     * Measures every item of line i and returns them in the order the span provider lists them;
     * with no line configuration available the list is empty.
     */
    fun collectItems(i: Int): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        val scope = this.target as LazyGridMeasureScope
        val snapshot = Snapshots.currentSnapshot()
        val readObserver = snapshot?.readObserver()
        // The current snapshot is made non-observable so reading the line state here registers no
        // read. The finally block puts the previous observer back even when measuring throws.
        val previous = Snapshots.makeCurrentNonObservable(snapshot)
        try {
            // A fixed line takes precedence over the one held in lineState.
            val line = if (scope.hasFixedLine) scope.fixedLine else scope.lineState.value as LineConfiguration?
            if (line != null) {
                // One counter, starting at 1, is shared by every LinePlacement made for this line.
                val counter = Ref.IntRef()
                counter.element = 1
                // Each element the span provider returns for i is a pair: the first value is the
                // item index, the second a Constraints whose packed value is passed to the
                // measurer.
                val items = line.spanProvider.invoke(i) as List<*>
                items.forEach { item ->
                    val pair = item as Pair<*, *>
                    result += scope.measurer.measure(
                        (pair.first as Number).toInt(),
                        (pair.second as Constraints).value,
                        false,
                        LinePlacement(null, counter, items, i, line)
                    )
                }
            }
        } finally {
            Snapshots.restoreNonObservable(snapshot, previous, readObserver)
        }
        return result
    }

    /**
     * Class literal, enum, nested annotation and scalar arguments are all ignored here and in the
     * empty overrides below; only visitArray reacts.
     */
    override fun visitClassLiteral(name: Name, value: ClassLiteralValue) {
    }

    /**
     * For kind 4 the value itself becomes target, so null clears it and a later getValue throws.
     * For every other kind the value is written into the Preference.
     */
    fun setValue(thisRef: Any?, property: PropertyRef, value: Any?) {
        when (kind) {
            4 -> this.target = value as Number?
            else -> (target as Preference).set(value)
        }
    }

    /**
     * Only an array argument named "b" is collected, by an ArgumentCollector bound to this
     * dispatcher; arrays of any other name get null and are skipped.
     */
    override fun visitArray(name: Name): AnnotationArrayVisitor? {
        if ("b" == name.asString()) {
            return ArgumentCollector(this, 2)
        }
        return null
    }

    override fun visitEnum(name: Name, classId: ClassId, entryName: Name) {
    }

    override fun visitEnd() {
    }

    override fun visitAnnotation(classId: ClassId, name: Name): AnnotationArgumentVisitor? {
        return null
    }

    override fun visit(name: Name, value: Any?) {
    }

    /**
     * Works on the AppCompatDelegateImpl in target. It places the action-mode view by the system
     * window insets, keeps a status guard view whose height follows the action-mode top margin,
     * and consumes the top inset when a guard is in place outside overlay mode.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        var result = insets
        // originalTop is kept to decide at the end whether the insets must be rebuilt; newTop
        // starts equal to it and drops to 0 only when the inset is consumed.
        val originalTop = insets.getTopInset()
        val delegate = target as AppCompatDelegateImpl
        val context = delegate.context
        var newTop = insets.getTopInset()
        val actionModeView = delegate.actionModeView
        val showStatusGuard: Int
        // Without an action-mode view that uses margin params nothing is adjusted, and any
        // existing guard is hidden below.
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = delegate.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            val shown = delegate.actionModeView.isShown
            // flag starts at 1 and is reused: first it means a guard exists, then whether the
            // layout params must be reassigned.
            var flag = 1
            if (shown) {
                // The two scratch rects are created together once and reused on later calls.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = Rect()
                    delegate.tempRect2 = Rect()
                }
                val rect1 = delegate.tempRect1
                val rect2 = delegate.tempRect2
                // rect1 starts as the incoming system window insets and is adjusted in place for
                // subDecor, so its top, left and right become the action-mode margins.
                rect1.set(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset())
                val subDecor = delegate.subDecor
                if (Build.VERSION.SDK_INT >= 29) {
                    ViewUtilsApi29.computeSystemWindowInsets(subDecor, rect1, rect2)
                } else {
                    // Older platforms only expose this through a hidden View method.
                    if (!ViewUtils.methodLookedUp) {
                        // The lookup is attempted only once, whether or not it succeeds. If the
                        // method is missing the field stays null and the adjustment is skipped on
                        // every later call.
                        ViewUtils.methodLookedUp = true
                        try {
                            ViewUtils.computeFitSystemWindowsMethod =
                                View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
                            if (!ViewUtils.computeFitSystemWindowsMethod.isAccessible) {
                                ViewUtils.computeFitSystemWindowsMethod.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method = ViewUtils.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(subDecor, rect1, rect2)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = rect1.top
                val left = rect1.left
                val right = rect1.right
                val rootInsets = RootInsetsApi.getRootWindowInsets(delegate.subDecor)
                val rootLeft = if (rootInsets == null) 0 else rootInsets.getLeftInset()
                val rootRight = if (rootInsets == null) 0 else rootInsets.getRightInset()
                val marginsChanged: Int
                // Margins are written only when one of them differs, and marginsChanged records
                // that. The params are then reassigned below only in that case.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left && layoutParams.rightMargin == right) {
                    marginsChanged = 0
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = 1
                }
                // The guard is created on the first positive top inset and starts out GONE. It
                // spans the parent width (-1), takes the top margin as its height, uses gravity 51
                // (top, left), is inset by the root window's left and right insets, and is
                // appended to subDecor.
                if (top > 0 && delegate.statusGuard == null) {
                    delegate.statusGuard = View(context)
                    delegate.statusGuard.visibility = 8
                    val params = FrameLayout.LayoutParams(-1, layoutParams.topMargin, 51)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.subDecor.addView(delegate.statusGuard, -1, params)
                } else {
                    // An existing guard is resized only when its height or side margins no longer
                    // match; for example, a top margin going from 63 to 0 sets its height to 0.
                    val guard = delegate.statusGuard
                    if (guard != null) {
                        val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = layoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            delegate.statusGuard.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.statusGuard
                // flag now means that a guard exists. Because flag is 0 exactly when the guard is
                // null, it also keeps the visibility read below from touching a null view.
                if (guard == null) {
                    flag = 0
                }
                if (flag != 0 && guard.visibility != 0) {
                    val statusGuard = delegate.statusGuard
                    // The background color is chosen between two color resources by bit 0x2000 of
                    // the window system UI visibility, and it is set only while the guard is not
                    // yet VISIBLE.
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            ContextCompat.getColor(context, 2131034118)
                        else
                            ContextCompat.getColor(context, 2131034117)
                    )
                }
                // Unless the action mode overlays content, a guard in place consumes the whole top
                // inset.
                if (!delegate.overlayActionMode && flag != 0) {
                    newTop = 0
                }
                // In this branch the guard is shown whenever it exists, and flag takes the
                // margins-changed result for the reassign test.
                showStatusGuard = flag
                flag = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
                showStatusGuard = 0
            } else {
                showStatusGuard = 0
                flag = 0
            }
            if (flag != 0) {
                delegate.actionModeView.layoutParams = layoutParams
            }
        } else {
            showStatusGuard = 0
        }
        val statusGuard = delegate.statusGuard
        if (statusGuard != null) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            statusGuard.visibility = if (showStatusGuard != 0) 0 else 8
        }
        // Only a changed top inset needs a new object. The builder for the running API level
        // copies the insets and replaces just the system window insets; for example, left 0, top
        // 0, right 0, bottom 48 after a consumed top of 63.
        if (originalTop != newTop) {
            val left = insets.getLeftInset()
            val right = insets.getRightInset()
            val bottom = insets.getBottomInset()
            val sdk = Build.VERSION.SDK_INT
            val builder: InsetsBuilderImpl
            if (sdk >= 34) {
                builder = InsetsBuilderImpl34(insets)
            } else if (sdk >= 31) {
                builder = InsetsBuilderImpl31(insets)
            } else if (sdk >= 30) {
                builder = InsetsBuilderImpl30(insets)
            } else if (sdk >= 29) {
                builder = InsetsBuilderImpl29(insets)
            } else {
                builder = InsetsBuilderImpl20(insets)
            }
            builder.setSystemWindowInsets(Insets.of(left, newTop, right, bottom))
            result = builder.build()
        }
        // The platform form of the result is dispatched to the view. If the view returns something
        // different, that is wrapped and returned instead; a null platform object skips the
        // dispatch.
        val platformInsets = result.toWindowInsets()
        if (platformInsets != null) {
            val applied = ViewInsetsApi.dispatchApplyWindowInsets(view, platformInsets)
            if (!applied.equals(platformInsets)) {
                result = WindowInsetsCompat.toWindowInsetsCompat(view, applied)
            }
        }
        return result
    }

    /**
     * The factory in target creates the provider, and castToSuppLibClass wraps it as a
     * WebViewProviderBoundaryInterface; getStatics and getWebkitToCompatConverter follow the same
     * pattern.
     */
    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        val provider = (target as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        return BoundaryInterfaces.castToSuppLibClass(WebViewProviderBoundaryInterface::class.java, provider) as WebViewProviderBoundaryInterface
    }

    /**
     * This and the next three overrides forward unchanged to the SpringAnimationSpec built by the
     * three-argument constructor; any other target fails the cast.
     */
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (target as SpringAnimationSpec).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (target as SpringAnimationSpec).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun getDurationNanos(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): Long {
        return (target as SpringAnimationSpec).getDurationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun getEndVelocity(initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector): AnimationVector {
        return (target as SpringAnimationSpec).getEndVelocity(initialValue, targetValue, initialVelocity)
    }

    /**
     * Adds the packed offset from the Function0 in target to the anchor's top-left corner, then
     * aligns each axis against the popup and window sizes, which are packed with width high and
     * height low. For example, an offset of (10, 20) on an anchor at (100, 200) aligns from x 110
     * and y 220. Only the horizontal call depends on whether the direction is Ltr; the vertical
     * one always gets true.
     */
    override fun calculatePosition(anchorBounds: IntRect, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long {
        val offset = ((target as Function0<*>).invoke() as IntOffset).packedValue
        // shr 32 is arithmetic, so a negative x keeps its sign; the low half is masked and then
        // narrowed by toInt, which gives back a negative y.
        val left = offset shr 32
        val top = offset and 0xFFFFFFFF
        val x = PopupAlignment.align(anchorBounds.left + left.toInt(), (popupContentSize shr 32).toInt(), (windowSize shr 32).toInt(), layoutDirection == LayoutDirection.Ltr)
        val y = PopupAlignment.align(anchorBounds.top + top.toInt(), (0xFFFFFFFF and popupContentSize).toInt(), (0xFFFFFFFF and windowSize).toInt(), true)
        // x goes into the high 32 bits, y into the low 32 bits.
        val result = (x.toLong() shl 32) or (0xFFFFFFFF and y.toLong())
        return result
    }

    override fun getStatics(): StaticsBoundaryInterface {
        val statics = (target as WebViewProviderFactoryBoundaryInterface).statics
        return BoundaryInterfaces.castToSuppLibClass(StaticsBoundaryInterface::class.java, statics) as StaticsBoundaryInterface
    }

    /**
     * A fixed list of two feature names that does not depend on target; getWebViewFeatures reports
     * the factory's own list instead.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        val webkitToCompatConverter = (target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        return BoundaryInterfaces.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Converts a raw message into a WebMessageCompat and hands it, with a reply peer, to the
     * WebMessageListener in target. A message whose payload type is neither 0 nor 1 is dropped
     * without calling the listener.
     */
    override fun onPostMessage(view: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        val boundaryMessage = BoundaryInterfaces.castToSuppLibClass(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = boundaryMessage.ports
        val portHolders = arrayOfNulls<SharedDelegate>(ports.size)
        // Each port is wrapped in its own holder made with kind 22.
        for (i in ports.indices) {
            val holder = SharedDelegate(22, false)
            holder.value = BoundaryInterfaces.castToSuppLibClass(WebMessagePortBoundaryInterface::class.java, ports[i]) as WebMessagePortBoundaryInterface
            portHolders[i] = holder
        }
        // When the WebView supports array-buffer messages, the typed payload decides: type 0 is
        // read as a string, type 1 as an array buffer. Otherwise the legacy data string is used.
        val compatMessage: WebMessageCompat?
        if (WebViewFeatureInternal.webMessageArrayBuffer.isSupportedByWebView()) {
            val payload = BoundaryInterfaces.castToSuppLibClass(
                WebMessagePayloadBoundaryInterface::class.java,
                boundaryMessage.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            val type = payload.type
            if (type != 0) {
                if (type != 1) {
                    compatMessage = null
                } else {
                    compatMessage = WebMessageCompat(payload.asArrayBuffer)
                }
            } else {
                compatMessage = WebMessageCompat(payload.asString)
            }
        } else {
            compatMessage = WebMessageCompat(boundaryMessage.data)
        }
        if (compatMessage != null) {
            val proxy: IsomorphicObjectBoundaryInterface =
                BoundaryInterfaces.castToSuppLibClass(JsReplyProxyBoundaryInterface::class.java, replyProxy) as JsReplyProxyBoundaryInterface
            // The peer comes from the proxy's getOrCreatePeer with a PeerFactory of kind 1, and it
            // is passed to the listener as a JsReplyProxyImpl.
            val peer = proxy.getOrCreatePeer(PeerFactory(proxy, 1)) as JsReplyProxyImpl
            (target as WebMessageListener).onPostMessage(view, compatMessage, sourceOrigin, isMainFrame, peer)
        }
    }

    /**
     * Returns false for every item, so no selection is handled here.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * While the toolbar's overflow menu is showing, the change is reported as panel 108 closing.
     * Otherwise the panel is opened only if onPreparePanel, called with panel 0 and no view,
     * returns true.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val actionBar = target as ToolbarActionBar
        val callback = actionBar.windowCallback
        if (actionBar.decorToolbar.toolbar.isOverflowMenuShowing()) {
            callback.onPanelClosed(108, menu)
            return
        }
        if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun getWebViewFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun buildFetcher(manager: AssetManager, path: String): e_2 {
        return k_2(manager, path, 1)
    }

    /**
     * target must be the LinkedHashMap from kind 9. It maps each start version to a TreeMap from
     * end version to migration, so end versions stay sorted per start. Adding 1→2 and then 1→3
     * gives {1: {2, 3}}; adding a second 1→2 logs a warning and replaces the first.
     */
    fun addMigrations(vararg migrations: Migration) {
        for (migration in migrations) {
            val start = migration.startVersion
            val end = migration.endVersion
            val targetVersions = (target as LinkedHashMap<Any?, Any?>).getOrPut(start) { TreeMap<Any?, Any?>() } as TreeMap<Any?, Any?>
            if (targetVersions.containsKey(end)) {
                Log.w("ROOM", "Overriding migration ${targetVersions.get(end)} with $migration")
            }
            targetVersions.put(end, migration)
        }
    }

    /**
     * Both components must be strictly positive; a zero, negative or NaN value on either axis goes
     * to throwIllegalArgument, with the value rendered by Velocities.asString. Each axis tracker
     * then calculates its velocity with its own component as the maximum, and the two results are
     * packed back into one Long.
     */
    fun coerceMaximumVelocity(maximumVelocity: Long): Long {
        val tracker = target as VelocityTracker
        if (!(Velocities.getX(maximumVelocity) > 0.0f && Velocities.getY(maximumVelocity) > 0.0f)) {
            Checks.throwIllegalArgument("maximumVelocity should be a positive value. You specified=${Velocities.asString(maximumVelocity)}")
        }
        return VelocityMath.velocityOf(
            tracker.xTracker.calculateVelocity(Velocities.getX(maximumVelocity)),
            tracker.yTracker.calculateVelocity(Velocities.getY(maximumVelocity))
        )
    }

    /**
     * Maps an offset in the delimited text back by subtracting the delimiters before it, and
     * clamps anything past the end to maxLength. With firstDelimiterOffset 2,
     * secondDelimiterOffset 4 and maxLength 8: 1 stays 1, 3 becomes 2, 6 becomes 4 and 12 becomes
     * 8.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val format = target as DateInputFormat
        return when {
            offset <= format.firstDelimiterOffset - 1 -> offset
            offset <= format.secondDelimiterOffset - 1 -> offset - 1
            offset <= format.maxLength + 1 -> offset - 2
            else -> format.maxLength
        }
    }

    /**
     * The other direction adds one per delimiter already passed. With the same values, 1 stays 1,
     * 2 becomes 3, 5 becomes 7, and 9 clamps to 10.
     */
    override fun originalToTransformed(offset: Int): Int {
        val format = target as DateInputFormat
        return when {
            offset < format.firstDelimiterOffset -> offset
            offset < format.secondDelimiterOffset -> offset + 1
            offset <= format.maxLength -> offset + 2
            else -> format.maxLength + 2
        }
    }

    /**
     * Each call creates a fresh reader and sets three 32-slot arrays and a zero counter on it
     * before C0 receives the element. The result is whatever b, called on the adapter's c field
     * with that reader and the TypeToken of type, returns.
     */
    fun readJson(json: JsonElement, type: Type): Any? {
        val gson = (target as TreeTypeAdapter<*>).c
        val token = TypeToken.get(type)
        val reader = JsonTreeReader(JsonTreeReader.t)
        reader.p = arrayOfNulls<Any>(32)
        reader.q = 0
        reader.r = arrayOfNulls<String>(32)
        reader.s = IntArray(32)
        reader.C0(json)
        return gson.b(reader, token)
    }

    /**
     * A load state of 1 gives a constant true state without registering anything. Any other state
     * returns a mutable state that starts at false, and a LoadCallback holding that state and this
     * dispatcher is registered.
     */
    fun loadEmojiState(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        if (emojiCompat.getLoadState() == 1) {
            return FixedState(true)
        }
        val loaded = States.mutableStateOf(false)
        emojiCompat.registerInitCallback(LoadCallback(loaded, this))
        return loaded
    }

    /**
     * unlock and lock forward to the ReentrantLock in target, so each unlock must follow a lock
     * taken by the same thread; otherwise ReentrantLock throws IllegalMonitorStateException.
     */
    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun lock() {
        (target as ReentrantLock).lock()
    }

    /**
     * Kind 13 passes the task's result to zzc along with the NonceManager's a field, and passes
     * that same object as the third argument only when it is an Activity. Every other kind takes
     * the AppServices path.
     */
    @Throws(RemoteException::class)
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            13 -> {
                val nonceManager = target as NonceManager
                val context = nonceManager.a
                return (task.result as zzfm)
                    .zzc(
                        nonceManager.a,
                        null,
                        if (context is Activity) context else null
                    )
            }
        }
        val target1 = target as AppServices
        // A failed task does not propagate its error: the exception message is logged and the flow
        // continues with the placeholder token "NO_RECAPTCHA". A successful task's result must be
        // a String.
        val result = if (!task.isSuccessful) {
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + Preconditions.checkNotNull(task.exception).message + "\n\n Failing open with a fake token."
            )
            target1.continueWithToken("NO_RECAPTCHA")
        } else {
            target1.continueWithToken(task.result as String)
        }
        return result
    }

    /**
     * Always returns false; target is cast first, so a dispatcher without a SpringAnimationSpec
     * fails here too.
     */
    override fun isInfinite(): Boolean {
        target as SpringAnimationSpec
        return false
    }

    /**
     * Builds an AssetUriLoader over the AssetManager in target and passes this dispatcher, which
     * implements AssetFetcherFactory.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader {
        return AssetUriLoader(0, target as AssetManager, this)
    }

    /**
     * For kind 4, an unset value throws IllegalStateException naming the property. Otherwise the
     * stored preference is read, and a value of 0 or below counts as missing: the current time in
     * milliseconds is written back through setValue and returned. So a stored 0 becomes the time
     * of the first read, while a stored 5000 is returned as is.
     */
    fun getValue(thisRef: Any?, property: PropertyRef): Any? {
        when (kind) {
            4 -> {
                return (target as Number?) ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
            }
            else -> {
                var value = (target as Preference).get()
                if ((value as Number).toLong() <= 0L) {
                    value = null
                }
                if (value == null) {
                    value = System.currentTimeMillis()
                    setValue(thisRef, property, value)
                }
                return value
            }
        }
    }

    /**
     * For kind 4 the text starts with NotNullProperty(, continues with either value= and the
     * number or value not initialized yet, and passes ')' as the closing character; every other
     * kind uses the default Object form.
     */
    override fun toString(): String {
        when (kind) {
            4 -> return Strings.appendClosing(
                StringBuilder("NotNullProperty("),
                if ((target as Number?) != null) "value=" + (target as Number?) else "value not initialized yet",
                ')'
            )
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Reads resolvedSlots with the current snapshot made non-observable and restores it in
         * finally before measuring, so the measurement itself runs outside that section. The item
         * at index is then measured against the slots' constraints and the scope's orientation.
         */
        @JvmStatic
        fun loadSnapshot(dispatcher: CompatDispatcher, index: Int): MeasuredItem {
            val scope = dispatcher.target as GridMeasureContext
            val snapshot = Snapshots.currentSnapshot()
            val readObserver = snapshot?.readObserver()
            val previous = Snapshots.makeCurrentNonObservable(snapshot)
            val slots: GridSlots
            try {
                slots = scope.resolvedSlots.value as GridSlots
            } finally {
                Snapshots.restoreNonObservable(snapshot, previous, readObserver)
            }
            return scope.measurer.measure(
                index,
                slots.constraints,
                scope.isVertical,
                SlotPlacement(index, slots)
            )
        }

    }
}
