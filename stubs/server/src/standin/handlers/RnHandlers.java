// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the rn
// part — the React Native extension packages (which biz/entry page a device category opens). The
// list starts empty; "v3/configurations/rn/packages/add" adds one (biz, entry, rnKey) for everyone.
package standin.handlers;

import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class RnHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.get("v3/configurations/rn/packages", call -> {
            call.requireUser(state);
            return map("data", new ArrayList<Object>(packages(state)));
        });
        server.post("v3/configurations/rn/packages/add", call -> {
            Map<String, Object> row = map("biz", call.required("biz"), "entry", call.param("entry", "index"),
                    "rnKey", call.param("rnKey", ""));
            packages(state).add(row);
            return null;
        });
    }

    private static List<Map<String, Object>> packages(State state) {
        return state.table("", "rnPackages");
    }
}
