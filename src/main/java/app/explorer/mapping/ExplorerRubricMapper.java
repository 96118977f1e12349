/*
 * Maps a server rubric record to an ExplorerRubric carrying only id and name, returning null when
 * the record or either field is null; invoke exposes the same mapping as a Kotlin function.
 */
package app.explorer.mapping;

import com.ldf.tele7.domain.model.explorer.ExplorerRubric;
import com.ldf.tele7.network.model.explorer.ExplorerRubricServer;

import kotlin.jvm.functions.Function1;

public final class ExplorerRubricMapper implements Function1 {
    public final ExplorerRubric toExplorerRubric(ExplorerRubricServer explorerRubricServer) {
        String id;
        if (explorerRubricServer != null && (id = explorerRubricServer.getId()) != null) {
            String name = explorerRubricServer.getName();
            // A missing name rejects the record here instead of defaulting to an empty string as
            // the channel and catalog mappers do.
            if (name != null) {
                return new ExplorerRubric(id, name);
            }
        }
        return null;
    }

    @Override // functions.Function1
    public final Object invoke(Object explorerRubricServer) {
        return toExplorerRubric((ExplorerRubricServer) explorerRubricServer);
    }
}
