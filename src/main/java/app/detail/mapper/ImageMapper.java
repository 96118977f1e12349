package app.detail.mapper;

import app.catalog3.ImageOrientation;
import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramImageServer;
import detail.DetailProgramImage;

public final class ImageMapper implements l {
    @Override
    public final Object invoke(Object input) {
        ImageOrientation imageOrientation;
        DetailProgramImageServer detailProgramImageServer = (DetailProgramImageServer) input;
        if (detailProgramImageServer != null) {
            String orientation = detailProgramImageServer.getOrientation();
            // An image without an orientation yields null, even when it has a URL.
            if (orientation != null) {
                String url = detailProgramImageServer.getUrl();
                // Matching is exact and case-sensitive: "landscape" gives Horizontal, "portrait"
                // gives Vertical, and any other text, such as "Landscape", falls back to Original.
                if (orientation.equals("landscape")) {
                    imageOrientation = ImageOrientation.Horizontal;
                } else if (orientation.equals("portrait")) {
                    imageOrientation = ImageOrientation.Vertical;
                } else {
                    imageOrientation = ImageOrientation.Original;
                }
                return new DetailProgramImage(url, imageOrientation, detailProgramImageServer.getWidth(), detailProgramImageServer.getHeight(), detailProgramImageServer.getLegend(), detailProgramImageServer.getCopyright());
            }
        }
        return null;
    }
}
