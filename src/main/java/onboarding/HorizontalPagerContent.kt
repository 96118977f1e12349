/*
 * Supplies the page content for a horizontal pager. Pages 0, 1 and 2 each show a different screen,
 * and each screen's callback is a remembered StateSetterFunction over its own State. Any other
 * page index renders nothing.
 */
package onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.State
import app.selrodor.SelroDorScreenState
import app.ui.common.UiHelpers
import app.ui.home.StateSetterFunction

internal class HorizontalPagerContent(
    private val stepsState: SelroDorScreenState,
    private val firstPageState: State<Any>,
    private val secondPageState: State<Any>,
    private val thirdPageState: State<Any>
) {
    @Composable
    public operator fun PagerScope.invoke(page: Int) {
        when (page) {
            // remember keeps the same setter instance across recompositions of this page.
            0 -> { UiHelpers.SelroDorScreen(private = stepsState, setStateFunction = remember { StateSetterFunction(firstPageState, 7) }) }

            1 -> { ProfileScreen(modifier = null, action = remember { StateSetterFunction(secondPageState, 8) }) }
            2 -> { UiHelpers.OnboardingSelroDorScreen(private = null, setStateFunction = remember { StateSetterFunction(thirdPageState, 9) }) }
        }
    }
       }
