/*
 * Converts a ForceUpdateServer into the domain ForceUpdate, copying title and subtitle and reading
 * the minimum version from the nested android section.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.ForceUpdate
import com.ldf.tele7.network.model.appconfig.ForceUpdateServer

class ForceUpdateMapper : (ForceUpdateServer) -> ForceUpdate {
    override fun invoke(forceUpdateServer: ForceUpdateServer): ForceUpdate {
        return ForceUpdate(
            androidMinVersion = forceUpdateServer.android.minVersion,
            subtitle = forceUpdateServer.subtitle,
            title = forceUpdateServer.title
        )
    }
}
