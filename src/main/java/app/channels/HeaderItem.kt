/*
 * Draws the content of a list header row, chosen by an integer source. Source 0 shows the resume
 * title as a label with top padding, and any other value shows the search label as a section
 * label. Both branches read from the same ui data object.
 */
package app.channels

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.ThemeColorsProvider
import app.ui.common.SectionLabel
import app.ui.common.dimensionResource
import app.di.executors2.AppUtils
import com.ldf.tele7.R

internal class HeaderItem(private val data: OnboardingChannelFavouriteUiData, private val source: Int) :
    Function3<LazyItemScope, Composer?, Int?, Unit> {

    override fun invoke(
        lazyItemScope: LazyItemScope,
        composer: Composer?,
        changed: Int?
    ) {

        when (this.source) {

            0 -> {

                val text = data.resume.title
                // The colour comes from the composition-local theme, so this branch must run
                // inside a composition.
                val textColor = ThemeColorsProvider.LocalThemeColors.current.contrastHighest
                val topPadding = dimensionResource(id = R.dimen.activity_location_wording_height)
                AppUtils.renderTextLabel(Modifier.padding(top=topPadding), text, textColor, null, 0, 0, composer, 0, 56)

            }

            else -> { SectionLabel(data.search.label, composer, 0) }
        }
    }
}
