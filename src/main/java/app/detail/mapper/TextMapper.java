/*
 * Maps a server text block to a DetailProgramText, returning null when the record, its text or its
 * order is missing.
 */
package app.detail.mapper;

import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramTextServer;
import detail.DetailProgramText;

public final class TextMapper implements l {
    @Override
    public final Object invoke(Object input) {
        DetailProgramTextServer detailProgramTextServer = (DetailProgramTextServer) input;
        if (detailProgramTextServer == null) {
            return null;
        }
        String text = detailProgramTextServer.getText();
        // Both text and order are required; the order is what SortComparator modes 1 and 2
        // compare.
        if (text == null || detailProgramTextServer.getOrder() == null) {
            return null;
        }
        return new DetailProgramText(text, detailProgramTextServer.getOrder());
    }
}
