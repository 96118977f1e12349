/*
 * Success account UI state: menu entries, version, nullable user, two counts and favorite
 * programs.
 */
package app.account2

data class AccountSuccess(
    val menu: List<AccountMenuEntryUi>,
    val version: String,
    val user: AccountUserUi?,
    val articlesCount: Int,
    val programsCount: Int,
    val lastThreeFavoriteProgram: List<AccountProgramUi>
) : AccountUiState
