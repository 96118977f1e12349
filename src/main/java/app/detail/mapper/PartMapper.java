package app.detail.mapper;

import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramPartServer$DetailProgramEpisodePartServer;
import com.ldf.tele7.network.model.detailprogram.DetailProgramPartServer$DetailProgramSeasonPartServer;
import detail.DetailProgramStaffRole;
import detail.DetailProgramStaffRoleB;
import errors.BlockException;
import parts.ProgramPartServer;

public final class PartMapper implements l {
    @Override
    public final Object invoke(Object input) {
        ProgramPartServer part = (ProgramPartServer) input;
        if (part == null) {
            return null;
        }
        // An episode part maps to DetailProgramStaffRoleB and a season part to
        // DetailProgramStaffRole. Either one yields null when its number is missing.
        if (part instanceof DetailProgramPartServer$DetailProgramEpisodePartServer) {
            Integer episodeNumber = ((DetailProgramPartServer$DetailProgramEpisodePartServer) part).number;
            if (episodeNumber == null) {
                return null;
            }
            return new DetailProgramStaffRoleB(episodeNumber);
        } else if (part instanceof DetailProgramPartServer$DetailProgramSeasonPartServer) {
            Integer seasonNumber = ((DetailProgramPartServer$DetailProgramSeasonPartServer) part).number;
            if (seasonNumber != null) {
                return new DetailProgramStaffRole(seasonNumber);
            }
            return null;
        } else {
            // Any other ProgramPartServer subtype throws rather than returning null, so a new
            // subtype needs its own branch here.
            throw new BlockException(0);
        }
    }
}
