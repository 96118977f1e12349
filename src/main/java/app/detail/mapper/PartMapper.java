package app.detail.mapper;

import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramPartServer;
import detail.DetailProgramSeasonNumber;
import detail.DetailProgramEpisodeNumber;
import kotlin.NoWhenBranchMatchedException;

public final class PartMapper implements l {
    @Override
    public final Object invoke(Object input) {
        DetailProgramPartServer part = (DetailProgramPartServer) input;
        if (part == null) {
            return null;
        }
        // An episode part maps to DetailProgramEpisodeNumber and a season part to
        // DetailProgramSeasonNumber. Either one yields null when its number is missing.
        if (part instanceof DetailProgramPartServer.DetailProgramEpisodePartServer) {
            Integer episodeNumber = ((DetailProgramPartServer.DetailProgramEpisodePartServer) part).getNumber();
            if (episodeNumber == null) {
                return null;
            }
            return new DetailProgramEpisodeNumber(episodeNumber);
        } else if (part instanceof DetailProgramPartServer.DetailProgramSeasonPartServer) {
            Integer seasonNumber = ((DetailProgramPartServer.DetailProgramSeasonPartServer) part).getNumber();
            if (seasonNumber != null) {
                return new DetailProgramSeasonNumber(seasonNumber);
            }
            return null;
        } else {
            // Any other DetailProgramPartServer subtype throws rather than returning null, so a new
            // subtype needs its own branch here.
            throw new NoWhenBranchMatchedException();
        }
    }
}
