/*
 * Maps a server nationality to a DetailProgramNationality, or to null when the record, its name or
 * its order is missing.
 */
package app.detail.mapper;

import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramNationalityServer;
import detail.DetailProgramNationality;

public final class NationalityMapper implements l {
    @Override
    public final Object invoke(Object input) {
        DetailProgramNationalityServer detailProgramNationalityServer = (DetailProgramNationalityServer) input;
        if (detailProgramNationalityServer == null) {
            return null;
        }
        String name = detailProgramNationalityServer.getName();
        // Name and order are required; the adjective and combined forms are passed on even when
        // null.
        if (name == null || detailProgramNationalityServer.getOrder() == null) {
            return null;
        }
        return new DetailProgramNationality(name, detailProgramNationalityServer.getAdjectiv(), detailProgramNationalityServer.getCombinated(), detailProgramNationalityServer.getOrder());
    }
}
