package appconfig.mapper;

import functions.Function1;

import com.ldf.tele7.domain.model.appconfig.Rubric;
import com.ldf.tele7.network.model.common.RubricServer;

public final class RubricMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        RubricServer it = (RubricServer) obj;
        if (it == null) {
            return null;
        }
        boolean hidden = it.hidden;
        int id = it.id;
        String name = it.name;
        Integer priority = it.priority;
        // A missing priority defaults to 0, and null input already returned null above.
        return new Rubric(name, id, priority != null ? priority.intValue() : 0, hidden);
    }
}
