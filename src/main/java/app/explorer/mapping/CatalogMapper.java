package app.explorer.mapping;

import com.ldf.tele7.domain.model.explorer.Catalog;
import com.ldf.tele7.network.model.explorer.CatalogServer;

import kotlin.jvm.functions.Function1;

public final class CatalogMapper implements Function1 {
    /**
     * Returns null when the input, its id or its logo URL is null. A missing name does not reject
     * the entry; it becomes an empty string.
     */
    public final Catalog toCatalog(CatalogServer catalogServer) {
        String str;
        if (catalogServer != null && (str = catalogServer.getId()) != null) {
            String str2 = catalogServer.getLogoUrl();
            if (str2 != null) {
                String str3 = catalogServer.getName();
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
