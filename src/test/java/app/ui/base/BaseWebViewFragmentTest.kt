/*
 * Hosts the base web view fragment in a bare activity, with a view model that serves one static
 * page. It then checks the title text, the URL handed to the web view, and the switch from loader
 * to page once the web view client reports the page finished.
 */
package app.ui.base

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import com.ldf.tele7.domain.model.appconfig.StaticUrl
import navigation.NavigatorImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseWebViewFragmentTest {

    /** The web view screen over the program's static-page view model, as the modal screen is. */
    class PageFragment(private val model: WebViewModel) : BaseWebViewFragment() {
        override fun getViewModel(): WebViewModel = model
    }

    @Test
    fun showsThePageTitleLoadsItsUrlAndDropsTheLoaderOnceLoaded() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A Material Components theme is set before the fragment is added, so its Material views
        // can inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val page = StaticUrl(title = "Mentions légales", url = "http://localhost/legal")
        // The page reaches the view model through the saved state handle under the key staticUrl.
        val fragment = PageFragment(StaticUrlWebViewModel(NavigatorImpl(), SavedStateHandle(mapOf("staticUrl" to page))))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Idling the main looper lets work posted during the view's setup run before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.binding
        assertEquals("Mentions légales", binding.imageTextBinding.textView.text.toString())
        assertEquals("http://localhost/legal", shadowOf(binding.webView).lastLoadedUrl)

        // Robolectric's web view does not load pages, so the finish callback is invoked by hand on
        // the client the fragment installed.
        shadowOf(binding.webView).webViewClient.onPageFinished(binding.webView, page.url)
        assertEquals(View.GONE, binding.pictureBarLogo.visibility)
        assertEquals(View.VISIBLE, binding.webView.visibility)
    }
}
