package app.explorer.mapping;

import com.ldf.tele7.domain.model.explorer.Catalog;
import com.ldf.tele7.network.model.explorer.CatalogServer;

import functions.Function1;

public final class CatalogMapper implements Function1 {
    /**
     * Returns null when the input, its id or its logo URL is null. A missing name does not reject
     * the entry; it becomes an empty string.
     */
    public static Catalog toCatalog(CatalogServer catalogServer) {
        String str;
        if (catalogServer != null && (str = catalogServer.id) != null) {
            String str2 = catalogServer.logoUrl;
            if (str2 != null) {
                String str3 = catalogServer.name;
                if (str3 == null) {
                    str3 = "";
                }
                return new Catalog(str, str3, str2);
            }
        }
        return null;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        return toCatalog((CatalogServer) obj);
    }
}
