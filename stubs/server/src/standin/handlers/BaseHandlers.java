// Part of the stand-in for the app's cloud API (see standin.StandInServer): the base part's input.
// The client version that the server offers when the app checks for an update
// (GET v3/configurations/client/version, in DataHandlers) is published here by whoever runs the
// server: POST standin/client/version with latestVersion, updateType (0 none, 1 forced, 2 advised),
// changeLog, updatePackageUrl, updatePackageMd5, updatePackageSize and slienceUpdate; without
// latestVersion it takes the published version back.
package standin.handlers;

import standin.StandInServer;
import standin.State;

import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class BaseHandlers implements StandInServer.Module {

    /** The table that holds the one client version published. */
    static final String CLIENT_VERSION = "clientVersion";

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.post("standin/client/version", call -> {
            List<Map<String, Object>> table = state.table("", CLIENT_VERSION);
            if (call.param("latestVersion", "").isEmpty()) {
                // nothing published: the server offers the client's own version again
                synchronized (table) {
                    table.clear();
                }
                return null;
            }
            Map<String, Object> version = map("latestVersion", call.param("latestVersion"),
                    "updateType", call.intParam("updateType", 2), "changeLog", call.param("changeLog", ""),
                    "updatePackageUrl", call.param("updatePackageUrl", ""),
                    "updatePackageMd5", call.param("updatePackageMd5", ""),
                    "updatePackageSize", call.intParam("updatePackageSize", 0),
                    "slienceUpdate", call.intParam("slienceUpdate", 0));
            synchronized (table) {
                table.clear();
                table.add(version);
            }
            return null;
        });
    }

    /** The client version published, or null. */
    static Map<String, Object> publishedClientVersion(State state) {
        List<Map<String, Object>> table = state.table("", CLIENT_VERSION);
        synchronized (table) {
            return table.isEmpty() ? null : table.get(0);
        }
    }
}
