package com.ldf.tele7

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.fragment.app.Fragment
import com.ldf.tele7.ui.modal.ModalActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.RuntimeEnvironment
import contentserver.ContentServer
import net.client.NetworkConfig
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The start command (README): starts the content server, points the program at it, opens the
 * activity that the manifest names as launcher, lets the splash run and prints the texts that the
 * screen shows. Run with `mvn -B -o -q test -Dtest=StartRunner`.
 */
@RunWith(RobolectricTestRunner::class)
class StartRunner {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    @Test
    fun start() {
        startProgram { activity ->
            printScreen(activity)
            val root = activity.window.decorView
            // A first start shows the pre-onboarding: its button opens the onboarding's sign-in, as a user's tap does.
            if ("C'est parti" in visibleTexts(root)) {
                clickText(root, "C'est parti")
                idleUntil { "Passer" in visibleTexts(root) }
                printScreen(activity)
            }
        }
        // The next start, past the pre-onboarding, opens home.
        startProgram { activity ->
            idleUntil { "À la une" in visibleTexts(activity.window.decorView) }
            printScreen(activity)
        }
    }

    /** Prints the texts that [activity] shows, and the bottom navigation's tabs when it shows (only the selected one shows its label). */
    private fun printScreen(activity: Activity) {
        println("Screen of ${activity.javaClass.name}:")
        visibleTexts(activity.window.decorView).forEach { println("  $it") }
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView)
        if (bar != null && bar.isShown) println("Bottom navigation: " + (0 until bar.menu.size()).map { bar.menu.getItem(it) }
            .joinToString { it.title.toString() + if (it.itemId == bar.selectedItemId) " (selected)" else "" })
    }
}

private var server: ContentServer? = null

/**
 * Starts the content server and points the program at it. Runs before the class's tests, so before
 * the application builds its network setup, which reads the server's address once.
 */
fun startContentServer() {
    server = ContentServer().start().also { System.setProperty(NetworkConfig.SERVER_URL_PROPERTY, it.url) }
}

fun stopContentServer() {
    server?.stop()
    server = null
    System.clearProperty(NetworkConfig.SERVER_URL_PROPERTY)
}

/** The started program's launcher activity, while [startProgram] runs. */
private var launcher: ActivityController<out Activity>? = null

/** Runs [block] on the launcher activity once the splash has handed on. */
fun startProgram(block: (Activity) -> Unit) {
    var controller: ActivityController<out Activity>? = null
    try {
        redispatchCompose()
        val context = RuntimeEnvironment.getApplication()
        val launch: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val type = Class.forName(launch.component!!.className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(type, launch).setup()
        launcher = controller
        // The config loads on background threads and the splash waits on the main looper's clock.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        block(controller.get())
    } finally {
        launcher = null
        controller?.pause()?.stop()?.destroy()
    }
}

/** The modal activity that [onStartedModal] shows. */
private var shownModal: ActivityController<ModalActivity>? = null

/** The shown modal goes under the screen that it has started (the system's settings, say), then comes back. */
fun leaveModalAndComeBack() {
    checkNotNull(shownModal).pause().stop()
    idle()
    checkNotNull(shownModal).restart().resume()
    idle()
}

/** The shown modal is built again from its saved state, as after a rotation; returns the new activity. */
fun recreateModal(): ModalActivity = checkNotNull(shownModal).recreate().get().also { idle() }

/**
 * Runs [block] on the modal activity that a tap in the launcher activity has started, built from its
 * intent as the system does: the launcher pauses, the modal shows, the launcher stops under it (else
 * both would carry out the one navigator's events). Then the modal finishes and the launcher is back.
 */
fun onStartedModal(block: (ModalActivity) -> Unit) {
    val main = checkNotNull(launcher)
    var intent: Intent? = null
    idleUntil {
        intent = generateSequence { shadowOf(main.get()).nextStartedActivity }.firstOrNull { it.component?.className == ModalActivity::class.java.name }
        intent != null
    }
    main.pause()
    val modal = Robolectric.buildActivity(ModalActivity::class.java, checkNotNull(intent) { "no modal started" }).setup()
    main.stop()
    try {
        shownModal = modal
        idle()
        block(modal.get())
    } finally {
        shownModal = null
        modal.pause().stop().destroy()
        main.restart().resume()
        idle()
    }
}

/** Runs the main looper for about three seconds, letting the program's background work answer. */
fun idle() = repeat(30) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    Thread.sleep(20)
}

/**
 * Runs the main looper until [done] holds, for at most about 20 seconds of real time: the program's
 * network and database work runs on background threads in real time, slower on a loaded machine.
 */
fun idleUntil(done: () -> Boolean) {
    val end = System.nanoTime() + 20_000_000_000
    while (!done() && System.nanoTime() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/**
 * FileProvider keeps each authority's folders for the whole run, but each test has its own storage
 * folder: a test that shares a file through it forgets the folders of the tests before.
 */
fun forgetFileProviderFolders() =
    (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** The shown text view of [text] under [view]. */
fun findText(view: View, text: String): View? = when {
    !view.isShown -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** Clicks the shown view of [text] under [root], or its nearest clickable parent. */
fun clickView(root: View, text: String) {
    var view = findText(root, text)
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    checkNotNull(view) { visibleTexts(root).toString() }.performClick()
}

/** [fragment]'s child fragments, and theirs, depth first. */
fun fragments(fragment: Fragment): List<Fragment> =
    fragment.childFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }

/** The texts of the shown views under [view]: text views and the text nodes of Compose views. */
fun visibleTexts(view: View): List<String> {
    if (!view.isShown) return emptyList()
    val texts = mutableListOf<String>()
    if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
    if (view is RootForTest) texts += composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
    if (view is ViewGroup) for (i in 0 until view.childCount) texts += visibleTexts(view.getChildAt(i))
    return texts
}

private fun composeTexts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::composeTexts)

/** Sets the text of the Compose text field labelled [label]. */
fun type(view: View, label: String, text: String) {
    composeNode(view, label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    idle()
}

/** The deepest Compose node under [view] that has [action] and holds [text], itself or in a child. */
fun composeNode(view: View, text: String, action: SemanticsPropertyKey<*>): SemanticsNode {
    val roots = mutableListOf<SemanticsNode>()
    fun collect(v: View) {
        if (v is RootForTest) roots += v.semanticsOwner.unmergedRootSemanticsNode
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
    }
    collect(view)
    fun holds(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any(::holds)
    fun find(node: SemanticsNode): SemanticsNode? =
        node.children.firstNotNullOfOrNull(::find) ?: node.takeIf { action in it.config && holds(it) }
    return roots.firstNotNullOf(::find)
}

/**
 * A graph of its own for a view model's job, once its network monitor has read the network: the
 * monitor starts offline and reads it on a background thread, and a view model built before that
 * takes the offline path (the program's splash loads the config first).
 */
fun onlineGraph(): app.di.ConstructorGraph =
    app.di.ServiceGraph(dagger.hilt.android.internal.modules.ApplicationContextModule(RuntimeEnvironment.getApplication())).graph.also {
        val online = it.get(app.settings.NetworkConnectedSupplier::class.java)
        idleUntil { online() }
    }

/**
 * Runs [signIn], a sign-in or sign-up through [graph], and waits for the sync that it starts
 * (SyncController.sync): in the background, the sync stores the account's pack and replaces the
 * stored saved programs, articles and platforms by the account's, so a choice made before it ends
 * may be overwritten.
 * The accounts that the tests sign in to keep no saved items: one stored of each of these kinds
 * before the sign-in is gone once the sync has run.
 */
fun signInAndAwaitSync(graph: app.di.ConstructorGraph, signIn: suspend () -> Any?) {
    val bookmarks = graph.get(app.account3.BookmarkRepository::class.java)
    kotlinx.coroutines.runBlocking {
        bookmarks.insertServerBookmarks(listOf(
            com.ldf.tele7.network.model.account.BookmarkServer.Program(-1, -1, "program", null),
            com.ldf.tele7.network.model.account.BookmarkServer.Article(-2, -2, "article", null),
            com.ldf.tele7.network.model.account.BookmarkServer.Platform(-4, -4, "streaming"),
        ))
        signIn()
    }
    awaitOffMain { bookmarks.getBookmarksFlow(null).first { it.isEmpty() } }
    awaitSyncedPack(graph)
}

/** Waits until the sync has stored the account's pack (a sign-in's or a sign-up's). */
fun awaitSyncedPack(graph: app.di.ConstructorGraph) = awaitOffMain {
    graph.get(app.localfile.AppDataSource::class.java).dataFlow(androidx.datastore.preferences.core.stringPreferencesKey("selroDorId")).first { it != null }
}

/** Runs [wait] off the main thread, whose looper this runs meanwhile: the store's writes may need it. */
fun awaitOffMain(wait: suspend () -> Unit) {
    val done = java.util.concurrent.atomic.AtomicBoolean()
    kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch { wait(); done.set(true) }
    idleUntil { done.get() }
}
