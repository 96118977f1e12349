/*
 * Chooses the composable for a pager page: index 0 shows the intro, index 1 the profile screen,
 * and any other index draws nothing.
 */
package onboarding5

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import app.ui.common.ProfileScreen
import app.ui.compose2.OnboardingIntroPage

object OnboardingPagerContent {

    @Composable
    fun PagerScope.OnboardingPage(page: Int) {
        when (page) {
            0 -> OnboardingIntroPage.OnboardingIntro()

            1 -> ProfileScreen()
        }
    }
}
