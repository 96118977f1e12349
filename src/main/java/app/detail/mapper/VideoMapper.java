/*
 * Reduces a server video record to its Dailymotion id, returning null for a null record; the id
 * itself is passed on unchecked and may be null.
 */
package app.detail.mapper;

import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramVideoServer;

public final class VideoMapper implements l {
    @Override
    public final Object invoke(Object input) {
        DetailProgramVideoServer detailProgramVideoServer = (DetailProgramVideoServer) input;
        if (detailProgramVideoServer != null) {
            return detailProgramVideoServer.getDailymotionId();
        }
        return null;
    }
}
