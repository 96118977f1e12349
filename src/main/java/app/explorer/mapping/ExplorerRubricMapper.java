package app.explorer.mapping;

import com.ldf.tele7.domain.model.explorer.ExplorerRubric;
import com.ldf.tele7.network.model.explorer.ExplorerRubricServer;

import kotlin.jvm.functions.Function1;

public final class ExplorerRubricMapper implements Function1 {
    /**
     * A null name also yields null here, so a rubric is built only when both id and name are
     * present.
     */
    public final ExplorerRubric toExplorerRubric(ExplorerRubricServer explorerRubricServer) {
        String str;
        if (explorerRubricServer != null && (str = explorerRubricServer.getId()) != null) {
            String str2 = explorerRubricServer.getName();
            if (str2 != null) {
                return new ExplorerRubric(str, str2);
            }
        }
        return null;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        return toExplorerRubric((ExplorerRubricServer) obj);
    }
}
