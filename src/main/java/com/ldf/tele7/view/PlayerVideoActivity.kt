/*
 * Plays one Dailymotion video under a toolbar and sends playback and ad events to the app's
 * tracking helper. onCreate inflates the layout, attaches the player event listener, then calls
 * handleIntent to copy the intent extras into fields and load the video, and only then builds the
 * toolbar, so the title field is already set when the toolbar title is written. The listener reads
 * those same fields later, when play events arrive, to choose which tracking events to send. The
 * player follows the activity's pause and resume, and is released and destroyed both in finish and
 * in onDestroy.
 */
package com.ldf.tele7.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.dailymotion.android.player.sdk.PlayerWebView
import com.dailymotion.android.player.sdk.events.AdEndEvent
import com.dailymotion.android.player.sdk.events.AdPauseEvent
import com.dailymotion.android.player.sdk.events.AdPlayEvent
import com.dailymotion.android.player.sdk.events.EndEvent
import com.dailymotion.android.player.sdk.events.PauseEvent
import com.dailymotion.android.player.sdk.events.PlayEvent
import com.google.android.material.appbar.AppBarLayout
import com.ldf.conf.DataURL
import com.ldf.conf.DfpManager
import com.ldf.conf.TagHelper
import com.ldf.tele7.dao.mobile.WoozaData
import com.ldf.tele7.manager.DataManager
import com.ldf.tele7.master.MasterFragActivity
import com.ldf.tele7.utils.SecurityUtils

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class PlayerVideoActivity : MasterFragActivity() {

    private var mCoordinatorLayout: CoordinatorLayout? = null
    private var mToolbar: Toolbar? = null
    /**
     * Set from the "title" extra; when null, the toolbar shows the app name instead, and the null
     * is still passed to the play tracking call.
     */
    private var title: String? = null
    private var idChaine: String? = null
    private var idDiffusion: String? = null
    private var idEmission: String? = null
    private var id: String? = null
    /**
     * Starts empty, but handleIntent replaces it with the "type" extra, which may be null; only
     * "BandeAnnonce", "News" and "Zapping" send extra events on play.
     */
    private var typeVideo: String? = ""
    /**
     * Passed to both the video play and the ad play tracking calls.
     */
    private var readFrom: String? = null
    /**
     * Nullable so onDestroy can drop it; every use goes through ?. so any call after onDestroy
     * does nothing.
     */
    private var mPlayerView: PlayerWebView? = null

    /**
     * Get tag VAST by the datamanager type device : tv / mobile / tablet
     *
     * @return DFP Tag
     */
    private val tagVideo: String?
        get() {

            val tag: String?
            if (DataManager.getInstance(this).isMobile)
                tag = DfpManager.listTagMob["preroll." + typeVideo + "." + PlayerVideoActivity::class.java.name]
                    ?.replace("[referrer_url]", "android_tele7_mobile")
            else if (DataManager.getInstance(this).isGoogleTv)
                tag = DfpManager.listTagGTV["preroll." + typeVideo + "." + PlayerVideoActivity::class.java.name]
                    ?.replace("[referrer_url]", "android_tele7_gtv")
            else
                tag = DfpManager.listTagTab["preroll." + typeVideo + "." + PlayerVideoActivity::class.java.name]
                    ?.replace("[referrer_url]", "android_tele7_tablette")

            return if (null != tag) tag.replace("[timestamp]", Date().time.toString()) else null

        }

    /**
     * @param woozaData : WoozaData of the video
     */
    private fun getWowzaUrl(woozaData: WoozaData): String? {
        try {
            if (woozaData.isWoozaTokenized) {
                // Get the actual timestamp minus 10 min
                var expireDate = Calendar.getInstance(TimeZone.getTimeZone("GMT+1:00")).time
                val timestamp = (expireDate.time / 1000).toInt() - 10 * 60

                val link = (woozaData.woozaHost + "/" + woozaData.woozaPath).replace("mp4:", "amlst:").replace("sd-", "").replace(".mp4", "")

                val path = link.replace("/chunklist.m3u8", "")
                // We generate the link for expiration at 30 min : start timestamp + 1800
                val date = timestamp + 1800

                val woozaHash = SecurityUtils.hashSHA256("$path?WOWZA_SHARED_SECRET&wowzatokenendtime=$date&wowzatokenstarttime=$timestamp")

                // Trim the hash and make it URL-safe
                return DataURL.WOOZA_DOMAIN + "/" + link.replace("chunklist.m3u8", "playlist.m3u8") + "?wowzatokenendtime=" + date + "&wowzatokenstarttime=" + timestamp + "&wowzatokenhash=" + woozaHash.trim { it <= ' ' }
                        .replace("/", "_").replace("+", "-") + "&file=.m3u8"
            }
            return woozaData.woozaHost + "/" + woozaData.woozaPath
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


    /**
     * Reads the intent extras and loads the video in the player
     */
    private fun handleIntent() {
        // Extras may be absent, in which case every field below becomes null.
        val mExtras = intent.extras
        title = mExtras?.getString("title")
        typeVideo = mExtras?.getString("type")
        idDiffusion = mExtras?.getString("idDiffusion")
        idEmission = mExtras?.getString("idEmission")
        idChaine = mExtras?.getString("idChaine")
        id = mExtras?.getString("id")
        readFrom = mExtras?.getString("readFrom")
        // The video id is read from the intent under extraKeyDailymotionId, not from mExtras, and
        // passed to load in a one-entry map under the key "video"; a missing extra puts a null
        // value in that map.
        mPlayerView?.load(mapOf("video" to intent.getStringExtra(extraKeyDailymotionId)))
        mPlayerView?.showControls(true)
    }

    override fun finish() {
        super.finish()
        // Teardown runs as soon as finish is requested, and onDestroy repeats it. The stop page is
        // pushed on each finish call, which comes from the up button or the player's EndEvent.
        mPlayerView?.release()
        mPlayerView?.destroy()
        TagHelper.getInstance(this@PlayerVideoActivity).pushATVideoStopPage()
    }

    /**
     * Methods to the actionBar, put title on the action bar
     */
    private fun initActionBar() {
        // The layout must contain this id as a Toolbar; otherwise the cast throws.
        mToolbar = findViewById<View>(R.id.jwplayer_toolbar) as Toolbar
        setSupportActionBar(mToolbar)
        if (null != supportActionBar) {
            supportActionBar!!.setDisplayShowCustomEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setHomeButtonEnabled(true)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            // Runs only when an action bar was installed, after the built-in title was hidden
            // above.
            initActionBarTitle()
        }
    }

    private fun initActionBarTitle() {
        if (null != supportActionBar) {
            // Falls back to app_name when no title extra was given; the text goes into the
            // toolbar's own TextView because the built-in title is turned off.
            val toolbarTitle = title ?: resources.getString(R.string.app_name)
            val v = mToolbar?.findViewById<View>(R.id.jwplayer_toolbar_title)
            if (v is TextView) {
                v.text = toolbarTitle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_jwplayerview)

        mPlayerView = findViewById(R.id.dailymotionPlayer)
        // Each player event maps to one tracking call, except EndEvent, which closes the activity
        // once the video ends.
        mPlayerView?.setEventListener { event ->
            when(event) {
                is AdEndEvent -> {
                    TagHelper.getInstance(this@PlayerVideoActivity).pushATPubVideoStopPage()
                }
                is AdPauseEvent -> {
                    TagHelper.getInstance(this@PlayerVideoActivity).pushATPubVideoPausePage()
                }
                is AdPlayEvent -> {
                    TagHelper.getInstance(this@PlayerVideoActivity).pushATPubVideoPlayPage(readFrom)
                }
                is EndEvent -> {
                    finish()
                }
                is PauseEvent -> {
                    TagHelper.getInstance(this@PlayerVideoActivity).pushATVideoPausePage()
                }
                is PlayEvent -> {
                    // Every PlayEvent pushes the play page first; typeVideo then picks a further
                    // analytics event and Adjust event, and any other type, null included, sends
                    // nothing more.
                    TagHelper.getInstance(this@PlayerVideoActivity).pushATVideoPlayPage(title, 10, readFrom)

                    when (typeVideo) {
                        // BandeAnnonce
                        "BandeAnnonce" -> {
                            val params = Bundle()
                            params.putString("idDiffusion", idDiffusion)
                            params.putString("idEmission", idEmission)
                            params.putString("idChaine", idChaine)
                            TagHelper.getInstance(this@PlayerVideoActivity).pushEvent(
                                "Video",
                                idChaine, idEmission, idDiffusion,
                                null,
                                null,
                                intent.getStringExtra("titre"),
                                "bandeannonce", "lecture_bande_annonce")
                            TagHelper.getInstance(this@PlayerVideoActivity).pushAdjustEvent("lecture_bande_annonce")
                        }

                        // News
                        "News" -> {
                            val newsParams = Bundle()
                            newsParams.putString("id", id)
                            // Unlike the trailer case, the channel, show and broadcast arguments
                            // are null and only id is sent.
                            TagHelper.getInstance(this@PlayerVideoActivity).pushEvent(
                                "Video",
                                null,
                                null,
                                null,
                                id,
                                null,
                                intent.getStringExtra("titre"),
                                "news", "lecture_news_video")
                            TagHelper.getInstance(this@PlayerVideoActivity).pushAdjustEvent("lecture_news_video")
                        }

                        // Zapping
                        "Zapping" -> {
                            val params = Bundle()
                            params.putString("id", id)

                            // Same argument layout as the News case, with a zapping category and
                            // action.
                            TagHelper.getInstance(this@PlayerVideoActivity).pushEvent(
                                "Video",
                                null,
                                null,
                                null,
                                id,
                                null,
                                intent.getStringExtra("titre"),
                                "zapping", "lecture_zapping")
                            TagHelper.getInstance(this@PlayerVideoActivity).pushAdjustEvent("lecture_zapping")
                        }
                    }
                }
            }
        }

        // onFullscreen uses this layout to switch system-window fitting.
        mCoordinatorLayout = findViewById(R.id.activity_jwplayerview)
        //On handle the intent for retreve the extra passe (first: the action bar shows its title)
        handleIntent()
        //Init actionBar with title
        initActionBar()
    }

    override fun onDestroy() {
        // Teardown happens before super.onDestroy; the field is then nulled so that later
        // lifecycle or listener calls reach nothing. The AT trackers are removed last.
        mPlayerView?.release()
        mPlayerView?.destroy()
        mPlayerView = null
        TagHelper.getInstance(this@PlayerVideoActivity).removeATTrackers()
        super.onDestroy()
    }

    /**
     * With true, the layout stops fitting system windows and the app bar collapses with animation;
     * false restores both. The app bar lookup may return null, which is skipped.
     */
    fun onFullscreen(fullscreen: Boolean) {
        mCoordinatorLayout?.fitsSystemWindows = !fullscreen

        val appBar = findViewById<AppBarLayout>(R.id.appbar)
        appBar?.setExpanded(!fullscreen, true)

        mCoordinatorLayout?.fitsSystemWindows = !fullscreen
    }

    /** The system bars come back with the media controller (ima.CustomMediaController)... */
    fun showSystemUI() {
        // Layout flags only: content is laid out as if the bars were hidden, but the bars stay
        // visible.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /** ...and go with it, for a full-screen picture. */
    fun hideSystemUI() {
        // Adds hide-navigation, fullscreen and immersive to the layout flags; with immersive, the
        // bars stay hidden until the user swipes from a screen edge.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // The up arrow enabled in initActionBar closes the player through finish.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // The player is paused before the activity and resumed after it.
        mPlayerView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPlayerView?.onResume()
    }

    companion object {
        /**
         * Intent extra key for the Dailymotion video id that handleIntent loads.
         */
        const val extraKeyDailymotionId = "dailymotionId"
    }
}
