package app.ui2

import app.account.AccountViewModel
import com.ldf.tele7.R

/** The account's bookmark buttons: kind 1 opens the bookmarked programs, kind 2 the saved articles. */
class AccountClickAction(private val viewModel: AccountViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        viewModel.modalNavigator.navigate(if (kind == 1) R.id.accountFavouritePrograms else R.id.accountBookmarkArticles)
    }
}
