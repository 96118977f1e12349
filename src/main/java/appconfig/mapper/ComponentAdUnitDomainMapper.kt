/*
 * Copies a server component ad unit's position, ad unit and format into the domain ComponentAdUnit
 * unchanged; AdUnitsDomainMapper uses it for the homeThisEvening slot.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.ComponentAdUnit
import com.ldf.tele7.network.model.appconfig.ComponentAdUnitServer

class ComponentAdUnitDomainMapper :
    (ComponentAdUnitServer) -> ComponentAdUnit {

    override fun invoke(componentAdUnitServer: ComponentAdUnitServer): ComponentAdUnit {
        return ComponentAdUnit(
            position = componentAdUnitServer.position,
            adUnit = componentAdUnitServer.adUnit,
            format = componentAdUnitServer.format,
        )
    }
}
