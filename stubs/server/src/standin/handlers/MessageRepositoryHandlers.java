// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of
// com.videogo.data.message.MessageRepository. One alarm message by its id (from the alarms that
// POST v3/standin/alarms added), and the newest push messages of a type: a test or the start command
// adds those with POST v3/standin/pushmessages (msgType, msgSubType, msg, url); they are read newest first, 10 a
// page (v3/pushmessages?pageStart=N). This file loads after
// MessageHandlers, whose fixed v3/alarms/... paths therefore answer before v3/alarms/{alarmId}.
package standin.handlers;

import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class MessageRepositoryHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/standin/pushmessages", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> message = map("msgType", call.intParam("msgType", 4),
                    "msgSubType", call.intParam("msgSubType", 0), "msg", call.required("msg"),
                    "url", call.param("url", ""),
                    "pushTime", Long.parseLong(call.param("pushTime", String.valueOf(System.currentTimeMillis()))));
            List<Map<String, Object>> messages = state.table(userId, "pushMessages");
            synchronized (messages) {
                messages.add(message);
            }
            return map("data", message);
        });
        server.get("v3/pushmessages/last", call -> {
            String type = call.required("msgType");
            String subType = call.param("msgSubType", "");
            List<Map<String, Object>> newest = new ArrayList<>();
            for (Map<String, Object> message : State.findAll(state.table(call.requireUser(state), "pushMessages"), "msgType", type)) {
                if (!subType.isEmpty() && !subType.equals(String.valueOf(message.get("msgSubType")))) {
                    continue;
                }
                if (newest.isEmpty() || ((Number) message.get("pushTime")).longValue()
                        >= ((Number) newest.get(0).get("pushTime")).longValue()) {
                    newest.clear();
                    newest.add(message);
                }
            }
            return map("data", newest);
        });
        server.get("v3/pushmessages", call -> {
            String type = call.required("msgType");
            String subType = call.param("msgSubType", "");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> message : State.findAll(state.table(call.requireUser(state), "pushMessages"), "msgType", type)) {
                if (subType.isEmpty() || subType.equals(String.valueOf(message.get("msgSubType")))) {
                    found.add(message);
                }
            }
            found.sort((a, b) -> Long.compare(((Number) b.get("pushTime")).longValue(), ((Number) a.get("pushTime")).longValue()));
            int from = Math.min(found.size(), call.intParam("pageStart", 0) * 10);
            return map("data", new ArrayList<>(found.subList(from, Math.min(found.size(), from + 10))));
        });
        server.get("v3/alarms/{alarmId}", call -> {
            Map<String, Object> alarm = State.find(state.table(call.requireUser(state), "alarms"), "alarmId",
                    call.pathVar("alarmId"));
            if (alarm == null) {
                throw new StandInServer.ApiError(200, 2009, "No such alarm " + call.pathVar("alarmId"));
            }
            return map("data", alarm);
        });
    }
}
