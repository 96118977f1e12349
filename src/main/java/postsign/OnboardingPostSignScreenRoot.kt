package postsign

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ads.PianoPageTracker
import com.ldf.tele7.domain.model.SigningFlow
import onboarding5.OnboardingAutoScrollEffect
import onboarding5.OnboardingLoadingEffect
import onboarding5.OnboardingPageTrackingEffect
import onboarding5.OnboardingPagerContent
import onboarding5.OnboardingViewModel

/**
 * The post sign-up's pages, moved on by the view model only, each tracked as it shows. The sign-in
 * flow starts the personalize loading from its view model; the other flows start it here. A scroll
 * runs to its end: reaching the last page stops the auto-scroll without cancelling it.
 */
@Composable
fun OnboardingPostSignScreenRoot(viewModel: OnboardingViewModel) {
    val pagerState = rememberPagerState { viewModel.pageCount }
    if (viewModel.signingFlow != SigningFlow.ONBOARDING_LOGIN) {
        LaunchedEffect(pagerState, viewModel) { OnboardingLoadingEffect(viewModel).run() }
    }
    val analytics = remember(viewModel) { PianoPageTracker(viewModel.pianoTracking) }
    LaunchedEffect(pagerState, viewModel) { OnboardingPageTrackingEffect(pagerState, viewModel, analytics).run() }
    LaunchedEffect(pagerState, viewModel) {
        viewModel.autoScroll.collect { if (it) OnboardingAutoScrollEffect(pagerState).run() }
    }
    HorizontalPager(pagerState, Modifier.fillMaxSize(), userScrollEnabled = false) { page ->
        with(OnboardingPagerContent) { OnboardingPage(page) }
    }
}
