// Part of the stand-in for the app's cloud API (see standin.StandInServer): the data part's calls on
// a camera group's defence modes (CameraGroupListHelper). For each mode, each device of the user has
// a status (1 on, 2 off), kept in the user's table "groupDefence" per group; a group is the default
// one (-1) or one of the user's groups, and only the user's own devices can be set.
package standin.handlers;

import standin.Json;
import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class DataGroupDefenceHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.get("v3/userdevices/v1/groups/{groupId}/defencemode", call -> {
            String userId = call.requireUser(state);
            int groupId = group(state, userId, call.pathVar("groupId"));
            List<Map<String, Object>> rows = state.table(userId, "groupDefence");
            List<Object> statuses = new ArrayList<>();
            synchronized (rows) {
                for (Map<String, Object> row : rows) {
                    if (Integer.valueOf(groupId).equals(row.get("groupId"))) {
                        statuses.add(map("mode", row.get("mode"), "deviceSerial", row.get("deviceSerial"), "status", row.get("status")));
                    }
                }
            }
            return map("data", map("groupId", groupId, "defenceStatuses", statuses));
        });
        server.put("v3/userdevices/v1/groups/{groupId}/defencemode/{mode}", call -> {
            String userId = call.requireUser(state);
            int groupId = group(state, userId, call.pathVar("groupId"));
            int mode = Integer.parseInt(call.pathVar("mode"));
            Object parsed = Json.parse(call.required("statuses"));
            List<Map<String, Object>> rows = state.table(userId, "groupDefence");
            for (Object item : parsed instanceof List ? (List<?>) parsed : new ArrayList<>()) {
                Map<?, ?> status = (Map<?, ?>) item;
                String serial = String.valueOf(status.get("deviceSerial"));
                int value = ((Number) status.get("status")).intValue();
                if (State.find(state.table(userId, "devices"), "deviceSerial", serial) == null) {
                    throw new StandInServer.ApiError(120020, "Device not found");
                }
                if (value != 1 && value != 2) {
                    throw new StandInServer.ApiError(200, 400, "Unknown status " + value);
                }
                synchronized (rows) {
                    rows.removeIf(r -> Integer.valueOf(groupId).equals(r.get("groupId")) && Integer.valueOf(mode).equals(r.get("mode"))
                            && serial.equals(r.get("deviceSerial")));
                    rows.add(map("groupId", groupId, "mode", mode, "deviceSerial", serial, "status", value));
                }
            }
            return null;
        });
    }

    /** The group's id: the default group (-1) or one of the user's groups. */
    private static int group(State state, String userId, String groupId) {
        int id = Integer.parseInt(groupId);
        if (id != -1 && State.find(state.table(userId, "groups"), "id", id) == null) {
            throw new StandInServer.ApiError(120030, "Group not found");
        }
        return id;
    }
}
