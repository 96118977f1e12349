/*
 * Chooses the default sub-navigation tab from the hour of the given date-time.
 */
package app.tvgrid2

import state.SubNavNow
import state.SubNavFirstPart
import state.SubNavSelection
import java.time.LocalDateTime

class TvGridSubNavSelector : (LocalDateTime) -> SubNavSelection {

    override operator fun invoke(currentZonedDateTime: LocalDateTime): SubNavSelection {

        // Les femmes, de 13h à 18h
        if (currentZonedDateTime.hour >= 13 && currentZonedDateTime.hour < 18) {
            return SubNavNow
        }

        // default : male
        return SubNavFirstPart

    }

}
