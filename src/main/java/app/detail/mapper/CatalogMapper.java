/*
 * Turns a server catalog record into a DetailProgramCatalog with an id, optional name, optional
 * type and logo URL, returning null for a null record or a missing id. The static method serves
 * direct callers, and invoke wraps it for use as a function object.
 */
package app.detail.mapper;

import detail.DetailProgramCatalog;
import Cc.l;
import com.ldf.tele7.network.model.detailprogram.DetailProgramCatalogServer;
import detail.DetailProgramCatalogName;
import detail.DetailProgramCatalogType;

public final class CatalogMapper implements l {
    public static DetailProgramCatalog toCatalogItem(DetailProgramCatalogServer detailProgramCatalogServer) {
        DetailProgramCatalogName catalogName;
        DetailProgramCatalogType catalogType;
        if (detailProgramCatalogServer == null) {
            return null;
        }
        String typeT7 = detailProgramCatalogServer.getTypeT7();
        String nameT7 = detailProgramCatalogServer.getNameT7();
        String id = detailProgramCatalogServer.getId();
        if (id != null) {
            // A name object exists when either name field is set and wraps the T7 value; the type
            // below follows the same rule, so each is null only when both of its source fields are
            // null.
            if (!(detailProgramCatalogServer.getName() == null && nameT7 == null)) {
                catalogName = new DetailProgramCatalogName(nameT7);
            } else {
                catalogName = null;
            }
            if (detailProgramCatalogServer.getType() != null || typeT7 != null) {
                catalogType = new DetailProgramCatalogType(typeT7);
            } else {
                catalogType = null;
            }
            return new DetailProgramCatalog(id, catalogName, catalogType, detailProgramCatalogServer.getLogoUrl());
        }
        return null;
    }

    @Override
    public final Object invoke(Object input) {
        return toCatalogItem((DetailProgramCatalogServer) input);
    }
}
