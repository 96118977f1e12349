/*
 * Converts a GridFilterServer into a domain GridFilter, copying its id, name and requiredLogin
 * flag unchanged, with no checks or defaults.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.GridFilter
import com.ldf.tele7.network.model.appconfig.GridFilterServer

class GridFilterMapper : (GridFilterServer) -> GridFilter {
    override fun invoke(gridFilterServer: GridFilterServer): GridFilter {
        return GridFilter(
            id = gridFilterServer.id,
            name = gridFilterServer.name,
            requiredLogin = gridFilterServer.requiredLogin
        )
    }
}
