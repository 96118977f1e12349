package com.ldf.tele7

import android.os.Handler
import android.view.Choreographer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.ldf.conf.DataURL
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import retrofit2.Retrofit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor

/**
 * Robolectric runs every test class in one process. Before each test's application starts, this
 * drops what an earlier test leaves in process-wide singletons:
 * - the settings store (storage.dataStore) keeps its first instance, with the file and values of
 *   an earlier test, while each test has its own data directory;
 * - Compose's main dispatcher keeps the tasks, and the "dispatch posted" flags, of a main looper
 *   message that Robolectric dropped at the end of the earlier test, so it would never run a task
 *   again;
 * - among those tasks is the resumption of Compose's global snapshot manager, which sends the
 *   apply notifications of states written outside a composition (a screen's list that a
 *   LaunchedEffect loads): it starts afresh with the next composition, without the write observer
 *   that fed the dropped one, or no such state would ever recompose a screen again;
 * - the consent tool's stand-in (io.didomi.sdk.Didomi) keeps an earlier test's consent choices,
 *   and the other versions' account (inscription.UserManager) an earlier test's sign-in;
 * - the other versions' DataManager reads the screen's kind (tablet or phone) once, at its first
 *   start: a test on a tablet screen would leave it to the next ones;
 * - the remote control's manager (TeleCommandeManager) keeps an earlier test's chosen box, and a
 *   home screen would then show the remote's menu; the tablet's home (GlobalTele7XLargeDrawer) keeps
 *   its remote's popup fragment in a static field, which the next home would remove from its own;
 * - the event module's API (com.ldf.evenementiel.EventApi) builds its client once, on the address of
 *   the content server of the time, while each test class starts its own server on another port.
 * Registered in META-INF/services.
 */
class FreshSingletons : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val delegate = Class.forName("storage.DataStoreKt").getDeclaredField("dataStore\$delegate")
            .apply { isAccessible = true }.get(null)
        delegate.javaClass.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(delegate, null)
        for (holder in listOf("io.didomi.sdk.Didomi", "com.ldf.tele7.inscription.UserManager", "com.ldf.tele7.manager.DataManager",
                "com.ldf.tele7.manager.TeleCommandeManager"))
            Class.forName(holder).getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Class.forName("com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer").getDeclaredField("teleCommandeFragment")
            .apply { isAccessible = true }.set(null, null)
        val events = Class.forName("com.ldf.evenementiel.EventApi")
        val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
        fun setFinal(name: String, value: Any?) = events.getDeclaredField(name).let { unsafe.putObject(unsafe.staticFieldBase(it), unsafe.staticFieldOffset(it), value) }
        setFinal("baseUrlEventModule", DataURL.onServer(events.getDeclaredField("baseUrlEventModule").apply { isAccessible = true }.get(null) as String))
        val retrofit = events.getDeclaredMethod("provideRetrofitInstance").apply { isAccessible = true }.invoke(events.getField("INSTANCE").get(null)) as Retrofit
        setFinal("eventApi", retrofit.create(Class.forName("com.ldf.evenementiel.EventApi\$Route")))

        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[ContinuationInterceptor]!!
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        (field("toRunTrampolined").get(dispatcher) as MutableCollection<*>).clear()
        (field("toRunOnFrame").get(dispatcher) as MutableCollection<*>).clear()

        val manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        for (flag in listOf("started", "sent")) (manager.getDeclaredField(flag).apply { isAccessible = true }.get(null) as AtomicBoolean).set(false)
        val observers = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt").getDeclaredField("globalWriteObservers").apply { isAccessible = true }
        observers.set(null, (observers.get(null) as List<*>).filterNot { it!!.javaClass.name.startsWith(manager.name) })
        Snapshot.registerGlobalWriteObserver {}.dispose() // the global snapshot takes the observers anew
    }
}

/**
 * Robolectric empties the main looper after FreshSingletons has run (later in the same setup). A
 * coroutine of the earlier test that a background thread resumes in between (an answer that comes
 * late) leaves Compose's main dispatcher marked as posted while its message is gone, and no Compose
 * task would run in this test. Posting the dispatcher's callback again runs what it holds; an extra
 * run finds nothing to do. Called before the program starts.
 */
fun redispatchCompose() {
    val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
    if (!main.isInitialized()) return
    val dispatcher = (main.value as kotlin.coroutines.CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
    val callback = field("dispatchCallback")
    if (field("scheduledTrampolineDispatch") == true) (field("handler") as Handler).post(callback as Runnable)
    if (field("scheduledFrameDispatch") == true) dispatcher.choreographer.postFrameCallback(callback as Choreographer.FrameCallback)
}
