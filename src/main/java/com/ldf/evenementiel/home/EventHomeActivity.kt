/*
 * Hosts an event's home screen: a toolbar with header images and a tabbed pager whose pages are
 * built from the event's module list. User intents flow out through two publish subjects that the
 * presenter binds in onCreate, and the presenter answers by calling the render methods or
 * navigateBack. Loading, data and error states switch between a loading layout and the main
 * layout. Each page shown, whether on resume or on a tab change, is reported through TagHelper
 * under a name chosen by the page's fragment type.
 */
package com.ldf.evenementiel.home

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.fragment.app.Fragment
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.ldf.tele7.custom.tabindicator.PagerSlidingTabStrip
import com.ldf.conf.TagHelper
import com.ldf.evenementiel.EventManager
import com.ldf.evenementiel.broadcast.BroadcastEventFragment
import com.ldf.evenementiel.extension.gone
import com.ldf.evenementiel.extension.isTablet
import com.ldf.evenementiel.extension.load
import com.ldf.evenementiel.extension.visible
import com.ldf.evenementiel.home.state.EventHomeState
import com.ldf.evenementiel.model.mobile.Type
import com.ldf.evenementiel.replay.ReplayEventFragment
import com.ldf.evenementiel.view.WebViewEventFragment
import com.ldf.tele7.master.MasterFragActivity
import com.ldf.tele7.view.R
import io.reactivex.BackpressureStrategy
import io.reactivex.subjects.PublishSubject

class EventHomeActivity : MasterFragActivity(), EventHomeContract.View {
    companion object {
        const val EVENT_ID_KEY = "EVENT_ID_KEY"
    }

    /**
     * Each view getter looks the view up again on every access, so these are only valid after
     * setContentView.
     */
    private val toolbarEventHome: Toolbar get() = requireViewById<Toolbar>(R.id.toolbarEventHome)
    private val eventIndicator: PagerSlidingTabStrip get() = requireViewById<PagerSlidingTabStrip>(R.id.eventIndicator)
    private val eventPager: ViewPager get() = requireViewById<ViewPager>(R.id.eventPager)
    private val foregroundToolbarEvent: ImageView get() = requireViewById<ImageView>(R.id.foregroundToolbarEvent)
    private val backgroundToolbarEvent: ImageView get() = requireViewById<ImageView>(R.id.backgroundToolbarEvent)
    private val eventHomeLayout: View get() = requireViewById<View>(R.id.eventHomeLayout)
    private val loadingLayout: View get() = requireViewById<View>(R.id.loadingLayout)

    /**
     * PublishSubject does not replay, so anything emitted before the presenter binds these
     * subjects is lost.
     */
    override val eventView: PublishSubject<Unit> = PublishSubject.create()
    override val eventBackView: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Lazy because it needs the intent and resources; first accessed in onCreate after the layout
     * is set.
     */
    private val presenter: EventHomeContract.Presenter by lazy {
        EventHomePresenter(
            this,
            isTablet(),
            intent.getStringExtra(EVENT_ID_KEY)
        )
    }

    private fun initUi() {
        setSupportActionBar(toolbarEventHome)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        eventIndicator.setSpecialMode(isTablet())
    }

    /**
     * Builds the page name from the current page's fragment type, for example a
     * ReplayEventFragment gives "Télé_7_Replay", then pushes a page tag that combines it with
     * EventManager.tagName.
     */
    private fun tagPage() {
        // Before renderData installs the adapter, the cast yields null and nothing is tagged.
        val pagerAdapter = eventPager?.adapter as? FragmentTitlePagerAdapter
        pagerAdapter?.getItem(eventPager.currentItem)?.let { frg ->
            val pageTagName = when (frg) {
                is BroadcastEventFragment -> "Programme_TV"
                is ReplayEventFragment -> "Télé_7_Replay"
                is WebViewEventFragment -> "News"
                else -> "Generic"
            }

            TagHelper.getInstance(this@EventHomeActivity)
                .pushATPage(
                    0,
                    "Home_${EventManager.tagName}",
                    pageTagName,
                    EventManager.tagName,
                    "Home_${EventManager.tagName}",
                    null,
                    null,
                    null,
                    pageTagName,
                    EventManager.tagName,
                    "Home_${EventManager.tagName}"
                )
        }
    }

    override fun navigateBack() {
        val frg =
            (eventPager.adapter as? FragmentTitlePagerAdapter)?.getItem(eventPager.currentItem)
        // Stays open only when the current page is a WebViewEventFragment whose goBack() returns
        // true; any other page, or a false result, finishes the activity.
        if (!((frg is WebViewEventFragment) && frg.goBack())) finish()
    }

    //region Lifecycle
    override fun onBackPressed() {
        // Back is only forwarded as an event, without calling super; the activity closes when
        // navigateBack runs.
        eventBackView.onNext(Unit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // On tablets, landscape is requested before the layout is created.
        if (isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_event_home)
        initUi()

        println("---EVENT ID = ${intent.getStringExtra(EVENT_ID_KEY)}")

        // DROP discards intents that arrive while the downstream cannot accept them.
        presenter.bindIntent(
            eventView.toFlowable(BackpressureStrategy.DROP),
            eventBackView.toFlowable(BackpressureStrategy.DROP)
        )

        // Emitted after bindIntent so the presenter receives this first load request.
        eventView.onNext(Unit)
    }

    override fun onDestroy() {
        // The presenter is detached before the activity is torn down.
        presenter.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar up arrow finishes directly, bypassing eventBackView and navigateBack.
            android.R.id.home -> finish()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Tags the current page each time the screen comes back to the foreground.
        tagPage()
    }
    //endregion

    override fun renderData(state: EventHomeState.Data) {
        val fragmentList = mutableListOf<Pair<String, Fragment>>()
        // DEFAULT modules give null and are skipped, so the modules PROGTV, DEFAULT, WEBAPP become
        // two pages, titled by their module titles.
        state.eventConfig.moduleList.forEach {
            it.type.let { t ->
                when (t) {
                    Type.DEFAULT -> null
                    Type.PROGTV -> BroadcastEventFragment.newInstance(it.url)
                    Type.REPLAY -> ReplayEventFragment.newInstance(it.url)
                    Type.WEBAPP -> WebViewEventFragment.newInstance(it.url)
                }
            }?.let { frg -> fragmentList.add(Pair(it.title, frg)) }
        }

        // Header images are loaded only when their URL is not blank.
        state.eventConfig.header.foreground.takeIf { it.isNotBlank() }?.let {
            foregroundToolbarEvent.load(it)
        }

        state.eventConfig.header.background.takeIf { it.isNotBlank() }?.let {
            backgroundToolbarEvent.load(it)
        }

        // Keeps up to three pages on each side of the current one alive.
        eventPager.offscreenPageLimit = 3
        eventPager.adapter = FragmentTitlePagerAdapter(fragmentList, supportFragmentManager)
        eventIndicator.setViewPager(eventPager)
        eventPager.currentItem = 0
        // Selecting a tab re-tags the page; the listener goes on the tab strip after setViewPager
        // has linked it to the pager.
        eventIndicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                tagPage()
            }
        })
        eventHomeLayout.visible()
        loadingLayout.gone()
    }


    /**
     * Both layouts are hidden, so only the toast with the failure message is shown.
     */
    override fun renderError(state: EventHomeState.Error) {
        eventHomeLayout.gone()
        loadingLayout.gone()
        Toast.makeText(this, state.reason.message, Toast.LENGTH_SHORT).show()
    }

    override fun renderLoading(state: EventHomeState.Loading) {
        eventHomeLayout.gone()
        loadingLayout.visible()
    }
}
