package app.detail.mapper;

import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramPartServer$DetailProgramSeasonPartServer;
import detail.DetailProgramSeasonPart;

public final class SeasonPartMapper implements l {
    @Override
    public final Object invoke(Object input) {
        DetailProgramPartServer$DetailProgramSeasonPartServer detailProgramPartServer$DetailProgramSeasonPartServer = (DetailProgramPartServer$DetailProgramSeasonPartServer) input;
        if (detailProgramPartServer$DetailProgramSeasonPartServer == null) {
            return null;
        }
        Integer number = detailProgramPartServer$DetailProgramSeasonPartServer.number;
        // The season number is required. totalEpisode passes through and may be null.
        if (number != null) {
            return new DetailProgramSeasonPart(number, detailProgramPartServer$DetailProgramSeasonPartServer.totalEpisode);
        }
        return null;
    }
}
