/*
 * Lays out the account bookmarks card: a programs button showing its count, recent favourite
 * programs when any exist, a divider, then an articles button showing its count.
 */
package app.ui2

import app.account.AccountViewModel
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.ldf.tele7.R
import components.ActionButton
import components.ProgramList
import theme.LocalThemeColors

/**
 * Returns a ColumnScope lambda, so string lookups and remember run only when the caller composes
 * it; remember keyed on viewModel rebuilds each callback only when the view model changes.
 */
fun AccountBookmarksCard(
    programsCount: Int,
    viewModel: AccountViewModel,
    lastFavouritePrograms: ArrayList<*>,
    articlesCount: Int
): @Composable ColumnScope.() -> Unit = {
    val formattedText = stringResource(R.string.account_bookmarks_programs, programsCount)
    val onClickCallback = remember(viewModel) { AccountClickAction(viewModel, 1) }
    ActionButton(formattedText, onClickCallback)

    if (lastFavouritePrograms.isNotEmpty()) {
        // Skipped for an empty list, which leaves the programs button directly above the divider.
        ProgramList(lastFavouritePrograms, viewModel)
    }

    Divider(
        color = Color(LocalThemeColors.current.contrastLowest.toULong()),
        thickness = dimensionResource(R.dimen.menu_divider_thickness)
    )

    val links = stringResource(R.string.account_bookmarks_articles, articlesCount)
    val linksCallback = remember(viewModel) { AccountClickAction(viewModel, 2) }
    ActionButton(links, linksCallback)
}
