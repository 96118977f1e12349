/*
 * A Kotlin one-argument function that maps a server channel record to an ExplorerChannel. It
 * returns null for a missing record, id or logo URL, and uses an empty string for a missing name.
 */
package app.explorer.mapping;

import com.ldf.tele7.domain.model.explorer.ExplorerChannel;
import com.ldf.tele7.network.model.explorer.ExplorerChannelServer;

import kotlin.jvm.functions.Function1;

public final class ExplorerChannelMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any non-null argument that is not an
        // ExplorerChannelServer; a null argument yields null.
        ExplorerChannelServer it = (ExplorerChannelServer) obj;
        if (it != null) {
            String id = it.getId();
            if (id != null) {
                String logoUrl = it.getLogoUrl();
                if (logoUrl != null) {
                    String name = it.getName();
                    if (name == null) {
                        name = "";
                    }
                    return new ExplorerChannel(id, name, logoUrl);
                }
            }
            return null;
        }
        return null;
    }
}
