/*
 * A test screen that fills UI kit components with fixed drawables and toast handlers, so each
 * component can be checked by eye and by tapping. View-based widgets sit next to Compose slots
 * that host a plain Image or Button. It also collects SplashViewModel's uiState and shows the
 * reason of each ErrorState as a toast. Nothing here navigates or stores data; every handler only
 * shows a toast or does nothing.
 */
package com.ldf.tele7.ui

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityTestUiKitMainBinding
import kotlinx.coroutines.launch
import model.ContentType
import splash.SplashViewModel

/**
 * As a Hilt entry point, this activity can get SplashViewModel from the Hilt view model factory
 * through by viewModels().
 */
@AndroidEntryPoint
  class MainTestUiKitActivity :
  BaseBindingActivity<ActivityTestUiKitMainBinding>(ActivityTestUiKitMainBinding::inflate) {

  /**
   * The view model is created lazily, at its first read in the collector at the end of onCreate.
   */
  private val viewModel: SplashViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Each card is a Compose host showing one Image. The null contentDescription marks it as
    // decorative, so accessibility services skip it.
    binding.categoryCard1.setContent { Image(painterResource(R.drawable.category_image_1), null) }
    binding.categoryCard2.setContent { Image(painterResource(R.drawable.category_image_2), null) }
    binding.categoryCard3.setContent { Image(painterResource(R.drawable.category_image_3), null) }
    binding.categoryCard4.setContent { Image(painterResource(R.drawable.category_image_4), null) }
    binding.categoryCard5.setContent { Image(painterResource(R.drawable.category_image_5), null) }
    binding.categoryCard6.setContent { Image(painterResource(R.drawable.category_image_6), null) }
    binding.categoryCard7.setContent { Image(painterResource(R.drawable.category_image_7), null) }
    binding.categoryCard8.setContent { Image(painterResource(R.drawable.category_image_8), null) }
    binding.categoryCard9.setContent { Image(painterResource(R.drawable.category_image_9), null) }
    binding.categoryCard10.setContent { Image(painterResource(R.drawable.category_image_10), null) }
    binding.categoryCard11.setContent { Image(painterResource(R.drawable.category_image_11), null) }
    // Channel cards 1 to 12 get the matching channel_logo_image drawables, one per card.
    binding.channelCard1.setContent { Image(painterResource(R.drawable.channel_logo_image_1), null) }
    binding.channelCard2.setContent { Image(painterResource(R.drawable.channel_logo_image_2), null) }
    binding.channelCard3.setContent { Image(painterResource(R.drawable.channel_logo_image_3), null) }
    binding.channelCard4.setContent { Image(painterResource(R.drawable.channel_logo_image_4), null) }
    binding.channelCard5.setContent { Image(painterResource(R.drawable.channel_logo_image_5), null) }
    binding.channelCard6.setContent { Image(painterResource(R.drawable.channel_logo_image_6), null) }
    binding.channelCard7.setContent { Image(painterResource(R.drawable.channel_logo_image_7), null) }
    binding.channelCard8.setContent { Image(painterResource(R.drawable.channel_logo_image_8), null) }
    binding.channelCard9.setContent { Image(painterResource(R.drawable.channel_logo_image_9), null) }
    binding.channelCard10.setContent { Image(painterResource(R.drawable.channel_logo_image_10), null) }
    binding.channelCard11.setContent { Image(painterResource(R.drawable.channel_logo_image_11), null) }
    binding.channelCard12.setContent { Image(painterResource(R.drawable.channel_logo_image_12), null) }

    // Premium bars 5 and 9 both show the planningpremium drawable; the other bars each have their
    // own image.
    binding.premiumBar1.setContent { Image(painterResource(R.drawable.premium_canal_plus_image), null) }
    binding.premiumBar2.setContent { Image(painterResource(R.drawable.premium_netflix_image), null) }
    binding.premiumBar3.setContent { Image(painterResource(R.drawable.premium_prime_image), null) }
    binding.premiumBar4.setContent { Image(painterResource(R.drawable.premium_orange_image), null) }
    binding.premiumBar5.setContent { Image(painterResource(R.drawable.planningpremium), null) }
    binding.premiumBar6.setContent { Image(painterResource(R.drawable.premium_canlplus_sport_image), null) }
    binding.premiumBar7.setContent { Image(painterResource(R.drawable.premium_ecole_image), null) }
    binding.premiumBar8.setContent { Image(painterResource(R.drawable.premium_disney), null) }
    binding.premiumBar9.setContent { Image(painterResource(R.drawable.planningpremium), null) }
    binding.premiumBar10.setContent { Image(painterResource(R.drawable.premium_bein_image), null) }
    binding.premiumBar11.setContent { Image(painterResource(R.drawable.premium_sfr_image), null) }
    // Rows 41 to 44 use the onboarding planning images. The planning_row_2 images go to rows 21,
    // 29, 26, 27 and 212, each by its own number, not in order.
    binding.planningRow41.setContent { Image(painterResource(R.drawable.onboarding_planning_image_1), null) }
    binding.planningRow42.setContent { Image(painterResource(R.drawable.onboarding_planning_image_2), null) }
    binding.planningRow43.setContent { Image(painterResource(R.drawable.onboarding_planning_image_3), null) }
    binding.planningRow44.setContent { Image(painterResource(R.drawable.onboarding_planning_image_4), null) }
    binding.planningRow21.setContent { Image(painterResource(R.drawable.planning_row_2_image_1), null) }
    binding.planningRow29.setContent { Image(painterResource(R.drawable.planning_row_2_image_9), null) }
    binding.planningRow26.setContent { Image(painterResource(R.drawable.planning_row_2_image_6), null) }
    binding.planningRow27.setContent { Image(painterResource(R.drawable.planning_row_2_image_7), null) }

    // planningItem1 and planningItem2 show the same toast text, so the toast alone does not tell
    // which item was tapped.
    binding.planningItem1.setOnClickListener { Toast.makeText(this, "Live record clicked", Toast.LENGTH_SHORT).show() }
    binding.planningRow1.setContent { Image(painterResource(R.drawable.planning_row_1), null) }
    binding.planningRow212.setContent { Image(painterResource(R.drawable.planning_row_2_image_12), null) }
    binding.planningRow2.setContent { Image(painterResource(R.drawable.planning_row_2), null) }
    binding.planningItem2.setOnClickListener { Toast.makeText(this, "Live record clicked", Toast.LENGTH_SHORT).show() }
    binding.planningRow3.setContent { Image(painterResource(R.drawable.planning_row_3), null) }

    // The first bar gets ARTICLE with a home handler in the second slot and null in the fourth.
    // The second bar below gets PROGRAM and swaps these, null second and a handler fourth, so the
    // two bars show both sides of those options.
    binding.bottomBar.configure(
      ContentType.ARTICLE,
      { Toast.makeText(this, "Home clicked", Toast.LENGTH_SHORT).show() },
      false,
      null,
      { Toast.makeText(this, "Recap clicked", Toast.LENGTH_SHORT).show() },
      false,
      { Toast.makeText(this, "Live clicked", Toast.LENGTH_SHORT).show() },
    )
    // A Compose Button sits next to each view-based bottom bar; it only shows a "Click" toast.
    binding.bottomBarCompose.setContent {
      Button(onClick = { Toast.makeText(this@MainTestUiKitActivity, "Click", Toast.LENGTH_SHORT).show() }) {
        Text("Click")
      }
    }

    binding.bottomBar2.configure(
      ContentType.PROGRAM,
      null,
      false,
      { Toast.makeText(this, "Click", Toast.LENGTH_SHORT).show() },
      { Toast.makeText(this, "Recap clicked", Toast.LENGTH_SHORT).show() },
      false,
      { Toast.makeText(this, "Live clicked", Toast.LENGTH_SHORT).show() },
    )
    binding.bottomBarCompose2.setContent {
      Button(onClick = { Toast.makeText(this@MainTestUiKitActivity, "Click", Toast.LENGTH_SHORT).show() }) {
        Text("Click")
      }
    }

    // The empty handler makes selecting a premium sub item do nothing on this screen.
    binding.premiumSubCard.onItemSelected = {}
    binding.planningRow4.setContent { Image(painterResource(R.drawable.planning_row_4), null) }
    binding.planningRow5.setContent { Image(painterResource(R.drawable.planning_row_5), null) }

    val card = binding.onboardingChannelCard
    // ContextCompat.getDrawable can return null; the !! throws then, and onCreate fails.
    val drawable = ContextCompat.getDrawable(card.context, R.drawable.select_logo_netflix_image)!!
    val logo = card.logo
    logo.setImageDrawable(drawable)
    // The drawable is set straight on the card's logo view, so its accessibility text is set by
    // hand here.
    logo.contentDescription = "netflix"
    // An empty listener: selection changes on this card have no effect.
    card.setOnSelectionChange {}
    binding.onboardingChannelCardCompose.setContent {
      Button(onClick = { Toast.makeText(this@MainTestUiKitActivity, "Selection change", Toast.LENGTH_SHORT).show() }) {
        Text("netflix")
      }
    }

    val card2 = binding.onboardingChannelCard2
    // This drawable comes from a literal integer id, not an R field. card2 and cartoucheCard both
    // use this id and the description "france 2".
    val drawable2 = ContextCompat.getDrawable(card2.context, 2131165519)!!
    val logo2 = card2.logo
    logo2.setImageDrawable(drawable2)
    logo2.contentDescription = "france 2"
    card2.setOnSelectionChange {}
    binding.onboardingChannelCardCompose2.setContent {
      Button(onClick = { Toast.makeText(this@MainTestUiKitActivity, "Selection change", Toast.LENGTH_SHORT).show() }) {
        Text("france 2")
      }
    }

    // Unlike the two onboarding cards, the cartouche card gets no selection listener; only its
    // Compose twin reacts to taps.
    val cartoucheCard = binding.cartoucheCard
    val drawable3 = ContextCompat.getDrawable(cartoucheCard.context, 2131165519)!!
    val logo3 = cartoucheCard.logo
    logo3.setImageDrawable(drawable3)
    logo3.contentDescription = "france 2"
    binding.cartoucheCardCompose.setContent {
      Button(onClick = { Toast.makeText(this@MainTestUiKitActivity, "Click", Toast.LENGTH_SHORT).show() }) {
        Text("france 2")
      }
    }

    // The collection runs in lifecycleScope until the activity is destroyed. Only ErrorState
    // values cause a toast; every other state is ignored.
    lifecycleScope.launch {
      viewModel.uiState.collect { state ->
        if (state is ErrorState) {
          Toast.makeText(this@MainTestUiKitActivity, state.reason, Toast.LENGTH_SHORT).show()
        }
      }
    }
  }
}
