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
 * Both click actions are remembered per view model, so recomposition reuses them; the Int values
 * are format arguments for the two labels.
 */
fun ArticleInfoCard(
    articleDate: Int,
    patronName: AccountViewModel,
    listTypeId: ArrayList<*>,
    articleTitle: Int
): @Composable ColumnScope.() -> Unit = {
    val formattedText = stringResource(R.string.account_bookmarks_programs, articleDate)
    val onClickCallback = remember(patronName) { AccountClickAction(patronName, 1) }
    ActionButton(formattedText, onClickCallback)

    if (listTypeId.isNotEmpty()) {
        // An empty list is skipped, so the divider follows the first button directly.
        ProgramList(listTypeId, patronName)
    }

    Divider(
        color = Color(LocalThemeColors.current.contrastLowest.toULong()),
        thickness = dimensionResource(R.dimen.menu_divider_thickness)
    )

    val links = stringResource(R.string.account_bookmarks_articles, articleTitle)
    val linksCallback = remember(patronName) { AccountClickAction(patronName, 2) }
    ActionButton(links, linksCallback)
}
