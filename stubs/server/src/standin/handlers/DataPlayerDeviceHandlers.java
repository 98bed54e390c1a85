// Part of the stand-in for the app's cloud API (see standin.StandInServer): the data part's calls
// the player makes about one of the user's devices. A battery camera's delay-sleep request keeps
// the channel awake for five more minutes from now (awakeUntil<channel>, with the last delay type);
// the stream relay (VTM) of a channel is this server, at the address the app reached it by; the
// shunt permission is off until the user enables it, then on for the device. Cloud recordings
// collected into the cloud space become the user's cloud space files, one a video. The alarm siren
// of a channel sounds after a type 2 request and is silent after a type 1 (alarmSound<channel>).
// A channel added to the user's cameras (api/camera/edit, isAdd 1) is shown; taken off, it is hidden.
package standin.handlers;

import standin.Call;
import standin.StandInServer;
import standin.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class DataPlayerDeviceHandlers implements StandInServer.Module {

    static final long AWAKE_MS = 5 * 60 * 1000L;

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        registerCloudSpace(server);

        server.put("v3/devices/{deviceSerial}/{channelNo}/battery/delaySleep", call -> {
            Map<String, Object> device = device(state, call);
            synchronized (device) {
                String channel = call.pathVar("channelNo");
                device.put("awakeUntil" + channel, System.currentTimeMillis() + AWAKE_MS);
                device.put("delayType" + channel, call.intParam("delayType", 1));
            }
            return null;
        });
        server.get("v3/devices/{deviceSerial}/{channelNo}/vtm", call -> {
            device(state, call);
            String host = call.header("Host");
            String name = host == null ? "localhost" : host.replaceFirst(":\\d+$", "");
            return map("vtmInfo", map("externalIp", name, "port", server.port()));
        });
        server.put("v3/devices/{deviceSerial}/{channelNo}/alarm/sound", call -> {
            Map<String, Object> device = device(state, call);
            int type = call.intParam("type", 0);
            if (type != 1 && type != 2) {
                throw new StandInServer.ApiError(200, 400, "Unknown alarm type " + type);
            }
            synchronized (device) {
                device.put("alarmSound" + call.pathVar("channelNo"), type == 2);
            }
            return null;
        });
        server.post("api/camera/edit", call -> {
            String userId = call.requireUser(state);
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            if (State.find(state.table(userId, "devices"), "deviceSerial", serial) == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            List<Map<String, Object>> cameras = state.table(userId, "cameras");
            synchronized (cameras) {
                Map<String, Object> camera = null;
                for (Map<String, Object> row : cameras) {
                    if (serial.equals(row.get("deviceSerial")) && String.valueOf(channelNo).equals(String.valueOf(row.get("channelNo")))) {
                        camera = row;
                    }
                }
                if (camera == null) {
                    camera = map("deviceSerial", serial, "channelNo", channelNo, "cameraId", serial + "-" + channelNo,
                            "cameraName", serial + " " + channelNo, "groupId", -1);
                    cameras.add(camera);
                }
                camera.put("isShow", call.intParam("isAdd", 1) == 1 ? 1 : 0);
            }
            return null;
        });
        server.get("v3/devices/{deviceSerial}/shuntAuth", call -> {
            Map<String, Object> device = device(state, call);
            synchronized (device) {
                return map("enable", Boolean.TRUE.equals(device.get("shuntAuth")));
            }
        });
        server.put("v3/devices/{deviceSerial}/{channelNo}/shuntAuth", call -> {
            Map<String, Object> device = device(state, call);
            synchronized (device) {
                device.put("shuntAuth", Boolean.TRUE);
            }
            return null;
        });
    }

    /** Collecting cloud recordings into the cloud space (JSON body): one cloud space file a video. */
    static void registerCloudSpace(StandInServer server) {
        final State state = server.state;
        server.post("v3/clouds/cloudspace/collection", call -> {
            String userId = call.requireUser(state);
            if (!(call.json instanceof Map)) {
                throw new StandInServer.ApiError(1001, "No collection");
            }
            Map<?, ?> bean = (Map<?, ?>) call.json;
            Object serial = bean.get("deviceSerial");
            if (State.find(state.table(userId, "devices"), "deviceSerial", serial) == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            Object videos = bean.get("videos");
            List<Map<String, Object>> files = state.table(userId, "cloudSpaceFiles");
            synchronized (files) {
                for (Object video : videos instanceof List ? (List<?>) videos : new ArrayList<>()) {
                    Map<?, ?> v = (Map<?, ?>) video;
                    files.add(map("id", state.nextId(), "deviceSerial", serial, "channelNo", bean.get("channelNo"),
                            "fileName", bean.get("fileName"), "seqId", v.get("seqId"), "startTime", v.get("startTime"),
                            "stopTime", v.get("stopTime"), "sourceType", 1));
                }
            }
            return null;
        });
    }

    private static Map<String, Object> device(State state, Call call) {
        String userId = call.requireUser(state);
        Map<String, Object> device = State.find(state.table(userId, "devices"), "deviceSerial", call.pathVar("deviceSerial"));
        if (device == null) {
            throw new StandInServer.ApiError(120020, "Device not found");
        }
        return device;
    }
}
