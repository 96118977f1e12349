package app.uimapper

import app.account2.AccountMenuEntryUi
import app.menu.MenuItem2
import app.menu.MenuItem3
import com.ldf.tele7.domain.model.appconfig.AppConfig
import resources.ResourcesProvider

/**
 * Convertit chaque menu et ses entrées en éléments UI.
 */
class AccountMenuUiMapper(private val accountMenuEntryUiMapper: AccountMenuEntriesUiMapper,
    private val resourcesProvider: ResourcesProvider
) : (AppConfig?, List<MenuItem2>) -> List<AccountMenuEntryUi> {

    fun mapMenu(
        config: AppConfig?,
        menuList: List<MenuItem2>,
    ): List<AccountMenuEntryUi> {
        // One AccountMenuEntryUi per menu, in input order; the menu name becomes its tag and
        // config passes unchanged to every entry.
        return menuList.map { menuItem ->
            AccountMenuEntryUi(
                tag = menuItem.name, title = resourcesProvider.getString(menuItem.titleRes),
                menuItems = accountMenuEntryUiMapper.mapEntries(config, menuItem.entries as List<MenuItem3>)
            )
        }
    }

    override fun invoke(config: AppConfig?, menuList: List<MenuItem2>): List<AccountMenuEntryUi> = mapMenu(config, menuList)
}
