package com.ldf.tele7.view

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.GridView
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import android.widget.VideoView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ldf.tele7.clickView
import com.ldf.tele7.findText
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.inscription.UserManager
import com.ldf.tele7.manager.DataManager
import com.ldf.tele7.sqlite.BDDManager
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.view.xlarge.GuideTVActivityXLarge
import com.ldf.tele7.visibleTexts
import com.ldf.tele7.widget.GlobalAppWidgetProvider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import java.io.File

/** The other versions' screens on the content server's data, each started with the intent that its caller sends. */
@RunWith(RobolectricTestRunner::class)
class LegacyContentTest {

    companion object {
        @JvmStatic @BeforeClass fun startServer() = startContentServer()
        @JvmStatic @AfterClass fun stopServer() = stopContentServer()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /** Loads the guide's days from the content server, as the other versions' splash does (its downloadDataTask). */
    private fun loadGuide() {
        BDDManager.getInstance()?.forceInit(app) ?: BDDManager.initInstance(app)
    }

    /** The other versions' home on [link], as their splash hands it on. */
    private fun drawer(link: String): GlobalTele7Drawer =
        Robolectric.buildActivity(GlobalTele7Drawer::class.java, Intent(app, GlobalTele7Drawer::class.java).setData(Uri.parse(link))).setup().get()

    private fun texts(activity: Activity) = visibleTexts(activity.window.decorView)

    /** Waits for [text] on [activity]'s screen. */
    private fun <T : Activity> T.showing(text: String) = apply { idleUntil { findText(window.decorView, text) != null } }

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(list: AdapterView<*>, text: String) {
        var row = findText(list, text)!!
        while (row.parent !== list) row = row.parent as View
        list.performItemClick(row, list.getPositionForView(row), 0)
    }

    /** The activity that [activity] started, built from its intent as the system does. */
    private fun <T : Activity> next(activity: Activity, type: Class<T>): T {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The guide's days, all loaded: before 5 a.m. the guide shows the day before, which the loader fetches after today's. */
    private fun loadGuideDays() {
        loadGuide()
        idleUntil { BDDManager.getInstance().bddSize == 8 }
    }

    /** The phone's guide on the channel [channel], showing [title]. */
    private fun guide(channel: Int, title: String) = Robolectric.buildActivity(GuideTVContainerActivity::class.java,
        Intent(app, GuideTVContainerActivity::class.java).putExtra("chaineId", channel)).setup().get().showing(title)

    /** Taps the guide's row of [title], which opens the programme's page. */
    private fun programmePage(guide: Activity, title: String): PagerActivity {
        var row = findText(guide.window.decorView, title)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.gradientView)!!.performClick()
        return next(guide, PagerActivity::class.java)
    }

    @Test
    fun guideListsAChannelsProgrammesAndATapOpensItsPage() {
        loadGuideDays()
        val guide = guide(4, "Série policière")

        // The default bouquet's channels in its order, on the channel asked for; its rows are drawn.
        assertEquals(listOf("TF1", "France 2", "France 3", "M6"), GuideTVFragment.getListChaine().map { it.title })
        assertEquals(1, guide.findViewById<ViewPager>(R.id.guidetvpager)!!.currentItem)
        assertTrue(texts(guide).containsAll(listOf("Journal de 20h", "55 min")))
        // The channels' logos come from the server.
        val strip = guide.findViewById<RecyclerView>(R.id.channelScroll)!!
        fun logos() = (0 until strip.childCount).mapNotNull { strip.getChildAt(it).findViewById<android.widget.ImageView>(R.id.image1)!!.drawable }
        idleUntil { logos().size == 4 }
        assertEquals(4, logos().size)

        val page = programmePage(guide, "Série policière").showing("Série diffusé à 21:10.")
        assertTrue(texts(page).containsAll(listOf("Saison 2, épisode 2/3: Fausse piste", "PROGRAMME FRANCE 2")))
    }

    @Test
    fun programmesPhotoOpensItsGallery() {
        loadGuideDays()
        val page = programmePage(guide(1, "Le film du soir"), "Le film du soir")
        idleUntil { page.findViewById<View>(R.id.photo_first)?.hasOnClickListeners() == true }
        page.findViewById<View>(R.id.photo_first)!!.performClick()

        val gallery = next(page, GalleryPhotosActivity::class.java)
        val photos = gallery.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertEquals(listOf("programme-102-1.jpg", "programme-102-2.jpg"),
            (0 until photos.childCount).map { photos.getChildAt(it).contentDescription.toString().substringAfterLast('/') })
    }

    /**
     * On a tablet, a programme of the guide's grid opens its page (EmissionActivity): its title,
     * its hour as the guide's day holds it, its summary and its casting.
     */
    @Test
    @Config(qualifiers = "xlarge")
    fun tabletGuideTapOpensTheProgrammePage() {
        // DataManager reads the screen's kind once, at its first start, which an earlier test's thread may make with its own screen.
        DataManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        assertTrue(DataManager.getInstance(app).isXLarge)
        loadGuideDays()
        // Nothing in the build hosts the tablet grid (no screen or menu names it): a plain activity does.
        val guide = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        guide.supportFragmentManager.beginTransaction().add(android.R.id.content, GuideTVActivityXLarge()).commitNow()
        guide.showing("Le film du soir")
        clickView(guide.window.decorView, "Le film du soir")

        val page = next(guide, EmissionActivity::class.java).showing("Anne Martin")
        assertEquals("Le film du soir", page.findViewById<TextView>(R.id.texttitre)!!.text.toString())
        assertEquals("21 h 10", page.findViewById<TextView>(R.id.heure)!!.text.toString())
        assertTrue(texts(page).containsAll(listOf("Film diffusé à 21:10.", "Acteur", "Paul Durand", "Réalisateur")))
    }

    @Test
    fun newsListOpensANewsPage() {
        loadGuide()
        val home = drawer("tele7://News").showing("Un nouveau feuilleton arrive")
        val titles = texts(home)
        assertTrue(titles.indexOf("Le film du soir vaut-il le détour ?") < titles.indexOf("Un nouveau feuilleton arrive"))

        tapRow(home.findViewById<ListView>(R.id.gridViewNews)!!, "Un nouveau feuilleton arrive")
        val page = next(home, NewsDetailsActivity::class.java).showing("Un nouveau feuilleton arrive")
        assertEquals(1, page.findViewById<ViewPager>(R.id.newspager)!!.currentItem)
        idleUntil { "<p>Le tournage est terminé.</p>" in newsText(page) }
        assertTrue("<p>Le tournage est terminé.</p>" in newsText(page))
    }

    /** The texts that the news pages' web views show. */
    private fun newsText(page: Activity): String {
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> if (view.id == R.id.textNews) listOf(view) else emptyList()
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        return webViews(page.window.decorView).joinToString { shadowOf(it).lastLoadDataWithBaseURL?.data.orEmpty() }
    }

    @Test
    fun dossierOpensItsCandidatesAndACandidatesPage() {
        loadGuide()
        val home = drawer("tele7://Dossiers").showing("Le jeu d'aventure de l'été")
        tapRow(home.supportFragmentManager.findFragmentByTag(GlobalTele7Drawer.TAG_DOSSIERS)!!.view as ListView, "Le jeu d'aventure de l'été")

        val dossier = next(home, DossiersDetailActivity::class.java).showing("LES AVENTURIERS")
        assertTrue(texts(dossier).containsAll(listOf("Actualités", "Les programmes de la semaine", "Le film du soir vaut-il le détour ?")))
        findText(dossier.window.decorView, "LES AVENTURIERS")!!.performClick()

        val candidates = next(dossier, DossiersTousCandidatActivity::class.java).showing("Bob")
        assertEquals("Les aventuriers", candidates.findViewById<TextView>(R.id.dossierTitreCandidats)!!.text.toString())
        tapRow(candidates.findViewById(R.id.candidatsGrid)!!, "Bob")

        val page = next(candidates, DossiersCandidatsFicheActivity::class.java).showing("Cuisinier")
        assertEquals(1, page.findViewById<ViewPager>(R.id.newspager)!!.currentItem)
    }

    @Test
    fun liveChannelPlaysItsStreamForASignedInUser() {
        loadGuide()
        val user = UserManager.getInstance(app)
        user.user.mail = "marie@example.org"
        user.user.mdp = "secret1"
        user.goConnect()
        idleUntil { user.isConnected }

        val home = drawer("tele7://Live")
        idle()
        val grid = home.findViewById<GridView>(R.id.list_chaines)!!
        assertEquals(4, grid.adapter.count)
        grid.performItemClick(grid.getChildAt(1), 1, 0)

        val player = next(home, LivePlayerActivity::class.java)
        val video = player.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as VideoView
        assertTrue(shadowOf(video).videoURIString.endsWith("/live/france2.m3u8"))
    }

    @Test
    @Config(shadows = [ProviderWidgetManager::class])
    fun widgetFetchesTheDayOnADateChangeShowsTheEveningAndOpensTheGuide() {
        // A device whose guide holds no day, and that can't reach the server yet.
        stopContentServer()
        loadGuide()
        File(BDDManager.DB_PATH).listFiles()?.forEach { it.delete() }
        loadGuide()
        assertFalse(BDDManager.getInstance().isOpenDatabase)
        try {
            val widgets = shadowOf(AppWidgetManager.getInstance(app))
            val id = widgets.createWidget(GlobalAppWidgetProvider::class.java, R.layout.appwidget)
            val service = Robolectric.buildService(GlobalAppWidgetProvider.RefreshService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            idle()
            fun shown(view: Int) = widgets.getViewFor(id).findViewById<TextView>(view)!!
            assertEquals("", shown(R.id.title_programme).text.toString())

            // Online again, the date change schedules the download, which fills the widget with the evening's first programme.
            startContentServer()
            app.sendBroadcast(Intent(Intent.ACTION_DATE_CHANGED))
            idle()
            shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!.send()
            idleUntil { shown(R.id.title_programme).text.isNotEmpty() }
            assertEquals("Journal de 20h", shown(R.id.title_programme).text.toString())
            assertEquals(View.GONE, shown(R.id.textWaiting).visibility)
            // The fetch restarts the service (as the system starts it again), whose timer turns to the next programmes.
            service.startCommand(0, 2)
            idleUntil { shown(R.id.title_programme).text.toString() != "Journal de 20h" }
            assertNotEquals("Journal de 20h", shown(R.id.title_programme).text.toString())

            // DataManager reads the screen's kind once, at its first start, which the guide's loads (BDDManager, kept
            // from an earlier test with its context) may make with an earlier test's screen.
            DataManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            widgets.getViewFor(id).findViewById<View>(R.id.widgetButton)!!.performClick()
            idle()
            assertEquals(GlobalTele7Drawer::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        } finally {
            GlobalAppWidgetProvider.killService()
        }
    }
}

/** The host's widget manager, which also applies a provider's update to each of its widgets, as the system does. */
@Implements(AppWidgetManager::class)
class ProviderWidgetManager : ShadowAppWidgetManager() {
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}
