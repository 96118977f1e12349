/*
 * Turns a named server overload entry into a key and value pair, keeping only three recognised
 * names.
 */
package app.detail.mapper

import com.ldf.tele7.network.model.detailprogram.DetailProgramOverloadServer
import detail.DetailProgramInfoKey

class DetailProgramOverloadMapper : (DetailProgramOverloadServer?) -> Pair<DetailProgramInfoKey, String>? {

    override fun invoke(server: DetailProgramOverloadServer?): Pair<DetailProgramInfoKey, String>? {
        return server?.run {
            // An unrecognised name or a null value returns null from invoke. The program mapper
            // then drops that entry through mapNotNull. Names are matched exactly, including case.
            Pair(
                when (name) {
                    "Notreavis" -> DetailProgramInfoKey.OurOpinion
                    "Sivousavezmanqueledebut" -> DetailProgramInfoKey.IfYouMissStart
                    "Signature" -> DetailProgramInfoKey.Signature
                    else -> return null
                }, value ?: return null
            )
        }
    }
}
