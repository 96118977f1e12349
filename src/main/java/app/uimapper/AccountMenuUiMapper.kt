/*
 * Maps each MenuSection to an AccountMenuEntryUi tagged with the section's name, with its title
 * resolved from resources and its entries converted by AccountMenuEntriesUiMapper. The output
 * keeps the section order.
 */
package app.uimapper

import app.account2.AccountMenuEntryUi
import app.menu.MenuSection
import app.menu.MenuSectionEntry
import com.ldf.tele7.domain.model.appconfig.AppConfig
import resources.ResourcesProvider

/**
 * Convertit chaque menu et ses entrées en éléments UI.
 */
class AccountMenuUiMapper(private val accountMenuEntryUiMapper: AccountMenuEntriesUiMapper,
    private val resourcesProvider: ResourcesProvider
) : (AppConfig?, List<MenuSection>) -> List<AccountMenuEntryUi> {

    fun mapMenu(
        config: AppConfig?,
        menuList: List<MenuSection>,
    ): List<AccountMenuEntryUi> {
        // The entries cast is unchecked, so an element of another type fails only later, in the
        // else branch of mapEntries.
        return menuList.map { menuItem ->
            AccountMenuEntryUi(
                tag = menuItem.name, title = resourcesProvider.getString(menuItem.titleRes),
                menuItems = accountMenuEntryUiMapper.mapEntries(config, menuItem.entries as List<MenuSectionEntry>)
            )
        }
    }

    override fun invoke(config: AppConfig?, menuList: List<MenuSection>): List<AccountMenuEntryUi> = mapMenu(config, menuList)
}
