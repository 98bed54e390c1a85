// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the rn
// part — the React Native extension packages (which biz/entry page a device category opens). The
// list starts empty; "v3/configurations/rn/packages/add" adds one (biz, entry, rnKey) for everyone.
// Also the device data that the RN modules reach through the rn part's repositories: a channel's
// detection sensitivities, the bell-call do-not-disturb and face service of a cat-eye, and the
// correction of a wrongly recognised face (the detection becomes a stranger's).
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

        server.get("v3/devices/{deviceSerial}/sensitivity", call -> {
            String userId = call.requireUser(state);
            int channelNo = call.intParam("channelNo", 1);
            List<Object> infos = new ArrayList<>();
            for (Map<String, Object> row : rowsOf(state.table(userId, "sensitivities"), call.pathVar("deviceSerial"))) {
                if (((Number) row.get("channelNo")).intValue() == channelNo) {
                    infos.add(map("channelNo", channelNo, "sensitivityType", row.get("sensitivityType"), "vlaue", row.get("vlaue")));
                }
            }
            return map("sensitivityInfos", infos);
        });
        server.put("v3/devices/{deviceSerial}/sensitivity", call -> {
            List<Map<String, Object>> table = state.table(call.requireUser(state), "sensitivities");
            String serial = call.pathVar("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            int type = call.intParam("type", 0);
            int value = Integer.parseInt(call.required("value"));
            synchronized (table) {
                table.removeIf(r -> serial.equals(r.get("deviceSerial")) && ((Number) r.get("channelNo")).intValue() == channelNo
                        && ((Number) r.get("sensitivityType")).intValue() == type);
                table.add(map("deviceSerial", serial, "channelNo", channelNo, "sensitivityType", type, "vlaue", value));
            }
            return null;
        });
        server.put("v3/cateyes/{deviceSerial}/calling/noDisturb", call -> {
            setting(state.table(call.requireUser(state), "catEyeSettings"), call.pathVar("deviceSerial"))
                    .put("callingNoDisturb", Integer.parseInt(call.required("enable")));
            return null;
        });
        server.put("v3/faceservice/{deviceSerial}/enable", call -> {
            Map<String, Object> row = setting(state.table(call.requireUser(state), "catEyeSettings"), call.pathVar("deviceSerial"));
            int enable = Integer.parseInt(call.required("enable"));
            row.put("faceService", enable);
            if (enable == 1) {
                row.put("faceServiceOpened", true);
            }
            return null;
        });
        server.get("v3/faceservice/{deviceSerial}/freeOpen", call -> map("freeOpen",
                !Boolean.TRUE.equals(setting(state.table(call.requireUser(state), "catEyeSettings"), call.pathVar("deviceSerial"))
                        .get("faceServiceOpened"))));
        server.put("v3/cateyes/detections/{faceToken}/correct", call -> {
            List<Map<String, Object>> detections = state.table(call.requireUser(state), "cateyeDetections");
            synchronized (detections) {
                Map<String, Object> record = State.find(detections, "faceToken", call.pathVar("faceToken"));
                if (record == null) {
                    throw new StandInServer.ApiError(200, 2009, "No such detection " + call.pathVar("faceToken"));
                }
                record.put("memberType", 0);
                record.put("memberData", map("memberId", "", "nickName", "",
                        "detectTime", ((Map<?, ?>) record.get("memberData")).get("detectTime")));
                return map("analysisData", map("faceToken", record.get("faceToken"), "memberId", "", "memberName", ""));
            }
        });
    }

    private static List<Map<String, Object>> rowsOf(List<Map<String, Object>> table, String serial) {
        synchronized (table) {
            return new ArrayList<>(State.findAll(table, "deviceSerial", serial));
        }
    }

    /** The settings row of a device, made on first use. */
    private static Map<String, Object> setting(List<Map<String, Object>> table, String serial) {
        synchronized (table) {
            Map<String, Object> row = State.find(table, "deviceSerial", serial);
            if (row == null) {
                row = map("deviceSerial", serial);
                table.add(row);
            }
            return row;
        }
    }

    private static List<Map<String, Object>> packages(State state) {
        return state.table("", "rnPackages");
    }
}
