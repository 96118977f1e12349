/*
 * Converts a MenuServer into a domain Menu, copying the hidden flag, id, name, priority, route and
 * template unchanged, with no checks or defaults.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.Menu
import com.ldf.tele7.network.model.appconfig.MenuServer

class MenuMapper : (MenuServer) -> Menu {
    override fun invoke(menuServer: MenuServer): Menu {
        return Menu(
            hidden = menuServer.hidden,
            id = menuServer.id,
            name = menuServer.name,
            priority = menuServer.priority,
            route = menuServer.route,
            template = menuServer.template)
    }
}
