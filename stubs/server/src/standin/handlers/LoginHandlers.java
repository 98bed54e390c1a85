// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls the app makes
// once a user has signed in (user part) — the start-page notices, the badges on the main screen's
// tabs, the user's square messages and the state of the user's device watch-over service. All
// start empty: a test or the start command adds notices with POST v3/standin/notices (id, picUrl,
// title, url1, url2, type), tab badges with POST v3/standin/tabads (order 1-6, badgeType,
// badgeIcon, badgeUpdateTime; one badge per order), square messages with POST
// v3/standin/squaremessages (title, msgSubType, targetStatus, coverUrl, video (its URL), videoType, squareId) and the
// watch-over state with POST v3/standin/watchover (its fields as given).
package standin.handlers;

import standin.StandInServer;
import standin.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class LoginHandlers implements StandInServer.Module {

    /** The tables for everybody (notices and tab badges), which belong to no user. */
    private static final String CLIENT = "#client";

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/standin/notices", call -> {
            Map<String, Object> notice = map("id", call.intParam("id", (int) state.nextId()),
                    "picUrl", call.param("picUrl", ""), "title", call.param("title", ""),
                    "url1", call.param("url1", ""), "url2", call.param("url2", ""), "type", call.intParam("type", 0));
            List<Map<String, Object>> notices = state.table(CLIENT, "notices");
            synchronized (notices) {
                notices.add(notice);
            }
            return map("data", notice);
        });
        // The notices are the same for every screen size.
        server.get("v3/notices/mobileClient", call -> {
            List<Map<String, Object>> notices = state.table(CLIENT, "notices");
            synchronized (notices) {
                return map("data", new ArrayList<>(notices));
            }
        });

        server.post("v3/standin/tabads", call -> {
            int order = call.intParam("order", 1);
            Map<String, Object> badge = map("order", order, "badgeType", call.intParam("badgeType", 1),
                    "badgeIcon", call.param("badgeIcon", ""),
                    "badgeUpdateTime", call.param("badgeUpdateTime", String.valueOf(System.currentTimeMillis())));
            List<Map<String, Object>> badges = state.table(CLIENT, "tabads");
            synchronized (badges) {
                badges.removeIf(b -> ((Number) b.get("order")).intValue() == order);
                badges.add(badge);
            }
            return map("data", badge);
        });
        server.get("v3/tabs/ads", call -> {
            List<Map<String, Object>> badges = state.table(CLIENT, "tabads");
            synchronized (badges) {
                return map("data", new ArrayList<>(badges));
            }
        });

        server.post("v3/standin/squaremessages", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> message = map("id", String.valueOf(state.nextId()),
                    "creatTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "title", call.param("title", ""), "msgSubType", call.intParam("msgSubType", 0),
                    "targetStatus", call.intParam("targetStatus", 0), "coverUrl", call.param("coverUrl", ""),
                    "video", call.param("video", "").isEmpty() ? null
                            : map("videoFileUrl", call.param("video", ""), "videoType", call.intParam("videoType", 1)),
                    "squareId", call.param("squareId", ""));
            List<Map<String, Object>> messages = state.table(userId, "squaremessages");
            synchronized (messages) {
                messages.add(message);
            }
            return map("data", message);
        });
        // Newest first: up to pageSize messages added before the one with id lastId (all when "").
        server.get("v3/square/messages", call -> {
            String userId = call.requireUser(state);
            String lastId = call.param("lastId", "");
            int pageSize = Math.max(1, call.intParam("pageSize", 15));
            List<Map<String, Object>> page = new ArrayList<>();
            List<Map<String, Object>> messages = state.table(userId, "squaremessages");
            synchronized (messages) {
                boolean older = lastId.isEmpty();
                for (int i = messages.size() - 1; i >= 0 && page.size() < pageSize; i--) {
                    Map<String, Object> message = messages.get(i);
                    if (older) {
                        page.add(message);
                    } else if (lastId.equals(message.get("id"))) {
                        older = true;
                    }
                }
            }
            return map("data", page);
        });

        server.post("v3/standin/watchover", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> status = new LinkedHashMap<>(call.query);
            status.putAll(call.form);
            List<Map<String, Object>> rows = state.table(userId, "watchover");
            synchronized (rows) {
                rows.clear();
                rows.add(status);
            }
            return map("data", status);
        });
        // The user's watch-over state as last set, else empty (no service).
        server.get("v3/devices/alarm/watchOver/status", call -> {
            List<Map<String, Object>> rows = state.table(call.requireUser(state), "watchover");
            synchronized (rows) {
                return map("data", rows.isEmpty() ? map() : new LinkedHashMap<>(rows.get(0)));
            }
        });
    }
}
