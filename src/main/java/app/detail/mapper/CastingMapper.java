/*
 * Converts a server casting record into a DetailProgramCasting, copying names, order, role and
 * type as they are, or returns null for a null record.
 */
package app.detail.mapper;

import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramCastingServer;
import detail.DetailProgramCasting;

public final class CastingMapper implements l {
    @Override
    public final Object invoke(Object input) {
        DetailProgramCastingServer detailProgramCastingServer = (DetailProgramCastingServer) input;
        // Only a record missing both names is dropped; one with just a first or just a last name
        // still maps, the other staying null.
        if (detailProgramCastingServer == null || (detailProgramCastingServer.getFirstName() == null && detailProgramCastingServer.getLastName() == null)) {
            return null;
        }
        return new DetailProgramCasting(detailProgramCastingServer.getFirstName(), detailProgramCastingServer.getLastName(), detailProgramCastingServer.getOrder(), detailProgramCastingServer.getRole(), detailProgramCastingServer.getType());
    }
}
