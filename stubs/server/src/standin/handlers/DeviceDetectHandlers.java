// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the add
// part's detection settings (devicedetect): to a hub controller — its child devices' names, its
// defence state per module, its no-disturb switch and its defence plan; a cat-eye viewer's
// detection switches and sensitivity; a camera's motion detection area and alarm light
// brightness. Kept per user and device in memory.
package standin.handlers;

import standin.Call;
import standin.Json;
import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static standin.StandInServer.map;

public class DeviceDetectHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        // A child device of a hub is one of the user's devices: renaming it renames that device.
        server.put("v3/hub/{deviceSerial}/name", call -> {
            List<Map<String, Object>> devices = state.table(call.requireUser(state), "devices");
            String name = call.required("name");
            synchronized (devices) {
                Map<String, Object> device = State.find(devices, "deviceSerial", call.pathVar("deviceSerial"));
                if (device == null) {
                    throw new StandInServer.ApiError(120020, "Device not found");
                }
                device.put("name", name);
            }
            return null;
        });

        server.put("v3/hub/{deviceSerial}/defence", call -> {
            hub(state, call).put("defence" + call.intParam("moduleId", 0), call.intParam("status", 0));
            return null;
        });
        server.get("v3/hub/{deviceSerial}/defence", call -> {
            Object status = hub(state, call).get("defence" + call.intParam("moduleId", 0));
            return map("hacDefenceState", status == null ? 0 : status);
        });

        // No-disturb is kept per module (status1), on or off (status2).
        server.put("v3/hub/{deviceSerial}/nodisturb", call -> {
            hub(state, call).put("nodisturb" + call.intParam("status1", 0), call.intParam("status2", 0));
            return null;
        });
        server.get("v3/hub/{deviceSerial}/nodisturb", call -> {
            Object status = hub(state, call).get("nodisturb" + call.intParam("moduleId", 0));
            return map("hacNodisturbStatus", status == null ? 0 : status);
        });

        server.put("v3/hub/{deviceSerial}/defencePlan", call -> {
            Map<String, Object> hub = hub(state, call);
            hub.put("planEnable", call.intParam("enable", 0));
            hub.put("plan", Json.parse(call.param("plan", "[]")));
            return null;
        });
        server.get("v3/hub/{deviceSerial}/defencePlan", call -> {
            Map<String, Object> hub = hub(state, call);
            Object plan = hub.get("plan");
            Object enable = hub.get("planEnable");
            return map("detectorDefencePlanVo", map("deviceSerial", call.pathVar("deviceSerial"),
                    "enable", enable == null ? 0 : enable, "plan", plan == null ? new ArrayList<>() : plan));
        });
        detection(server, state);
    }

    private static void detection(StandInServer server, State state) {
        server.put("v3/cateyes/{deviceSerial}/switch", call -> {
            hub(state, call).put("switch" + call.intParam("type", 0), call.intParam("enable", 0));
            return null;
        });
        server.put("v3/cateyes/{deviceSerial}/sensitivity", call -> {
            hub(state, call).put("sensitivity", call.intParam("value", 0));
            return null;
        });
        server.put("v3/devices/{deviceSerial}/{channelNo}/motionDetect/area", call -> {
            hub(state, call).put("area" + call.pathVar("channelNo"), map("width", call.intParam("width", 0),
                    "height", call.intParam("height", 0), "area", call.param("area", ""), "type", call.param("type", "")));
            return null;
        });
        // A camera's alarm no-disturb switch, its defence schedule, its switches by type (the alarm
        // light, 301) and the phone MACs bound to it for intelligent protection.
        server.put("v3/devices/{deviceSerial}/alarm/noDisturb", call -> {
            hub(state, call).put("noDisturb", call.intParam("enable", 0));
            return null;
        });
        server.put("v3/devices/{deviceSerial}/defence/plan", call -> {
            Map<String, Object> hub = hub(state, call);
            hub.put("defencePlanEnable", call.intParam("enable", 0));
            hub.put("defencePlan", Json.parse(call.param("plan", "[]")));
            return null;
        });
        server.put("v3/devices/{deviceSerial}/switch", call -> {
            hub(state, call).put("switch" + call.intParam("type", 0), call.intParam("enable", 0));
            return null;
        });
        server.put("v3/devices/{deviceSerial}/bossMac", call -> {
            hub(state, call).put("bossMac" + call.param("mac", ""), call.intParam("enable", 0) == 1);
            return null;
        });
        server.get("v3/devices/{deviceSerial}/bossMac", call ->
                map("data", Boolean.TRUE.equals(hub(state, call).get("bossMac" + call.param("mac", "")))));
        // An alarm hub's plans of when it goes to which defence mode.
        server.put("v3/devices/{deviceSerial}/safeModePlan", call -> {
            hub(state, call).put("safeModePlans", Json.parse(call.param("plans", "[]")));
            return null;
        });
        server.get("v3/devices/{deviceSerial}/safeModePlan", call -> {
            Object plans = hub(state, call).get("safeModePlans");
            return map("data", plans == null ? new ArrayList<>() : plans);
        });
        // A detector of a hub on (enable 1) or off in a defence mode: type 0 at home, 1 outdoor, 2 asleep.
        server.put("v3/devices/{deviceSerial}/detectors/{detectorSubSerial}/mode", call -> {
            List<Map<String, Object>> detectors = state.table(call.requireUser(state), "detectors");
            String[] fields = {"atHomeEnable", "outDoorEnable", "sleepEnable"};
            int type = call.intParam("type", -1);
            if (type < 0 || type >= fields.length) {
                throw new StandInServer.ApiError(10001, "Bad mode type");
            }
            synchronized (detectors) {
                for (Map<String, Object> detector : State.findAll(detectors, "deviceSerial", call.pathVar("deviceSerial"))) {
                    if (call.pathVar("detectorSubSerial").equals(detector.get("detectorSubSerial"))) {
                        detector.put(fields[type], call.intParam("enable", 0) == 1);
                        return null;
                    }
                }
            }
            throw new StandInServer.ApiError(120051, "Not found");
        });
        server.put("v3/devices/{deviceSerial}/{channelNo}/brightness", call -> {
            hub(state, call).put("brightness" + call.pathVar("channelNo"), call.intParam("value", 0));
            return null;
        });
    }

    /** The detection settings kept for one device (a hub, cat-eye or camera) of the signed-in user. */
    private static Map<String, Object> hub(State state, Call call) {
        List<Map<String, Object>> hubs = state.table(call.requireUser(state), "hubSettings");
        String serial = call.pathVar("deviceSerial");
        synchronized (hubs) {
            Map<String, Object> hub = State.find(hubs, "deviceSerial", serial);
            if (hub == null) {
                hub = new ConcurrentHashMap<>();
                hub.put("deviceSerial", serial);
                hubs.add(hub);
            }
            return hub;
        }
    }
}
