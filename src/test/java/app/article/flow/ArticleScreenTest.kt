/*
 * Drives the article modal end to end against the shared content server. A test either clicks a
 * card on the started program's home and replays the intent that click produced, or builds the
 * modal's intent directly. It then builds ModalActivity on that intent and takes its single
 * ArticleFragment. Assertions read what is on screen through visible texts, the WebView's last
 * loaded HTML and the Compose semantics tree, or go through the fragment's view model. The server
 * is started once for the class, and every test relies on it being up.
 */
package app.article.flow

import com.ldf.tele7.signInAndAwaitSync
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.account.flow.LoginUseCase
import app.article2.ArticleUiData
import app.di.ServiceGraph
import com.ldf.tele7.ui.DataWrapper
import dagger.hilt.internal.GeneratedComponentManager
import androidx.fragment.app.FragmentActivity
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.fragments
import com.ldf.tele7.idle
import com.ldf.tele7.clickView
import com.ldf.tele7.idleUntil
import com.ldf.tele7.redispatchCompose
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.article.ArticleFragment
import com.ldf.tele7.ui.modal.ModalActivity
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
import modal.ToArticle
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A news card on home opens the article in the modal, which shows the served article: its header,
 * its authors, and its body in the webview template.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleScreenTest {

    /**
     * One server serves the whole class; BeforeClass and AfterClass need static members, hence
     * JvmStatic in the companion.
     */
    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    /**
     * Searches the view tree depth-first: it returns the view itself if it is a WebView, else the
     * first WebView found among its children in order, else null.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    /** Opens the news card of this title on home, and hands back the modal's intent. */
    private fun openFromHome(title: String): Intent {
        // Stores the pre-onboarding flag as true before the program starts, so the started program
        // reads it already set.
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        var started: Intent? = null
        startProgram { activity ->
            idle()
            clickView(activity.window.decorView, title)
            // The click does not show the modal in this activity; Robolectric records the started
            // intent, which is taken here and later replayed by articleScreen.
            started = shadowOf(activity).nextStartedActivity
        }
        // Fails with a NullPointerException if the click started nothing, and with an assertion
        // error if it started some other activity.
        assertEquals(ModalActivity::class.java.name, started!!.component?.className)
        return started!!
    }

    /** The article screen of the modal opened on this intent. */
    private fun articleScreen(intent: Intent): ArticleFragment {
        redispatchCompose()
        // setup() takes the activity through create, start and resume with the given intent.
        val modal = Robolectric.buildActivity(ModalActivity::class.java, intent).setup().get()
        idle()
        // Looks through the top-level fragments plus those that fragments returns for each one;
        // single() throws unless exactly one ArticleFragment is found.
        return (modal as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            .filterIsInstance<ArticleFragment>().single()
    }

    @Test
    fun aNewsCardOpensTheArticle() {
        val article = articleScreen(openFromHome("Le film du soir vaut-il le détour ?"))
        val texts = visibleTexts(article.requireView())
        // The card's title, its summary and the byline must all be visible texts; the whole list
        // is printed if one is missing.
        assertTrue(texts.toString(), "Le film du soir vaut-il le détour ?" in texts)
        assertTrue(texts.toString(), "Notre avis sur le film." in texts)
        assertTrue(texts.toString(), "Par Claire Martin" in texts)
        // The WebView can appear after the header texts, so the test waits for it before reading
        // its shadow.
        idleUntil { webView(article.requireView()) != null }
        val page = shadowOf(webView(article.requireView())).lastLoadDataWithBaseURL
        // The body is wrapped in the template: an html document with a UTF-8 charset meta, with
        // the paragraph inside body.
        assertEquals("<html><head><meta charset=\"utf-8\"></head><body><p>Notre avis sur le film.</p></body></html>", page.data)
    }

    /** A gallery article shows its first slide (the article's own picture); the next arrow moves on. */
    @Test
    fun aGalleryArticleMovesToItsNextSlide() {
        // Opened from an intent built directly rather than from a card on home.
        val article = articleScreen(modalOn("2"))
        val root = article.requireView()
        // Waits for the next arrow's content description to appear in the semantics tree before
        // clicking it.
        idleUntil { "Suivant" in descriptions(root) }
        clickDescribed(root, "Suivant")
        // The second slide's title shows only once the click has taken effect; its caption is
        // checked after that.
        idleUntil { "Le plateau" in visibleTexts(root) }
        assertTrue(visibleTexts(root).toString(), "Les décors du feuilleton." in visibleTexts(root))
    }

    /** A signed-in user's bookmark from the article's top bar is kept: the article shows as bookmarked. */
    @Test
    fun theTopBarsBookmarkKeepsTheArticle() {
        // The Hilt application component is this program's ServiceGraph, so the test uses the same
        // graph the running app uses.
        val graph = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as ServiceGraph).graph
        // Signs in and waits for the sync that follows, before the article is opened.
        signInAndAwaitSync(graph) { graph.get(LoginUseCase::class.java)("marie@example.org", "secret1") }
        val viewModel = articleScreen(modalOn("1")).viewModel
        // Waits for loaded data; until then the state is not a DataWrapper and has no top bar to
        // act on.
        idleUntil { viewModel.uiState.value is DataWrapper<*> }
        ((viewModel.uiState.value as DataWrapper<*>).data as ArticleUiData).topBar.bookmarkAction()
        // The bookmark is stored asynchronously, and isIncluded turns true once it is kept.
        idleUntil { viewModel.isIncluded.value }
        assertTrue(viewModel.isIncluded.value)
    }

    /** The modal on an article, as home's news cards open it (ExplorerViewModel). */
    private fun modalOn(articleId: String) = Intent(RuntimeEnvironment.getApplication(), ModalActivity::class.java)
        .putExtras(bundleOf("modalArgs" to ToArticle(articleId, null)))

    /**
     * Collects the unmerged semantics root of every Compose root in the view tree, depth-first, so
     * a screen that mixes views and Compose is searched as a whole.
     */
    private fun roots(view: View): List<SemanticsNode> =
        (if (view is RootForTest) listOf(view.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Flattens a semantics subtree in pre-order: the node first, then each child's subtree.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)

    /**
     * Gathers every content description anywhere in the view's Compose content; a single node may
     * carry several.
     */
    private fun descriptions(view: View) = roots(view).flatMap(::nodes).flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

    /** Clicks the clickable node that holds the icon described so. */
    private fun clickDescribed(view: View, description: String) {
        // In pre-order an outer clickable ancestor comes before an inner one, so this picks the
        // outermost clickable node whose subtree holds the description; first throws if none
        // matches.
        val node = roots(view).flatMap(::nodes).first { node ->
            SemanticsActions.OnClick in node.config && nodes(node).any { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        }
        // Calls the click handler directly; the !! throws if the action has no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
