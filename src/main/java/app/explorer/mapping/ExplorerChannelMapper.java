package app.explorer.mapping;

import com.ldf.tele7.domain.model.explorer.ExplorerChannel;
import com.ldf.tele7.network.model.explorer.ExplorerChannelServer;

import kotlin.jvm.functions.Function1;

public final class ExplorerChannelMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ExplorerChannelServer it = (ExplorerChannelServer) obj;
        if (it != null) {
            String str2 = it.getId();
            if (str2 != null) {
                String str3 = it.getLogoUrl();
                if (str3 != null) {
                    String name = it.getName();
                    if (name == null) {
                        name = "";
                    }
                    return new ExplorerChannel(str2, name, str3);
                }
            }
            return null;
        }
        return null;
    }
}
