/*
 * The main screen: it sets up the system bars, starts the ad SDKs and loads an interstitial. It
 * drives a bottom bar from the NavHostFragment's NavController and passes destination changes and
 * deep-link selections to UiViewModel. It also shows an unread badge and hands incoming intent
 * URIs to MainViewModel. Order matters in onCreate: enableEdgeToEdge runs before super.onCreate,
 * and mainViewModel is touched before the ad SDKs start. The NavController must exist before the
 * navigator and the destination listeners are attached.
 */
package com.ldf.tele7.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import callbacks.FlowCallback
import com.batch.android.Batch
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ldf.tele7.R
import com.ogury.sdk.Ogury
import com.ogury.sdk.OguryConfiguration
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.Navigator
import app.ui.support.ComposeHelpers
import viewmodel.UiViewModel

@AndroidEntryPoint
class MainActivity : BaseBindingActivity<ActivityMainBinding>(ActivityMainBindingInflater), FlowCallback {

  val mainViewModel: MainViewModel by viewModels()
  val uiViewModel: UiViewModel by viewModels()

  @Inject
  lateinit var navigator: Navigator

  var interstitialAd: InterstitialAd? = null

  private val bottomNavigation by lazy {
    binding.bottomNavigationView
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Edge-to-edge is turned on only under gesture navigation. Both bars then get the same dark
    // style and color; otherwise the default bars stay.
    if (ComposeHelpers.isGestureNavigationEnabled(this)) enableEdgeToEdge(
      statusBarStyle = SystemBarStyle.dark(getColor(R.color.system_bar_background)),
      navigationBarStyle = SystemBarStyle.dark(getColor(R.color.system_bar_background))
    )

    super.onCreate(savedInstanceState)

    val controller = WindowInsetsControllerCompat(window, binding.root)
    // The status bar icon shade comes from a boolean resource, so it can change with resource
    // qualifiers such as night mode.
    controller.isAppearanceLightStatusBars = resources.getBoolean(R.bool.use_light_status_bar)

    // creates the view model before the ad SDKs start
    mainViewModel

    MobileAds.initialize(this)

    // amazon ads
    try {
      // The isInitialized check means registration runs only once per process, even when the
      // activity is recreated. An IllegalArgumentException thrown here is caught and dropped, so
      // the rest of onCreate still runs.
      if (!AdRegistration.isInitialized()) AdRegistration.getInstance(
        /* appKey = */ "AMAZON_APP_KEY",
        /* context = */ this
      ).also {
        // Amazon ads are set to work through Google Ad Manager, with the custom MRAID policy.
        AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.GOOGLE_AD_MANAGER))
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
        AdRegistration.enableLogging(true)
        AdRegistration.enableTesting(true)
      }
    } catch (e: IllegalArgumentException) {
    }

    // ogury
    val oguryAssetKey = "OGY-XXXXXXXXXXXX"
    Ogury.start(OguryConfiguration.Builder(this, oguryAssetKey).build())

    // the interstitial: its request is built, then loaded here (onRequestReady)
    lifecycleScope.launch { InterstitialAdLoader(mainViewModel, this@MainActivity, false)() }

    mainViewModel.initCollectUiData(this)

    val navController: NavController =
      binding.fragmentContainerView
        .getFragment<NavHostFragment>()
        .navController

    bottomNavigation.setupWithNavController(navController)
    // This replaces the item listener set by setupWithNavController. Tapping the item of the
    // current destination returns false and does not navigate, so reselecting a tab never stacks a
    // second copy of the same destination.
    bottomNavigation.setOnItemSelectedListener { menuItem ->
      if (navController.currentDestination?.id != menuItem.itemId) {
        NavigationUI.onNavDestinationSelected(menuItem, navController)
      } else {
        false
      }
    }

    // For example, a destination whose id is not a menu item, such as a detail screen, hides the
    // bar; going back to a tab destination shows it again.
    navController.addOnDestinationChangedListener { _, destination, _ ->
      // the bar is only shown on destinations of its own menu
      bottomNavigation.isVisible = bottomNavigation.menu.findItem(destination.id) != null
    }

    // The navigator gets this activity and the live NavController, so it has to come after the
    // controller is looked up.
    navigator.attach(this, navController)
    navController.addOnDestinationChangedListener { _, destination, _ ->
      uiViewModel.onDestinationChanged(destination)
    }

    lifecycleScope.launch {
      // collectLatest cancels the handling of a previous destination if a new one arrives before
      // it ends. The NavController is fetched again for each emission.
      uiViewModel.deepLinkSelectionFlow.collectLatest { destination ->
        uiViewModel.selectDestination(
          binding.fragmentContainerView.getFragment<NavHostFragment>().navController,
          destination
        )
      }
    }
    lifecycleScope.launch {
      // The badge on menuContentLibrary is created at the first emission, then only shown or
      // hidden as the unread flag changes.
      mainViewModel.contentLibraryUnreadFlow.collect { unread ->
        val badge = bottomNavigation.getOrCreateBadge(R.id.menuContentLibrary)
        badge.isVisible = unread
      }
    }
  }

  /** Loads the interstitial; a loaded one is kept on the activity or shown (InterstitialLoadCallback). */
  override fun onRequestReady(adUnitId: String, request: AdManagerAdRequest, isLoading: Boolean) {
    // The load result goes to InterstitialLoadCallback, which gets this activity.
    InterstitialAd.load(this, adUnitId, request, InterstitialLoadCallback(this))
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    // Batch sees every new intent; the URI step runs only when the intent carries data, with
    // fromBackground set to false.
    Batch.onNewIntent(this, intent)
    intent.data?.let { handleUri(fromBackground = false, it) }
  }

  fun handleUri(
    fromBackground: Boolean,
    uri: Uri
  ) {
    // Inside with(mainViewModel), the three-argument handleUri call resolves to the view model's
    // method, not to this two-argument one, so this method does not call itself.
    with(mainViewModel) {
      val navController = binding.fragmentContainerView
        .getFragment<NavHostFragment>()
        .navController
      handleUri(fromBackground, navController, uri)
    }
  }
}
