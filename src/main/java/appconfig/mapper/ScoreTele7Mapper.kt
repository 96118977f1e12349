/*
 * Converts a ScoreTele7Server into a domain ScoreTele7 by copying its label and score unchanged.
 */
package appconfig.mapper

import com.ldf.tele7.domain.model.appconfig.ScoreTele7
import com.ldf.tele7.network.model.appconfig.ScoreTele7Server

class ScoreTele7Mapper : (ScoreTele7Server) -> ScoreTele7 {
    override fun invoke(scoreTele7Server: ScoreTele7Server): ScoreTele7 {
        return ScoreTele7(
            label = scoreTele7Server.label,
            score = scoreTele7Server.score
        )
    }
}
