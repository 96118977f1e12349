/*
 * Holds two loosely typed slots whose meaning is chosen by an integer tag fixed at construction,
 * and reuses them to back many small, unrelated jobs. These include walking a layout tree to
 * dispatch position callbacks, scanning text by word boundaries, forwarding action-mode callbacks,
 * bookkeeping for animation records and span arrays, sending ad-related HTTP requests through a
 * task API, and reflectively loading transport backends. Each constructor fills the slots for one
 * role, and each method casts them back to the types that role expects. A method called on a
 * holder built for another role fails its first cast.
 */
package R

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Typeface
import android.os.BaseBundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowInsetsAnimation
import com.google.ads.interactivemedia.v3.impl.data.zzbn
import com.google.ads.interactivemedia.v3.impl.data.zzbx
import com.google.ads.interactivemedia.v3.impl.data.zzby
import com.google.ads.interactivemedia.v3.impl.data.zzbz
import com.google.ads.interactivemedia.v3.internal.zzmb
import com.google.ads.interactivemedia.v3.internal.zzmc
import com.google.ads.interactivemedia.v3.internal.zzmh
import com.google.ads.interactivemedia.v3.internal.zzoj
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import NodeTree.DelegatingNode
import NodeTree.DrawableInvalidator
import NodeTree.LayoutNode
import NodeTree.LayoutState
import NodeTree.ModifierNode
import action.ActionCallback
import action.ActionMode
import actions.CacheKey
import animation.ItemInfo
import atomic.AtomicCounter
import builder.SignatureBuilder
import checks.CheckOptions
import checks.Checker
import checks.DefaultMode
import checks.StrictMode
import codec.CodecField
import codec.CodecPolynomial
import collection.IndexedMap
import collection.LongKeyedArray
import collection.MutableState
import collection.SelectionState
import collection.SparseArrayMarkers
import collections.CollectionSizes
import collections.CollectionUtils
import compose.InputBridge
import compose.InputHandler
import compose.InputScope
import compose.UserInputBlock
import app.ui3.UiUtils
import app.coroutines2.CoroutineSingletons
import dispatch.DispatchKind
import enhancement.FunctionBuilder
import enhancement.FunctionInfo
import enhancement.TypeInfo
import executors.CallbackExecutor
import fontresult.FontResult
import fonts.FontCallback
import functions.Block1
import functions.Block2
import gestures.UserInputState
import graphics.InsetsValue
import app.ui.home.ActionDispatcher
import host.ActionHost
import host.ActionModeHost
import host.ViewAnimationListener
import jobs.StatusRunnable
import coroutines.internal.SuspendLambda
import launch.CoroutineLauncher
import layout.LayoutSettings
import lookup.AnnotationStates
import lookup.Lookups
import lookup.StatesLoader
import motion.FrameArgs
import names.Name
import pending.TaskTracker
import query.QueryNode
import queue.InputEventQueue
import runtime.CancelHandle
import runtime.GroupReader
import runtime.StateKey
import runtime.States
import runtime.ValueState
import segment.TextSegmentFinder
import signature.DescriptorJoiner
import signature.MemberSignature
import source.ListSource
import storage.StorageManager
import store.StoreConfig
import strings.Strings
import support.ActionRow
import tasks.TaskRunnable
import text.BoundaryFinder
import tuples.Pair
import tuples.UnitValue
import value.FrameValue
import app.ui.common.ViewFinder
import viewcompat.ViewRegistry
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Multi-purpose holder: [tag] selects the role of an instance and how [first] and [second]
 * are interpreted. Each constructor sets up one of these roles.
 */
open class TaggedHolder : OnCompleteListener<Any?>, AnnotationStates, com.google.ads.interactivemedia.v3.impl.l, UserInputState, CancelHandle, ListSource, TextSegmentFinder, ActionCallback, androidx.work.s_2 {

  // The tag decides how the two fields are used; either may be left null by a constructor.
  @JvmField
  val tag: Int

  /**
   * First slot; its runtime type depends on the constructor used, and some methods replace it,
   * such as growing a span array or holding a lazily built map.
   */
  @JvmField
  var first: Any? = null

  /**
   * Second slot; methods cast it freshly on every access, so a reassignment is seen by the next
   * call.
   */
  @JvmField
  var second: Any? = null

  /**
   * Stores the three values as given, with no role-specific setup.
   */
  constructor(tag: Int, first: Any?, second: Any?) {
    this.tag = tag
    this.first = first
    this.second = second
  }

  /**
   * Recursive walk over a layout tree, shared by every instance.
   */
  companion object {
    // Notifies the nodes of kind 0x100 of a placed, idle node, then recurses into its children.
    @JvmStatic
    fun invalidateNodeTree(node: LayoutNode) {
      // A node with no positioned count is skipped entirely, children included.
      if (node.positionedCount > 0) {
        // Callbacks fire only for an idle, settled, active and placed node, but its children are
        // still visited below either way.
        if (node.layoutDelegate.layoutState == LayoutState.Idle && !node.isMeasurePending() && !node.isLayoutPending() && !node.isDeactivated && node.isPlaced()) {
          var g: QueryNode? = node.nodes.head as QueryNode
          // The aggregate mask says whether any node further down this chain carries the bit, so a
          // zero here skips the chain at once.
          if (g.aggregateChildKindSet and 0x100 != 0) {
            while (g != null) {
              if (g.kindSet and 0x100 != 0) {
                // Depth-first scan of one chain entry: q is the node being handled and e is a
                // lazily created stack for extra delegate branches.
                var q: QueryNode? = g
                var e: InputEventQueue? = null
                while (q != null) {
                  if (q is ModifierNode) {
                    q.onPositioned(DrawableInvalidator.requireCoordinator(q, 256))
                  } else if (q.kindSet and 0x100 != 0 && q is DelegatingNode) {
                    // Walks the delegate chain counting delegates that carry the bit; the first
                    // match becomes q directly, and later matches spill into the stack.
                    var p = q.delegate
                    var matches = 0
                    while (p != null) {
                      if (p.kindSet and 0x100 != 0) {
                        matches++
                        if (matches == 1) {
                          q = p
                        } else {
                          if (e == null) {
                            e = InputEventQueue(arrayOfNulls<QueryNode>(16))
                          }
                          // On the second match the pending first match is pushed before this
                          // delegate, so both are handled later; for delegates A and B that both
                          // match, the stack ends up holding A then B.
                          if (q != null) {
                            e.add(q)
                            q = null
                          }
                          e.add(p)
                        }
                      }
                      p = p.child
                    }
                    // With exactly one match the loop handles that delegate at once without
                    // touching the stack.
                    if (matches == 1) {
                      continue
                    }
                  }
                  // Otherwise the next node comes from the stack, and the inner loop ends when
                  // none is returned.
                  q = DrawableInvalidator.popNext(e)
                }
              }
              // Stops walking the chain once no later node can carry the bit.
              if (g.aggregateChildKindSet and 0x100 == 0) {
                break
              }
              g = g.child
            }
          }
        }
        // The pending flag is cleared before the children are visited.
        node.needsPositionDispatch = false
        // Children are read as a backing array plus a size, so only the first size entries are
        // visited.
        val e: InputEventQueue = node.children()
        val content = e.content
        val size = e.size
        for (i in 0 until size) {
          invalidateNodeTree(content[i] as LayoutNode)
        }
      }
    }
  }

  /**
   * Registers the row with the lifecycle object, then reports it to the holder in second: an r_2
   * row becomes a result, a p_2 row becomes a failure carrying its field a, and any other row is
   * only registered.
   */
  fun onBuiltInTag(it: ActionRow) {
    val fallbackVisibility = second as UiUtils
    val registry = first as androidx.lifecycle.H_2
    registry.l(it)

    if (it is androidx.work.r_2) {
      fallbackVisibility.setResult(it)
      return
    }

    if (it is androidx.work.p_2) {
      fallbackVisibility.setFailure(it.a)
    }
  }

  /**
   * Removes key from the state map; only an absent entry or an empty SelectionState returns
   * normally, and any other removed value raises an exception.
   */
  fun checkMultiValue(key: StateKey) {
    val state = second as MutableState
    val existing = state.remove(key)
    if (existing != null) {
      if (existing !is SelectionState) {
        throw ClassCastException()
      }
      val items = existing.items
      if (existing.size > 0) {
        if (items[0] == null) {
          throw NullPointerException("null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap")
        }
        throw ClassCastException()
      }
    }
  }

  fun buildNameWithSuffix(name: Name, suffix: String): CacheKey {
    val base = name.asString()
    return CacheKey(this, MemberSignature(base + suffix))
  }

  /**
   * Runs one request built from dns and turns every outcome into a response or an error carrying
   * the request id, so no exception leaves this method.
   */
  override fun a(dns: zzby): zzbz {
    try {
      val method = dns.requestType()
      // A GET request is sent in mode 0 and anything else in mode 1, and only a GET may go without
      // a body.
      val forceGet = method == zzbx.GET
      val url = dns.url()
      val postBody = dns.content()
      // The body may be null only for GET requests.
      if (url != null && (forceGet || postBody != null)) {
        val httpClient = this.first as zzmh
        val resultTask =
          (this.second as zzbn).isLimitedAdTracking().let { limitedAdTrackingEnabled ->
            // With limited ad tracking enabled the request fails with error code 8.
            if (limitedAdTrackingEnabled) {
              return@let Tasks.forException<String>(
                zzmb(8)
              )
            }
            // Without limited ad tracking the request goes out as an API call that requires the
            // zzoj.zzb feature and does not resolve missing features automatically.
            httpClient.doRead(
              TaskApiCall.builder()
                .setFeatures(zzoj.zzb)
                .setAutoResolveMissingFeatures(false)
                .run(zzmc(httpClient, url, if (forceGet) 0 else 1, postBody))
                .build()
            )
          }
        // Blocks for at most the sum of the two timeouts; 5000 ms connect plus 10000 ms read waits
        // up to 15000 ms.
        val fetchedResult =
          Tasks.await(
            resultTask,
            (dns.connectionTimeoutMs() + dns.readTimeoutMs()).toLong(),
            TimeUnit.MILLISECONDS,
          )

        return zzbz.forResponse(dns.id(), fetchedResult)
      }
      // Code 100 covers a missing URL and a non-GET request without a body.
      return zzbz.forError(dns.id(), 100)
    } catch (e: TimeoutException) {
      // A timeout and an interruption both map to code 101.
      return zzbz.forError(dns.id(), 101)
    } catch (e: InterruptedException) {
      return zzbz.forError(dns.id(), 101)
    } catch (e: ExecutionException) {
      // Failures come wrapped, so the cause decides the code: zzmb carries its own code (8 when
      // limited ad tracking blocked the call), an ApiException gives 102, and anything else gives
      // 100.
      val cause = e.cause
      return if (cause is zzmb) {
        zzbz.forError(dns.id(), cause.zza())
      } else if (cause is ApiException) {
        zzbz.forError(dns.id(), 102)
      } else {
        zzbz.forError(dns.id(), 100)
      }
    }
  }

  /**
   * Moves forward from boundary to boundary and returns the first one whose character at that
   * index is not whitespace; reaching the end of the text or running out of boundaries gives -1.
   * If following(0) returns 1 and text[1] is a space, the loop asks following(1) next.
   */
  override fun findNextNonWhitespace(offset: Int): Int {
    var loc = offset
    val text = this.first as CharSequence
    while (true) {
      loc = (second as BoundaryFinder).following(loc)
      if (loc == -1) {
        return -1
      }
      if (loc == text.length) {
        return -1
      }
      val ch = text[loc]
      if (!Character.isWhitespace(ch)) {
        return loc
      }
    }
  }

  /**
   * Moves backward from boundary to boundary and returns the first one whose character at that
   * index is not whitespace, or -1 when no boundary precedes it.
   */
  override fun findNextNonWhitespaceFrom(offset: Int): Int {
    var loc = offset
    val text = this.first as CharSequence
    while (true) {
      loc = (second as BoundaryFinder).preceding(loc)
      if (loc == -1) {
        return -1
      }
      val ch =
        text[loc]
      if (!Character.isWhitespace(ch)) {
        return loc
      }
    }
  }

  /**
   * compareAndSet(1, 1) succeeds only when the counter already holds 1 and leaves it unchanged, so
   * the dispatcher runs whenever the counter is not 1, including its starting value 0.
   */
  override fun cancel() {
    val readyState = second as AtomicCounter
    val isComplete = readyState.compareAndSet(1, 1)
    if (!isComplete) {
      val job = first as ActionDispatcher
      job.invoke()
    }
  }

  /**
   * Moves forward and tests the character just before each boundary, so the returned boundary sits
   * right after a non-whitespace character.
   */
  override fun findPrevNonWhitespace(offset: Int): Int {
    var loc = offset
    val text = this.first as CharSequence
    while (true) {
      loc = (second as BoundaryFinder).following(loc)
      if (loc == -1) {
        return -1
      }
      if (!Character.isWhitespace(text[loc - 1])) {
        return loc
      }
    }
  }

  /**
   * Moves backward and tests the character just before each boundary; boundary 0 has no such
   * character, so it yields -1.
   */
  override fun findPrevNonWhitespaceFrom(offset: Int): Int {
    var loc = offset
    val text = this.first as CharSequence
    while (true) {
      loc = (second as BoundaryFinder).preceding(loc)
      if (loc == -1) {
        return -1
      }
      if (loc == 0) {
        return -1
      }
      val ch = text[loc - 1]
      if (!Character.isWhitespace(ch)) {
        return loc
      }
    }
  }

  /**
   * Starts from the delegate's own list, requested with a null argument, and when the reader has a
   * current group it appends the items collected between that group and its end.
   */
  override fun mergeWithList(integer: Int?): List<Any?> {
    val baseList = first as ListSource
    val newList = baseList.mergeWithList(null)
    val map = second as GroupReader
    val filterValue = map.currentGroup
    if (filterValue < 0) {
      return newList
    }
    val listOfValue = Lookups.collect(map, integer, filterValue, map.groupEnd(map.groups, filterValue)) as Collection<*>
    return CollectionUtils.plus(newList, listOfValue)
  }

  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    return (first as ActionCallback).onCreateActionMode(mode, menu)
  }

  /**
   * Runs after the delegate has finished and tears down the host's action-mode UI in a fixed
   * order.
   */
  override fun onDestroyActionMode(mode: ActionMode?) {
    (first as ActionCallback).onDestroyActionMode(mode)
    val callback = second as ActionModeHost
    run {
      if (callback.actionModePopup != null) {
        // Drops a still-pending popup show so it cannot appear after the mode has ended.
        callback.window.decorView.removeCallbacks(callback.showActionModePopup)
      }
    }
    run {
      if (callback.actionModeView != null) {
        // Any running fade is cancelled first, so only the new fade to alpha 0 drives the view.
        val previous = callback.fadeAnimator
        previous?.cancel()
        val animator = ViewRegistry.animate(callback.actionModeView!!)
        animator.alpha(0f)
        callback.fadeAnimator = animator
        animator.setListener(ViewAnimationListener(this, 2))
      }
    }
    (callback.appCompatCallback as ActionHost).onSupportActionModeFinished(callback.actionMode)
    // The host is told about the finished mode before the field is cleared, so it still receives
    // that mode.
    callback.actionMode = null
    run {
      val group: ViewGroup? = callback.subDecor
      val tags: WeakHashMap<*, *> = ViewRegistry.tags
      ViewFinder.requestApplyInsets(group)
    }
    // Insets are requested again before the change notification, since the mode view is going
    // away.
    callback.onActionModeChanged()
  }

  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
    return (first as ActionCallback).onActionItemClicked(mode, item)
  }

  /**
   * Requests fresh insets for the sub-decor before the delegate prepares the menu.
   */
  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
    val callback = second as ActionModeHost
    run {
      val group: ViewGroup? = callback.subDecor
      val tags: WeakHashMap<*, *> = ViewRegistry.tags
      ViewFinder.requestApplyInsets(group)
    }
    return (first as ActionCallback).onPrepareActionMode(mode, menu)
  }

  /**
   * Launches the block in a user-input scope built on the InputScope in second, with this holder
   * passed to the handler.
   */
  override fun emitUserInput(block: Block2, continuation: SuspendLambda): Any? {
    val result = CoroutineLauncher.launchScoped(
      UserInputBlock(
        second as InputScope,
        DispatchKind.UserInput,
        InputHandler(block, this, null),
        null
      ), continuation
    )
    // The suspension marker is passed through so the caller suspends, and any other result becomes
    // Unit.
    return if (result === CoroutineSingletons.COROUTINE_SUSPENDED) result else UnitValue.INSTANCE
  }

  /**
   * Looks up or creates a pooled record for the holder, stores the info as its POST slot c and
   * sets bit 8, which popInfo reads back with flag 8.
   */
  fun putPostInfo(holder: androidx.recyclerview.widget.y0_2, info: ItemInfo) {
    val map = first as IndexedMap
    var record = map.get(holder) as androidx.recyclerview.widget.K0_2?
    if (record == null) {
      record = androidx.recyclerview.widget.K0_2.a()
      map.put(holder, record)
    }
    record.c = info
    record.a = record.a or 8
  }

  /**
   * Resets every span to -1 but keeps the array and its size, and drops the item list in second.
   */
  fun clear() {
    val spans = first as IntArray?
    if (spans != null) {
      Arrays.fill(spans, -1)
    }
    second = null
  }

  /**
   * Makes index position valid in the span array, filling new slots with -1. From null with
   * position 3 the size is max(3, 10) + 1 = 11; at size 11 with position 30 the length doubles to
   * 22 and then 44.
   */
  fun ensureSize(position: Int) {
    val spans = first as IntArray?
    if (spans == null) {
      val created = IntArray(Math.max(position, 10) + 1)
      first = created
      Arrays.fill(created, -1)
      return
    }
    if (position >= spans.size) {
      var length = spans.size
      while (length <= position) {
        length *= 2
      }
      val grown = IntArray(length)
      first = grown
      System.arraycopy(spans, 0, grown, 0, spans.size)
      // Only the newly added tail is set to -1, so existing spans keep their values.
      Arrays.fill(grown, spans.size, grown.size, -1)
    }
  }

  /**
   * Drops the finished source from the tracker's pending set under the tracker's own lock, so
   * other users of that lock see a consistent set.
   */
  override fun onComplete(task: Task<Any?>) {
    val tracker = first as TaskTracker
    val source = second as TaskCompletionSource<*>
    synchronized(tracker.lock) {
      tracker.pendingSources.remove(source)
    }
  }

  /**
   * Lets block describe a function's parameters and return type, builds a key from the class name
   * in first and a descriptor, and records the types under that key in the shared signature map.
   */
  fun defineFunction(name: String, block: Block1) {
    @Suppress("UNCHECKED_CAST")
    val signatures = (second as SignatureBuilder).signatures as LinkedHashMap<Any?, Any?>
    val builder = FunctionBuilder(this, name)
    block.invoke(builder)
    val className = first as String
    val parameters = builder.parameters
    val parameterDescriptors = ArrayList<String>(CollectionSizes.collectionSizeOrDefault(parameters, 10))
    for (parameter in parameters) {
      parameterDescriptors.add((parameter as Pair<*, *>).first as String)
    }
    val returnDescriptor = builder.returnType.first as String
    // Descriptor pieces are joined with no separator; a one-character return descriptor is used as
    // is, and longer ones go through Strings.wrap.
    val descriptor = StringBuilder().append(name).append('(')
      .append(CollectionUtils.joinToString(parameterDescriptors, "", null, null, DescriptorJoiner.INSTANCE, 30))
      .append(')').append(if (returnDescriptor.length > 1) Strings.wrap(';', "L", returnDescriptor) else returnDescriptor)
      .toString()
    val key = className + "." + descriptor
    val returnType = builder.returnType.second as TypeInfo
    val parameterTypes = ArrayList<TypeInfo>(CollectionSizes.collectionSizeOrDefault(parameters, 10))
    for (parameter in parameters) {
      parameterTypes.add((parameter as Pair<*, *>).second as TypeInfo)
    }
    signatures.put(key, FunctionInfo(returnType, parameterTypes))
  }

  /**
   * Builds the name-to-class map from service metadata on first use and caches it in second, then
   * instantiates the class registered for name.
   */
  fun getBackendFactory(name: String): CctBackendFactory? {
    if (second as Map<*, *>? == null) {
      val context = first as Context
      val bundle: BaseBundle? = try {
        val packageManager = context.packageManager
        if (packageManager == null) {
          Log.w("BackendRegistry", "Context has no PackageManager.")
          null
        } else {
          // Flag 128 asks the package manager to include the service's metadata bundle.
          val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
            ComponentName(context, TransportBackendDiscovery::class.java), 128
          )
          if (serviceInfo != null) {
            serviceInfo.metaData
          } else {
            Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
            null
          }
        }
      } catch (e: PackageManager.NameNotFoundException) {
        Log.w("BackendRegistry", "Application info not found.")
        null
      }
      val map: Map<String, String>
      if (bundle == null) {
        Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
        map = Collections.emptyMap()
      } else {
        val found = HashMap<String, String>()
        // A metadata key backend:X with the value cct, foo maps both cct and foo to X; the
        // substring drops the eight-character prefix, and blank entries are skipped.
        for (key in bundle.keySet()) {
          val value = bundle.get(key)
          if (value is String && key.startsWith("backend:")) {
            for (entry in value.split(",")) {
              val trimmed = entry.trim { it <= ' ' }
              if (trimmed.isNotEmpty()) {
                found.put(trimmed, key.substring(8))
              }
            }
          }
        }
        map = found
      }
      // The map is cached even when empty, so the metadata is read at most once per holder.
      second = map
    }
    // A name with no registered class yields null without any reflection.
    val className = (second as Map<*, *>).get(name) as String? ?: return null
    try {
      // The class is created through its no-argument constructor; each reflective failure listed
      // below is logged and ends in null.
      return Class.forName(className).asSubclass(CctBackendFactory::class.java)
        .getDeclaredConstructor().newInstance()
    } catch (e: ClassNotFoundException) {
      Log.w("BackendRegistry", "Class " + className + " is not found.", e)
    } catch (e: IllegalAccessException) {
      Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
    } catch (e: InstantiationException) {
      Log.w("BackendRegistry", "Could not instantiate " + className + ".", e)
    } catch (e: NoSuchMethodException) {
      Log.w("BackendRegistry", "Could not instantiate " + className, e)
    } catch (e: InvocationTargetException) {
      Log.w("BackendRegistry", "Could not instantiate " + className, e)
    }
    return null
  }

  /**
   * Reads the settings state created with States.mutableOf in the (node, settings) constructor.
   */
  fun currentSettings(): LayoutSettings {
    return (second as ValueState).value as LayoutSettings
  }

  /**
   * Base resolution ignores the arguments and returns the fixed value in second; overriding types
   * can compute one from args.
   */
  open fun resolve(args: FrameArgs): Any? {
    return second as FrameValue?
  }

  /**
   * Refills the single FrameArgs kept in first and resolves it, so the arguments object is
   * overwritten on every call and must not be kept by resolve.
   */
  fun resolveFrame(
    startFrame: Float,
    endFrame: Float,
    startValue: Any?,
    endValue: Any?,
    linearProgress: Float,
    interpolatedProgress: Float,
    overallProgress: Float
  ): Any? {
    val args = first as FrameArgs
    args.startFrame = startFrame
    args.endFrame = endFrame
    args.startValue = startValue
    args.endValue = endValue
    args.linearProgress = linearProgress
    args.interpolatedProgress = interpolatedProgress
    args.overallProgress = overallProgress
    return resolve(args)
  }

  override fun toString(): String {
    return when (tag) {
      // Tag 7 holds the lower and upper insets of a bounds object; every other tag uses the
      // default text.
      7 -> "Bounds{lower=" + (first as InsetsValue?) + " upper=" + (second as InsetsValue?) + "}"
      else -> super.toString()
    }
  }

  /**
   * Opens count slots at position. With 11 spans, position 2 and count 3, entries 2 to 7 move to 5
   * to 10, slots 2 to 4 become -1, and items at 2 or later move up by 3.
   */
  fun shiftForInsert(position: Int, count: Int) {
    val spans = first as IntArray?
    if (spans != null && position < spans.size) {
      val end = position + count
      // Growing first makes sure the shifted range fits, which is why the array is read again from
      // first afterwards.
      ensureSize(end)
      val grown = first as IntArray
      System.arraycopy(grown, position, grown, end, grown.size - position - count)
      Arrays.fill(first as IntArray, position, end, -1)
      val items = second as ArrayList<*>?
      if (items != null) {
        for (index in items.size - 1 downTo 0) {
          val item = (second as ArrayList<*>).get(index) as androidx.recyclerview.widget.E0_2
          val itemPosition = item.a
          if (itemPosition >= position) {
            item.a = itemPosition + count
          }
        }
      }
    }
  }

  /**
   * Closes count slots at position, pulling later spans down and setting the last count slots to
   * -1.
   */
  fun shiftForRemove(position: Int, count: Int) {
    val spans = first as IntArray?
    if (spans != null && position < spans.size) {
      val end = position + count
      ensureSize(end)
      val grown = first as IntArray
      System.arraycopy(grown, end, grown, position, grown.size - position - count)
      val current = first as IntArray
      Arrays.fill(current, current.size - count, current.size, -1)
      val items = second as ArrayList<*>?
      if (items != null) {
        // Walks backwards so removing an item does not skip the one after it; items inside the
        // removed range are dropped, and later ones move down by count.
        for (index in items.size - 1 downTo 0) {
          val item = (second as ArrayList<*>).get(index) as androidx.recyclerview.widget.E0_2
          val itemPosition = item.a
          if (itemPosition >= position) {
            if (itemPosition < end) {
              (second as ArrayList<*>).removeAt(index)
            } else {
              item.a = itemPosition - count
            }
          }
        }
      }
    }
  }

  /**
   * Status 0 delivers the typeface on the executor, while any other status delivers that status
   * code instead.
   */
  fun deliverResult(result: FontResult) {
    val executor = second as CallbackExecutor
    val callback = first as FontCallback
    val status = result.status
    if (status == 0) {
      val typeface: Typeface? = result.typeface
      executor.execute(TaskRunnable(6, callback, typeface, false))
      return
    }
    executor.execute(StatusRunnable(status, 3, callback))
  }

  /**
   * Clears flag from the holder's record and returns the matching info, flag 4 giving slot b and
   * flag 8 slot c; a record whose bit is not set returns null unchanged.
   */
  fun popInfo(holder: androidx.recyclerview.widget.y0_2, flag: Int): ItemInfo? {
    val map = first as IndexedMap
    val index = map.indexOfKey(holder)
    if (index >= 0) {
      val record = map.valueAt(index) as androidx.recyclerview.widget.K0_2?
      if (record != null) {
        val flags = record.a
        if (flags and flag != 0) {
          record.a = flags and flag.inv()
          val remaining = record.a
          val info: ItemInfo?
          if (flag == 4) {
            info = record.b
          } else {
            if (flag != 8) {
              throw IllegalArgumentException("Must provide flag PRE or POST")
            }
            info = record.c
          }
          // Recycle the record once neither PRE nor POST info remains.
          if (remaining and 0xc == 0) {
            map.removeAt(index)
            record.a = 0
            record.b = null
            record.c = null
            androidx.recyclerview.widget.K0_2.d.a(record)
          }
          return info
        }
      }
    }
    return null
  }

  /**
   * Clears bit 1 of an existing record; holders without a record are ignored.
   */
  fun clearDisappearedFlag(holder: androidx.recyclerview.widget.y0_2) {
    val record = (first as IndexedMap).get(holder) as androidx.recyclerview.widget.K0_2? ?: return
    record.a = record.a and 1.inv()
  }

  /**
   * Marks the last matching entry of the long-keyed array as deleted instead of compacting it,
   * setting the garbage flag so it is compacted later.
   */
  fun removeHolder(holder: androidx.recyclerview.widget.y0_2) {
    val changes = second as LongKeyedArray
    var index = changes.size() - 1
    while (index >= 0) {
      if (holder !== changes.valueAt(index)) {
        index--
        continue
      }
      val values = changes.values
      val old = values[index]
      val deleted = SparseArrayMarkers.DELETED
      if (old !== deleted) {
        values[index] = deleted
        changes.garbage = true
      }
      break
    }
    // The record is cleared before it goes back to the pool, so later users get an empty record.
    val record = (first as IndexedMap).remove(holder) as androidx.recyclerview.widget.K0_2?
    if (record != null) {
      record.a = 0
      record.b = null
      record.c = null
      androidx.recyclerview.widget.K0_2.d.a(record)
    }
  }

  constructor(tag: Int, flag: Boolean) {
    this.tag = tag
  }

  /**
   * Tag 23 keeps the given context in first, while any other tag keeps its application context in
   * second with an empty list in first.
   */
  constructor(context: Context, tag: Int) {
    this.tag = tag
    when (tag) {
      23 -> {
        second = null
        first = context
      }
      else -> {
        first = ArrayList<Any?>()
        second = context.applicationContext
      }
    }
  }

  /**
   * Tag 14 pairs a client built from the context with the ad-tracking source that a() reads for
   * each request.
   */
  constructor(context: Context, adTracking: zzbn) {
    tag = 14
    first = zzmh(context)
    second = adTracking
  }

  /**
   * Sets up the slots for tags that need only fresh containers; tag 28 also runs onBuiltInTag at
   * once with s_2.y0, and any unlisted tag gets only a node queue.
   */
  constructor(tag: Int) {
    this.tag = tag
    when (tag) {
      6 -> {
        first = InputEventQueue(arrayOfNulls<Reference<*>>(16))
        second = ReferenceQueue<Any?>()
      }
      11 -> {
        first = IndexedMap(0)
        second = LongKeyedArray(null)
      }
      15 -> {
        first = FrameArgs()
        second = null
      }
      16 -> {
        first = LinkedHashMap<Any?, Any?>()
        second = LinkedHashMap<Any?, Any?>()
      }
      21 -> {
        first = MutableState()
        second = MutableState()
      }
      28 -> {
        first = androidx.lifecycle.H_2()
        second = UiUtils()
        onBuiltInTag(androidx.work.s_2.y0)
      }
      else -> {
        first = InputEventQueue(arrayOfNulls<LayoutNode>(16))
      }
    }
  }

  /**
   * Wraps the settings in a mutable state so that currentSettings reads the latest value.
   */
  constructor(node: LayoutNode, settings: LayoutSettings) {
    tag = 1
    first = node
    second = States.mutableOf(settings)
  }

  /**
   * Seeds the polynomial list with the constant polynomial 1 over the given field.
   */
  constructor(field: CodecField) {
    tag = 18
    first = field
    val list = ArrayList<CodecPolynomial>()
    second = list
    list.add(CodecPolynomial(field, intArrayOf(1)))
  }

  /**
   * Tag 15 with a fixed value for resolve, plus a reusable FrameArgs.
   */
  constructor(value: FrameValue) {
    tag = 15
    first = FrameArgs()
    second = value
  }

  /**
   * The counter starts at 0, so cancel invokes the dispatcher until something sets it to 1.
   */
  constructor(dispatcher: ActionDispatcher) {
    tag = 22
    first = dispatcher
    second = AtomicCounter(0)
  }

  constructor(store: StoreConfig, entries: HashMap<*, *>, extra: HashMap<*, *>) {
    tag = 29
    first = store
    second = entries
  }

  /**
   * Loads annotation states through a memoized function, so each key is computed once and then
   * served from the cache.
   */
  constructor(states: Map<*, *>) {
    tag = 12
    first = states
    second = StorageManager("Java nullability annotation states").createMemoizedFunction(StatesLoader(this, 1))
  }

  /**
   * The bridge is built from the same scope that emitUserInput launches into.
   */
  constructor(scope: InputScope) {
    tag = 17
    second = scope
    first = InputBridge(scope, 1)
  }

  constructor(checker: Checker, options: CheckOptions) {
    tag = 20
    val defaultMode = DefaultMode.INSTANCE
    val strictMode = StrictMode.INSTANCE
    first = checker
    second = options
  }

  /**
   * Tag 26: defineFunction reads the class name from first and writes into the builder's signature
   * map.
   */
  constructor(signatures: SignatureBuilder, className: String) {
    tag = 26
    second = signatures
    first = className
  }

  /**
   * Copies both bound insets at construction, so later changes to the platform object are not
   * seen.
   */
  constructor(bounds: WindowInsetsAnimation.Bounds) {
    tag = 7
    first = InsetsValue.from(bounds.lowerBound)
    second = InsetsValue.from(bounds.upperBound)
  }

  /**
   * Tag 27 forwards action-mode callbacks to callback and applies UI changes to host.
   */
  constructor(host: ActionModeHost, callback: ActionCallback) {
    tag = 27
    second = host
    first = callback
  }
}
