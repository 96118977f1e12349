/*
 * Converts a ScreenAdUnitServer into a domain ScreenAdUnit. It copies two groups of settings
 * unchanged: the first ad unit with its format and position, and the occurrence value with its own
 * ad unit and format. Nothing is checked or defaulted.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.ScreenAdUnit
import com.ldf.tele7.network.model.appconfig.ScreenAdUnitServer

class ScreenAdUnitMapper : (ScreenAdUnitServer) -> ScreenAdUnit {
    override fun invoke(screenAdUnitServer: ScreenAdUnitServer): ScreenAdUnit {
        return ScreenAdUnit(
            firstAdUnit = screenAdUnitServer.firstAdUnit,
            firstFormat = screenAdUnitServer.firstFormat,
            firstPosition = screenAdUnitServer.firstPosition,
            occurrence = screenAdUnitServer.occurrence,
            occurrenceAdUnit = screenAdUnitServer.occurrenceAdUnit,
            occurrenceFormat = screenAdUnitServer.occurrenceFormat
        )
    }
}
