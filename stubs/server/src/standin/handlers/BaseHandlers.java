// Part of the stand-in for the app's cloud API (see standin.StandInServer): the base part's input.
// The client version that the server offers when the app checks for an update
// (GET v3/configurations/client/version, in DataHandlers) is published here by whoever runs the
// server: POST standin/client/version with latestVersion, updateType (0 none, 1 forced, 2 advised),
// changeLog, updatePackageUrl, updatePackageMd5, updatePackageSize and slienceUpdate; without
// latestVersion it takes the published version back.
// The page that an app link's id leads to (GET v3/configurations/smslink?pageId=) is published
// the same way: POST standin/smslink with pageId and page, the page's JSON text (type h5, rn,
// router or class, with its keys); a link id nobody published is answered with an error.
package standin.handlers;

import standin.StandInServer;
import standin.State;

import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class BaseHandlers implements StandInServer.Module {

    /** The table that holds the one client version published. */
    static final String CLIENT_VERSION = "clientVersion";
    /** The table of link pages published, one row (pageId, page) each. */
    static final String LINK_PAGES = "linkPages";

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
        server.post("standin/smslink", call -> {
            int pageId = Integer.parseInt(call.required("pageId"));
            List<Map<String, Object>> table = state.table("", LINK_PAGES);
            synchronized (table) {
                table.removeIf(row -> row.get("pageId").equals(pageId));
                table.add(map("pageId", pageId, "page", call.required("page")));
            }
            return null;
        });
        server.get("v3/configurations/smslink", call -> {
            int pageId = call.intParam("pageId", 0);
            List<Map<String, Object>> table = state.table("", LINK_PAGES);
            synchronized (table) {
                for (Map<String, Object> row : table) {
                    if (row.get("pageId").equals(pageId)) {
                        return map("data", row.get("page"));
                    }
                }
            }
            throw new StandInServer.ApiError(1003, "No page for link " + pageId);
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
