// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the
// playback screen's plugin — which value-added activities a device is offered (the backup of its
// recordings to cloud space is activity 21) and the backup itself. No activity is offered until a
// test or the start command adds one with POST v3/standin/activities (deviceSerial, activityId,
// hasPermission, activated, linkTo); a backup is kept per device and channel with its state. The
// live player asks which cloud activity page to offer a device (v3/clouds/activity/activate).
package standin.handlers;

import standin.StandInServer;
import standin.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class PlaybackCoreHandlers implements StandInServer.Module {

    private static List<Map<String, Object>> activities(State state) {
        return state.table("devices", "activities");
    }

    private static List<Map<String, Object>> backups(State state) {
        return state.table("devices", "cloudspacebackups");
    }

    private static Map<String, Object> backup(State state, String serial, int channelNo) {
        List<Map<String, Object>> backups = backups(state);
        synchronized (backups) {
            for (Map<String, Object> b : backups) {
                if (serial.equals(b.get("deviceSerial")) && ((Number) b.get("channelNo")).intValue() == channelNo) {
                    return b;
                }
            }
        }
        return null;
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/standin/activities", call -> {
            Map<String, Object> activity = map("deviceSerial", call.required("deviceSerial"),
                    "activityId", call.intParam("activityId", 21),
                    "hasPermission", !"false".equals(call.param("hasPermission", "true")),
                    "activated", "true".equals(call.param("activated", "false")),
                    "linkTo", call.param("linkTo", ""));
            List<Map<String, Object>> list = activities(state);
            synchronized (list) {
                list.add(activity);
            }
            return map("data", activity);
        });

        // The activities asked for (activityIds, comma-separated) that the device is offered.
        server.get("v3/activities/check", call -> {
            String serial = call.required("deviceSerial");
            List<String> ids = new ArrayList<>();
            for (String id : call.param("activityIds", "").split(",")) {
                ids.add(id.trim());
            }
            List<Map<String, Object>> found = new ArrayList<>();
            List<Map<String, Object>> list = activities(state);
            synchronized (list) {
                for (Map<String, Object> a : list) {
                    if (serial.equals(a.get("deviceSerial")) && ids.contains(String.valueOf(a.get("activityId")))) {
                        found.add(a);
                    }
                }
            }
            return map("activities", found);
        });

        // The cloud activity (activityId) that the live player offers the device: its page (linkTo)
        // while the device may take part and has not taken it up yet, none otherwise.
        server.post("v3/clouds/activity/activate", call -> {
            String serial = call.required("deviceSerial");
            String id = call.param("activityId", "");
            List<Map<String, Object>> list = activities(state);
            synchronized (list) {
                for (Map<String, Object> a : list) {
                    if (serial.equals(a.get("deviceSerial")) && id.equals(String.valueOf(a.get("activityId")))
                            && Boolean.TRUE.equals(a.get("hasPermission")) && !Boolean.TRUE.equals(a.get("activated"))) {
                        return map("activateInfo", map("linkTo", a.get("linkTo")));
                    }
                }
            }
            return map("activateInfo", map());
        });

        // Backs up the device's recordings between beginTime and endTime (ms) to cloud space.
        server.post("v3/cloudspace/backup", call -> {
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            Map<String, Object> b = backup(state, serial, channelNo);
            if (b == null) {
                b = map("deviceSerial", serial, "channelNo", channelNo);
                List<Map<String, Object>> backups = backups(state);
                synchronized (backups) {
                    backups.add(b);
                }
            }
            b.put("beginTime", Long.parseLong(call.required("beginTime")));
            b.put("endTime", Long.parseLong(call.required("endTime")));
            b.put("status", "active");
            return map("data", b);
        });

        server.put("v3/cloudspace/backup/active", call -> setStatus(state, call.required("deviceSerial"),
                call.intParam("channelNo", 1), "active"));
        server.put("v3/cloudspace/backup/pause", call -> setStatus(state, call.required("deviceSerial"),
                call.intParam("channelNo", 1), "paused"));
    }

    private static Map<String, Object> setStatus(State state, String serial, int channelNo, String status) {
        Map<String, Object> b = backup(state, serial, channelNo);
        if (b != null) {
            b.put("status", status);
        }
        return map("data", b);
    }
}
