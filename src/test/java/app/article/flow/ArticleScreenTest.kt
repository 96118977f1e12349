package app.article.flow

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.localfile.AppDataSource
import app.onboarding2.SetPreOnboardingState
import com.ldf.tele7.fragments
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.startContentServer
import com.ldf.tele7.startProgram
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.ui.feature.article.ArticleFragment
import com.ldf.tele7.ui.modal.ModalActivity
import com.ldf.tele7.visibleTexts
import kotlinx.coroutines.runBlocking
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
 * and its body in the webview template.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleScreenTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun aNewsCardOpensTheArticle() {
        runBlocking { SetPreOnboardingState(AppDataSource(RuntimeEnvironment.getApplication()))(true) }
        var started: Intent? = null
        startProgram { activity ->
            idle()
            var card = find(activity.window.decorView, "Le film du soir vaut-il le détour ?")
            while (card != null && !card.hasOnClickListeners()) card = card.parent as? View
            checkNotNull(card) { visibleTexts(activity.window.decorView).toString() }.performClick()
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(ModalActivity::class.java.name, started!!.component?.className)
        val modal = Robolectric.buildActivity(ModalActivity::class.java, started).setup().get()
        idle()
        val article = (modal as FragmentActivity).supportFragmentManager.fragments.flatMap { listOf(it) + fragments(it) }
            .filterIsInstance<ArticleFragment>().single()
        val texts = visibleTexts(article.requireView())
        assertTrue(texts.toString(), "Le film du soir vaut-il le détour ?" in texts)
        assertTrue(texts.toString(), "Notre avis sur le film." in texts)
        idleUntil { webView(article.requireView()) != null }
        val page = shadowOf(webView(article.requireView())).lastLoadDataWithBaseURL
        assertEquals("<html><head><meta charset=\"utf-8\"></head><body><p>Notre avis sur le film.</p></body></html>", page.data)
    }
}
