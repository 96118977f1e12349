package postsign

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.ldf.tele7.domain.model.SigningFlow
import onboarding5.OnboardingAutoScrollEffect
import onboarding5.OnboardingLoadingEffect
import onboarding5.OnboardingPagerContent
import onboarding5.OnboardingViewModel

/**
 * The post sign-up's pages, moved on by the view model only. The sign-in flow starts the
 * personalize loading from its view model; the other flows start it here.
 */
@Composable
fun OnboardingPostSignScreenRoot(viewModel: OnboardingViewModel) {
    val pagerState = rememberPagerState { viewModel.pageCount }
    val autoScroll by viewModel.autoScroll.collectAsState()
    if (viewModel.signingFlow != SigningFlow.ONBOARDING_LOGIN) {
        LaunchedEffect(pagerState, viewModel) { OnboardingLoadingEffect(viewModel).run() }
    }
    LaunchedEffect(autoScroll) {
        if (autoScroll) OnboardingAutoScrollEffect(pagerState).run()
    }
    HorizontalPager(pagerState, Modifier.fillMaxSize(), userScrollEnabled = false) { page ->
        with(OnboardingPagerContent) { OnboardingPage(page) }
    }
}
