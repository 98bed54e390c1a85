// Part of the stand-in for the app's cloud API (see standin.StandInServer): the home part's input.
// The mall that an account's app shows (GET v3/mall/config and v3/mall/native/config, in
// StartHandlers) is published here by whoever runs the server, signed in as that account:
// POST standin/mall with config, the mall's JSON text (version and footer, its five tabs:
// tagName, tagUrl, imageUrl, selectedImageUrl, statsId, react_native, rn_url, middle, right).
// Without config the account's mall is taken back.
package standin.handlers;

import standin.Json;
import standin.State;
import standin.StandInServer;

import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class HomeHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.post("standin/mall", call -> {
            List<Map<String, Object>> table = state.table(call.requireUser(state), "mall");
            String config = call.param("config", "");
            synchronized (table) {
                table.removeIf(row -> "config".equals(row.get("key")) || "native".equals(row.get("key")));
                if (!config.isEmpty()) {
                    Object data = Json.parse(config);
                    table.add(map("key", "config", "data", data));
                    table.add(map("key", "native", "data", data));
                }
            }
            return null;
        });
    }
}
