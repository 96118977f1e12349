/*
 * Converts a server rubric to the domain Rubric, copying hidden, id and name. Null input gives
 * null, and a missing priority becomes 0, so priority null with id 5 gives a Rubric with id 5 and
 * priority 0.
 */
package appconfig.mapper;

import kotlin.jvm.functions.Function1;

import com.ldf.tele7.domain.model.appconfig.Rubric;
import com.ldf.tele7.network.model.common.RubricServer;

public final class RubricMapper implements Function1<RubricServer, Rubric> {
    @Override
    public final Rubric invoke(RubricServer it) {
        if (it == null) {
            return null;
        }
        boolean hidden = it.getHidden();
        int id = it.getId();
        String name = it.getName();
        Integer priority = it.getPriority();
        return new Rubric(hidden, id, name, priority != null ? priority.intValue() : 0);
    }
}
