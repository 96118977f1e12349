package com.ldf.tele7.view

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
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
import androidx.appcompat.view.menu.MenuBuilder
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.ldf.conf.DataURL
import com.ldf.evenementiel.home.EventHomeActivity
import com.ldf.tele7.adapter.DialogReplayAdapter
import com.ldf.tele7.clickView
import com.ldf.tele7.findText
import com.ldf.tele7.idle
import com.ldf.tele7.idleUntil
import com.ldf.tele7.inscription.UserManager
import com.ldf.tele7.manager.DataManager
import com.ldf.tele7.replay.data.Replay
import com.ldf.tele7.replay.data.Thumbnails
import com.ldf.tele7.sqlite.BDDManager
import com.ldf.tele7.startContentServer
import com.ldf.tele7.stopContentServer
import com.ldf.tele7.telecommande.LiveboxMapping
import com.ldf.tele7.view.xlarge.GlobalTele7GoogleTv
import com.ldf.tele7.view.xlarge.GlobalTele7XLargeDrawer
import com.ldf.tele7.view.xlarge.GuideTVActivityXLarge
import com.ldf.tele7.visibleTexts
import com.ldf.tele7.widget.GlobalAppWidgetProvider
import com.sun.net.httpserver.HttpServer
import org.fourthline.cling.android.AndroidUpnpServiceImpl
import org.fourthline.cling.model.meta.DeviceDetails
import org.fourthline.cling.model.meta.ManufacturerDetails
import org.fourthline.cling.model.meta.ModelDetails
import org.fourthline.cling.model.meta.RemoteDevice
import org.fourthline.cling.model.meta.RemoteDeviceIdentity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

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
        // The evening news, live, shows the live badge in its row.
        var list = findText(guide.window.decorView, "Série policière")!!
        while (list !is RecyclerView) list = list.parent as View
        var news = findText(list, "Journal de 20h")!!
        while (news.parent !== list) news = news.parent as View
        val live = news.findViewById<View>(R.id.imgdirect)!!
        assertTrue(live.isShown && live.width > 0 && live.height > 0)
        // The channels' logos come from the server.
        val strip = guide.findViewById<RecyclerView>(R.id.channelScroll)!!
        fun logos() = (0 until strip.childCount).mapNotNull { strip.getChildAt(it).findViewById<android.widget.ImageView>(R.id.image1)!!.drawable }
        idleUntil { logos().size == 4 }
        assertEquals(4, logos().size)

        val page = programmePage(guide, "Série policière").showing("Série diffusé à 21:10.")
        assertTrue(texts(page).containsAll(listOf("Saison 2, épisode 2/3: Fausse piste", "PROGRAMME FRANCE 2")))
    }

    /** A programme whose event the guide does not know is drawn as a plain row. */
    @Test
    fun guideRowOfAnUnknownEventIsPlain() {
        loadGuideDays()
        val guide = guide(4, "Série policière")
        var row = findText(guide.window.decorView, "Série policière")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        (row.findViewById<View>(R.id.gradientView)!!.getTag(R.id.tag_content) as com.ldf.tele7.dao.mobile.Diffusion).setIdEvent(424242)
        list.adapter!!.notifyItemChanged(list.getChildAdapterPosition(row))
        idle()

        row = findText(list, "Série policière")!!
        while (row.parent !== list) row = row.parent as View
        assertEquals(View.GONE, row.findViewById<View>(R.id.imgEvent)!!.visibility)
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

    /** A dossier's picture is asked at its size in pixels: 150 x 100 dip on a screen of density 2 is 300 x 200 pixels. */
    @Test
    @Config(qualifiers = "xhdpi")
    fun dossierPictureIsAskedAtItsSizeInPixels() {
        DataManager.getInstance(app)
        assertEquals(DataURL.URL_IMAGEDOSSIER_RESIZE.replace("__img__", "/img/dossier.jpg").replace("__xm__", "300").replace("__ym__", "200"),
            DataManager.getResizeURLDossier(150, 100, "http://www.example.com/img/dossier.jpg"))
    }

    /** A program's trailer keeps the video addresses that the server sends: off the TV, its SD address. */
    @Test
    fun trailerKeepsTheServersVideoAddresses() {
        val server = com.google.gson.Gson().fromJson("""{"r":{"ba":{"n":"BA","sd":"https://videos.example.com/ba-sd.mp4","hd":""},"list_ba":[],"m":[],"c":[],"dss":""}}""", com.ldf.tele7.dao.server.DiffusionServer::class.java)
        assertEquals("https://videos.example.com/ba-sd.mp4", server.toMobile().bandeAnnonce.getVideoUrl(app))
    }

    /** A pushed dossier that the list doesn't hold yet (as at a cold start) opens its page, the loading wheel gone. */
    @Test
    fun pushedDossierOpensItsPageBeforeTheList() {
        loadGuide()
        val home = drawer("tele7://Dossiers/12")
        DossiersListFragment.listDossiers = null
        val dossier = next(home, DossiersDetailActivity::class.java)
        idle()
        assertEquals(View.GONE, dossier.findViewById<View>(R.id.news_zapster_load)!!.visibility)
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

    /** The other versions' splash started as the launcher starts it, then the home that it opens on this device. */
    private fun <T : Activity> homeFromSplash(type: Class<T>): ActivityController<T> {
        val splash = Robolectric.buildActivity(Splashscreen::class.java, Intent(Intent.ACTION_MAIN).setClass(app, Splashscreen::class.java)).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /** Taps [view] as a user does: it must be laid out and shown. */
    private fun tap(view: View) {
        assertTrue("${view.javaClass.simpleName} ${view.width}x${view.height}", view.isShown && view.width > 0 && view.height > 0)
        view.performClick()
    }

    /** The shown text [text] under [root], or its nearest tappable parent. */
    private fun tappable(root: View, text: String): View {
        var view = findText(root, text)
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return checkNotNull(view) { visibleTexts(root).toString() }
    }

    /** Picks [title] in the side menu of a tablet's home. */
    private fun openMenu(home: GlobalTele7XLargeDrawer, title: String) {
        val menu = home.findViewById<ListView>(R.id.left_drawer_list)!!
        val position = (0 until menu.adapter.count).first { menu.adapter.getItem(it) == title }
        menu.performItemClick(menu.getChildAt(position), position, position.toLong())
        idle()
    }

    /**
     * A tablet in landscape: the splash opens the tablet's home on tonight's programmes, rows that
     * share their list, beside the news, zapping and selection; "Ce soir" again keeps it; a news
     * tile opens the news page's grid beside that news. Back on tonight and turned to portrait, the selection's header comes above its grid.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    fun tabletHomeShowsTonightBesideTheNewsWhoseTileOpensTheNewsGrid() {
        val controller = homeFromSplash(GlobalTele7XLargeDrawer::class.java)
        val home = controller.get().showing("Un nouveau feuilleton arrive")
        // The zapping's row shows the server's video; the selection's strip, the evening's programmes.
        val zapping = home.findViewById<View>(R.id.zappingLineLayout)!!
        val selection = home.findViewById<View>(R.id.selectionGridLayout2)!!
        val tonight = home.findViewById<View>(R.id.cesoirpager)!!
        idleUntil { findText(zapping, "Le film du soir") != null && findText(selection, "Journal de 20h") != null && findText(tonight, "Journal de 20h") != null }
        assertTrue(findText(zapping, "Le film du soir")!!.width > 0 && findText(selection, "Journal de 20h")!!.width > 0)
        // Tonight's rows each take their programme's height: several share the list.
        var row = findText(tonight, "Journal de 20h")!!
        assertTrue(row.height > 0)
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        assertTrue("${row.height} of ${list.height}", 2 * row.height < list.height && list.childCount > 1)
        tap(tappable(home.window.decorView, "Deuxième partie"))
        assertEquals(1, home.findViewById<ViewPager>(R.id.cesoirpager)!!.currentItem)
        openMenu(home, "Ce soir")
        home.showing("Un nouveau feuilleton arrive")
        assertTrue(home.supportFragmentManager.findFragmentById(R.id.content_frame) is AccueilFragment)

        tap(tappable(home.findViewById(R.id.newsLineLayout)!!, "Un nouveau feuilleton arrive"))
        idle()
        val grid = home.findViewById<GridView>(R.id.gridViewNews)!!
        idleUntil { grid.childCount > 1 }
        assertTrue(grid.numColumns > 1 && grid.getChildAt(1).width > 0 && grid.getChildAt(1).top == grid.getChildAt(0).top)
        idleUntil { "Le tournage est terminé." in newsText(home) }
        assertTrue(findText(home.findViewById(R.id.fragmentContainer2)!!, "Un nouveau feuilleton arrive") != null)

        // Back on tonight, turned to portrait (the home takes the change itself, as its fragments do).
        openMenu(home, "Ce soir")
        RuntimeEnvironment.setQualifiers("+port")
        controller.configurationChange()
        idle()
        val header = home.findViewById<View>(R.id.selectionHeaderLayout)!!
        assertEquals(2, home.findViewById<ViewGroup>(R.id.orientationLayout)!!.indexOfChild(header))
        assertTrue(header.isShown && header.height > 0 && home.findViewById<View>(R.id.selectionGridScroll)!!.isShown)
    }

    /**
     * A tablet: the guide's day spinner lists the week; another day shows that day's programmes,
     * one of which opens its page, whose other broadcasts lie in the tablet's grid.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    fun tabletGuideTurnsToAnotherDayWhoseProgrammeOpensItsPage() {
        val home = homeFromSplash(GlobalTele7XLargeDrawer::class.java).get()
        openMenu(home, "Guide TV")
        home.showing("Le film du soir")
        val days = GlobalTele7Drawer.customTabView.findViewById<android.widget.Spinner>(R.id.spinView)!!
        assertTrue(days.isShown && days.adapter.count >= 7)
        tap(tappable(home.window.decorView, "Le film du soir"))
        val today = shadowOf(home).nextStartedActivity.getIntExtra("idDiffusion", 0)
        days.setSelection(days.selectedItemPosition + 1)
        idle()
        tap(tappable(home.window.decorView, "Le film du soir"))
        val intent = shadowOf(home).nextStartedActivity
        // The server numbers a broadcast by its programme and its day of the month.
        val id = intent.getIntExtra("idDiffusion", 0)
        assertTrue("$today $id", id / 100 == 102 && id != today)

        val page = Robolectric.buildActivity(PagerActivity::class.java, intent).setup().get().showing("Le film du soir")
        val others = page.findViewById<ViewGroup>(R.id.rediffusion_fake_list)!!
        idleUntil { others.childCount > 0 }
        assertTrue(others is androidx.gridlayout.widget.GridLayout && others.childCount > 0 && others.getChildAt(0).width > 0)
    }

    /** The TV home's selection: a row whose broadcast the guide's days don't hold still pads to 4, and the next row starts at 4. */
    @Test
    fun tvSelectionPadsARowMissingABroadcast() {
        loadGuideDays()
        val id = 102 * 100 + java.time.LocalDate.now(java.time.ZoneId.of("Europe/Paris")).dayOfMonth
        val promo = com.ldf.tele7.data.local.SoirList.getInstance().getMListPromoGoogleTv(listOf(listOf(id, 999_999), listOf(id)))
        assertEquals(listOf(id, 0, 0, 0, id), promo.map { it.idDiffusion })
    }

    /** A tablet: the side menu's event opens its page, whose programmes list beside the one chosen; its other broadcast opens over the event's pages. */
    @Test
    @Config(qualifiers = "xlarge-land")
    fun tabletEventPageShowsTheChosenProgrammeBesideItsList() {
        val home = homeFromSplash(GlobalTele7XLargeDrawer::class.java).get()
        openMenu(home, "Coupe du monde")
        val intent = shadowOf(home).nextStartedActivity
        val event = Robolectric.buildActivity(EventHomeActivity::class.java, intent).setup().get()
        idleUntil { event.findViewById<RecyclerView>(R.id.broadcastsRecyclerView)?.let { it.childCount > 1 } == true }
        val broadcasts = event.findViewById<RecyclerView>(R.id.broadcastsRecyclerView)!!
        val row = (0 until broadcasts.childCount).map { broadcasts.getChildAt(it) }.first { it.findViewById<View>(R.id.nameEvent) != null }
        tap(row)
        idleUntil { event.findViewById<View>(R.id.broadcastDetailContainer)?.let { findText(it, (row.findViewById<TextView>(R.id.nameEvent)!!).text.toString()) } != null }
        val detail = event.findViewById<View>(R.id.broadcastDetailContainer)!!
        assertTrue(detail.isShown && detail.width > 0 && broadcasts.width in 1 until detail.width)
        // Its first other broadcast opens that day's page over the event's pages.
        val others = detail.findViewById<ViewGroup>(R.id.rediffusion_fake_list)!!
        idleUntil { others.childCount > 0 }
        val day = others.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString().substringBefore(" à ")
        tap(others.getChildAt(0))
        idle()
        val opened = event.supportFragmentManager.findFragmentById(R.id.single_fragment_container)!!.requireView()
        idleUntil { findText(opened, day) != null }
        assertTrue(visibleTexts(opened).toString(), opened.isShown && opened.width > detail.width && findText(opened, day) != null && findText(opened, "Journal de 20h") != null)
    }

    /**
     * A tablet on a Wi-Fi network where the Orange decoder answers (on its fixed port, at the host of
     * the setting "livebox.host", this machine by default): the home's menu opens the remote's list;
     * the decoder chosen there, the home shows its remote in its popup, whose channel reaches the
     * decoder. Services are bound as Android binds them (robolectric.bindRealServices).
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    fun tabletHomeShowsTheChosenDecodersRemoteInItsPopup() {
        val host = System.getProperty("livebox.host", "localhost")
        val keys = LinkedBlockingQueue<String>()
        val box = HttpServer.create(InetSocketAddress(host, LiveboxMapping.PORT), 0)
        box.createContext("/remoteControl/cmd") { exchange ->
            // operation=10 asks the decoder's state (detection); the others are the remote's keys.
            if (!exchange.requestURI.query.startsWith("operation=10")) keys.add(exchange.requestURI.query)
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        box.start()
        System.setProperty("robolectric.bindRealServices", "true")
        try {
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            AndroidUpnpServiceImpl.REGISTRY.addDevice(RemoteDevice(
                RemoteDeviceIdentity("uuid:decodeur", URL("http://$host:${LiveboxMapping.PORT}/description.xml")),
                DeviceDetails("Décodeur TV d'Orange", ManufacturerDetails("Orange"), ModelDetails("UHD", "Décodeur TV", null))))
            val home = homeFromSplash(GlobalTele7XLargeDrawer::class.java)
            val menu = MenuBuilder(home.get())
            home.get().onCreateOptionsMenu(menu)
            home.get().onOptionsItemSelected(menu.findItem(R.id.remote)!!)
            var intent: Intent
            do intent = shadowOf(home.get()).nextStartedActivity while (intent.component!!.className != TeleComSelectListe::class.java.name)
            home.pause().stop()
            val remote = Robolectric.buildActivity(TeleComSelectListe::class.java, intent).setup()
            val boxes = remote.get().findViewById<ListView>(R.id.telecomListView)!!
            idleUntil { boxes.adapter?.count == 1 }
            shadowOf(boxes).performItemClick(0)
            remote.pause().stop().destroy()
            home.restart().resume()

            val popup = home.get().findViewById<View>(R.id.popupTeleCommande)!!
            idleUntil { popup.findViewById<AdapterView<*>>(R.id.chaineComListView)?.let { it.childCount > 0 } == true }
            val channels = popup.findViewById<AdapterView<*>>(R.id.chaineComListView)!!
            tap(popup.findViewById(R.id.livebox_chainePlus)!!)
            assertEquals("operation=01&key=402&mode=0", keys.poll(10, TimeUnit.SECONDS))
            assertTrue(channels.isShown && channels.getChildAt(0).width > 0)
            home.pause().stop().destroy()
        } finally {
            System.clearProperty("robolectric.bindRealServices")
            AndroidUpnpServiceImpl.REGISTRY.devices.forEach(AndroidUpnpServiceImpl.REGISTRY::removeDevice)
            box.stop(0)
        }
    }

    /**
     * A push of a programme (the notification's link, with its tracking part) opens the tablet's
     * home, which opens the programme's page.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    fun pushOpensTheTabletHomeOnTheProgrammesPage() {
        loadGuideDays()
        // The server numbers a broadcast by its programme and its day of the month.
        val id = 102 * 100 + java.time.LocalDate.now(java.time.ZoneId.of("Europe/Paris")).dayOfMonth
        val push = Robolectric.buildActivity(PushRedirectorActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("tele7://diffusion/$id#xtor=AD-3141")).setClass(app, PushRedirectorActivity::class.java)).setup()
        idle()
        val intent = shadowOf(push.get()).nextStartedActivity
        assertEquals("tele7://diffusion/$id", intent.dataString)
        assertTrue(push.get().isFinishing)
        val home = Robolectric.buildActivity(GlobalTele7XLargeDrawer::class.java, intent).setup().get()
        val page = next(home, PagerActivity::class.java).showing("Le film du soir")
        assertEquals(id, page.intent.getIntExtra("idDiffusion", 0))
    }

    /** A tablet: a pushed web link opens its page in a browser tab, at its address as the link writes it. */
    @Test
    @Config(qualifiers = "xlarge-land")
    fun pushedWebLinkOpensItsPageAsWritten() {
        loadGuideDays()
        val home = Robolectric.buildActivity(GlobalTele7XLargeDrawer::class.java, pushed("tele7://WebApp/www.example.com/Replay/AbC")).setup().get()
        idle()
        var intent: Intent
        do intent = shadowOf(home).nextStartedActivity while (intent.action != Intent.ACTION_VIEW)
        assertEquals("http://www.example.com/Replay/AbC", intent.dataString)
    }

    /** Picks [title] in the TV home's menu, scrolled to it as the remote's keys do. */
    private fun openTvMenu(home: GlobalTele7GoogleTv, title: String) {
        val menu = home.findViewById<ListView>(R.id.linearLayoutHeader)!!
        for (position in 0 until menu.count) {
            if (findText(menu, title) != null) break
            menu.setSelection(position)
            idle()
        }
        tapRow(menu, title)
        idle()
    }

    /** The intent with which a push of [link] reaches the home, through PushRedirectorActivity. */
    private fun pushed(link: String): Intent {
        val push = Robolectric.buildActivity(PushRedirectorActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, PushRedirectorActivity::class.java)).setup()
        idle()
        return shadowOf(push.get()).nextStartedActivity
    }

    /**
     * A TV: the splash opens the TV's home on tonight's grid; its "En ce moment" tab shows what is
     * on; a programme opens its page; the guide shows four channels' columns; Mes chaînes shows
     * the channels' logos and its page arrows; Audiences ranks the last evening; a news tapped in the news list shows
     * beside it; a push of "En ce moment" reaches the open home, which shows it; a pushed news shows
     * beside the news list.
     */
    @Test
    @Config(qualifiers = "large-land-television")
    fun tvHomeShowsTonightItsProgrammesPageTheGuideMesChainesAudiencesAndPushedPages() {
        shadowOf(app.getSystemService(android.app.UiModeManager::class.java)).setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION)
        val controller = homeFromSplash(GlobalTele7GoogleTv::class.java)
        val home = controller.get().showing("Journal de 20h")
        val grid = home.findViewById<GridView>(R.id.gridChainesView)!!
        // What is on now: the day arrows go, the grid is another one.
        val tonight = grid.adapter
        tap(home.findViewById(R.id.primeSel4)!!)
        idleUntil { grid.adapter !== tonight }
        assertFalse(home.findViewById<View>(R.id.nextDay)!!.isShown)
        tap(home.findViewById(R.id.primeSel1)!!)
        home.showing("Journal de 20h")
        val cell = grid.getChildAt(0)
        val title = cell.findViewById<TextView>(R.id.titreItem)!!.text.toString()
        assertTrue(cell.isShown && cell.width > 0)
        grid.performItemClick(cell, 0, 0)
        next(home, PagerActivity::class.java).showing(title)

        openTvMenu(home, "Guide TV")
        val columns = home.findViewById<ViewGroup>(R.id.guideTvListLayout)!!
        idleUntil { findText(columns, "Le film du soir") != null }
        assertEquals(4, columns.childCount)
        assertTrue((0 until 4).all { columns.getChildAt(it).width > 0 && columns.getChildAt(it).findViewById<RecyclerView>(R.id.listViewProg)!!.childCount > 0 })

        // Mes chaînes: the bouquet's channels, each with its logo from the server.
        openTvMenu(home, "Mes chaînes")
        val channels = home.findViewById<GridView>(R.id.gridChainesView)!!
        fun logos() = (0 until channels.childCount).map { channels.getChildAt(it).findViewById<android.widget.ImageView>(R.id.logo_channel)!! }
            .filter { it.isShown && it.width > 0 && (it.drawable?.intrinsicWidth ?: 0) > 0 }
        idleUntil { channels.childCount > 0 && logos().size == channels.childCount }
        assertTrue(channels.childCount > 0 && logos().size == channels.childCount)
        // Its page arrows show; the data's bouquet has four channels, one page of twenty: next stays on it.
        assertTrue(home.findViewById<View>(R.id.previouspage)!!.let { it.isShown && it.width > 0 && it.height > 0 })
        val first = channels.getItemAtPosition(0)
        tap(home.findViewById(R.id.nextpage)!!)
        idle()
        assertEquals(4, channels.count)
        assertEquals(first, channels.getItemAtPosition(0))

        openTvMenu(home, "Audiences")
        val ranking = home.findViewById<ListView>(R.id.list_getaudiences)!!
        idleUntil { findText(ranking, "Le film du soir") != null }
        assertTrue(ranking.isShown && ranking.getChildAt(0).width > 0)
        // The news page, seen once: its list is loaded when a news is pushed (NewsListFragment shows the pushed
        // article in the pane that the list's load finds).
        openTvMenu(home, "News")
        home.showing("Les programmes de la semaine")
        // A tap on a news of the list shows it beside the list (a TV's list has no header row).
        tapRow(home.findViewById(R.id.gridViewNews)!!, "Un nouveau feuilleton arrive")
        val pane = home.findViewById<View>(R.id.newsDetailsPane)!!
        idleUntil { findText(pane, "Un nouveau feuilleton arrive") != null }
        assertTrue(findText(pane, "Un nouveau feuilleton arrive") != null)

        val intent = pushed("tele7://Prime/4")
        assertEquals(GlobalTele7GoogleTv::class.java.name, intent.component!!.className)
        // The home is open and single in its task: the push reaches it as a new intent.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
            app.packageManager.getActivityInfo(intent.component!!, 0).launchMode)
        controller.newIntent(intent)
        idle()
        val now = home.findViewById<GridView>(R.id.gridChainesView)!!
        assertTrue(home.findViewById<View>(R.id.primeSel4)!!.isSelected && now.isShown && !home.findViewById<View>(R.id.nextDay)!!.isShown)

        // A pushed news (not the list's first): the news page shows its article beside the list. The
        // system pauses the open home for its new intent.
        controller.pause().newIntent(pushed("tele7://News/1")).resume()
        val article = home.findViewById<View>(R.id.newsDetailsPane)!!
        idleUntil { findText(article, "Les programmes de la semaine") != null }
        val list = home.findViewById<View>(R.id.fragmentContainer3)!!
        assertTrue(findText(article, "Les programmes de la semaine") != null && list.width > 0 && article.left >= list.right)
        assertTrue(findText(list, "Les programmes de la semaine") != null)
        controller.pause().stop().destroy()
    }

    /** The TV home takes its menu's updates from the app's own broadcasts only: its receiver is not exported to other apps. */
    @Test
    @Config(qualifiers = "large-land-television")
    fun tvHomeTakesItsMenuUpdatesFromTheAppOnly() {
        shadowOf(app.getSystemService(android.app.UiModeManager::class.java)).setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION)
        val controller = homeFromSplash(GlobalTele7GoogleTv::class.java)
        val receiver = shadowOf(app).registeredReceivers.single { it.intentFilter.hasAction("MenuInit") }
        assertTrue(receiver.flags and Context.RECEIVER_NOT_EXPORTED != 0)
        controller.pause().stop().destroy()
    }

    /** A replay whose subtitle has an empty part (two dashes in a row) is listed, with the part it has. */
    @Test
    fun replayListShowsASubtitleWithAnEmptyPart() {
        val replay = Replay("TF1", "1", 1, "2", "le-journal", "le-journal", "Le journal", "tf1--edition du soir", Thumbnails(null, null, null))
        val list = RecyclerView(app).apply {
            layoutManager = LinearLayoutManager(app)
            adapter = DialogReplayAdapter(app, arrayListOf(replay), null)
            measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
        assertEquals("Edition du soir", list.getChildAt(0).findViewById<TextView>(R.id.info_sub_title)!!.text.toString())
    }

    /** A replay row, laid out, bound again to the picture that it loads keeps that load: the picture is not asked again. */
    @Test
    fun replayRowBoundAgainKeepsItsPictureLoad() {
        fun replay(picture: String) = Replay("TF1", "1", 1, "2", "le-journal", "le-journal", "Le journal", "Edition du soir", Thumbnails(null, "http://www.example.com/img/$picture", null))
        val replays = arrayListOf(replay("a.jpg"))
        val list = RecyclerView(app).apply { itemAnimator = null; layoutManager = LinearLayoutManager(app); adapter = DialogReplayAdapter(app, replays, null) }
        fun bind() = list.run { adapter!!.notifyItemChanged(0); measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)); layout(0, 0, 480, 800) }
        bind()
        replays[0] = replay("b.jpg")
        bind()
        val photo = list.getChildAt(0).findViewById<View>(R.id.photo)!!
        val load = photo.getTag(R.id.image_container)
        bind()
        assertTrue(load != null && load === photo.getTag(R.id.image_container))
    }
}

/** The host's widget manager, which also applies a provider's update to each of its widgets, as the system does. */
@Implements(AppWidgetManager::class)
class ProviderWidgetManager : ShadowAppWidgetManager() {
    @Implementation
    protected fun updateAppWidget(provider: ComponentName, views: RemoteViews) = updateAppWidget(getAppWidgetIds(provider), views)
}
