/*
 * Maps a server season part to a DetailProgramSeasonPart carrying its number and total episode
 * count.
 */
package app.detail.mapper;

import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramPartServer;
import detail.DetailProgramSeasonPart;

public final class SeasonPartMapper implements l {
    @Override
    public final Object invoke(Object input) {
        DetailProgramPartServer.DetailProgramSeasonPartServer seasonPartServer = (DetailProgramPartServer.DetailProgramSeasonPartServer) input;
        if (seasonPartServer == null) {
            return null;
        }
        Integer number = seasonPartServer.getNumber();
        // The season number is required; the total episode count is copied even when null.
        if (number != null) {
            return new DetailProgramSeasonPart(number, seasonPartServer.getTotalEpisode());
        }
        return null;
    }
}
