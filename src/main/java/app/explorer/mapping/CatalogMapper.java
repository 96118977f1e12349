/*
 * Turns a server catalog record into a domain Catalog. It returns null when the record, its id or
 * its logo URL is missing, and invoke adapts it to Kotlin's one-argument function type.
 */
package app.explorer.mapping;

import com.ldf.tele7.domain.model.explorer.Catalog;
import com.ldf.tele7.network.model.explorer.CatalogServer;

import kotlin.jvm.functions.Function1;

public final class CatalogMapper implements Function1 {
    public final Catalog toCatalog(CatalogServer catalogServer) {
        String id;
        if (catalogServer != null && (id = catalogServer.getId()) != null) {
            String logoUrl = catalogServer.getLogoUrl();
            if (logoUrl != null) {
                String name = catalogServer.getName();
                if (name == null) {
                    // A null name alone does not reject the record: id "a", logo "l" and no name
                    // give Catalog("a", "", "l").
                    name = "";
                }
                return new Catalog(id, name, logoUrl);
            }
        }
        return null;
    }

    @Override // functions.Function1
    public final Object invoke(Object catalogServer) {
        return toCatalog((CatalogServer) catalogServer);
    }
}
