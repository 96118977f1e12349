package app.detail.program

import detail.DetailProgram
import detail.DetailProgramInfoKey

/**
 * The editors' notice on the detail ("Notreavis" in the server's overloads), for a signed-in user;
 * a guest gets none.
 */
class OurOpinionMapper {
    fun map(isUserConnected: Boolean, detailProgram: DetailProgram): String? =
        detailProgram.overload[DetailProgramInfoKey.OurOpinion]?.takeIf { isUserConnected }
}
