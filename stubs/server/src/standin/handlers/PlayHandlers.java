// Part of the stand-in for the app's cloud API (see standin.StandInServer): the play part's calls
// from the live view. A device setting written as a key and a JSON value (talk mode, region of
// interest) is kept on the user's device record under "config.<channel>.<key>"; the notice of a
// shared device is the one kept on its record ("shareNotice": message and expiry), if any. A door
// station's calls and locks go through the ISAPI relay (see below). Tests
// set it with POST v3/standin/devices/{deviceSerial}/sharenotice and read a setting back with GET
// v3/standin/devices/{deviceSerial}/config/{channelNo}/{key}.
package standin.handlers;

import standin.Call;
import standin.StandInServer;
import standin.State;

import java.util.Map;

import static standin.StandInServer.map;

public class PlayHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.put("v3/devconfig/keyValue/{deviceSerial}/{channelNo}", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            String key = call.required("key");
            String value = call.required("value");
            synchronized (device) {
                device.put("config." + call.pathVar("channelNo") + "." + key, value);
            }
            return null;
        });
        // A battery camera's batteries under a key: the list kept on the device record under
        // "battery.<channel>.<key>" (each Name, Remaining, Status), set by tests with
        // POST v3/standin/devices/{deviceSerial}/{channelNo}/battery (key, value: JSON list).
        server.get("v3/devices/{deviceSerial}/{channelNo}/battery/info", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                Object list = device.get("battery." + call.pathVar("channelNo") + "." + call.required("key"));
                return map("batteryInfos", list == null ? new java.util.ArrayList<>() : list);
            }
        });
        server.post("v3/standin/devices/{deviceSerial}/{channelNo}/battery", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                device.put("battery." + call.pathVar("channelNo") + "." + call.required("key"),
                        standin.Json.parse(call.required("value")));
            }
            return null;
        });
        // The account's play-time limit (seconds of relayed live view before the countdown), which
        // the system configuration gives as streamStopTimeMs: set by tests with
        // POST v3/standin/users/playlimit (streamStopTimeMs).
        server.post("v3/standin/users/playlimit", call -> {
            Map<String, Object> account = state.accountById(call.requireUser(state));
            synchronized (state) {
                account.put("streamStopTimeMs", String.valueOf(call.intParam("streamStopTimeMs", 0)));
            }
            return null;
        });
        server.get("v3/share/device/notice", call -> {
            Map<String, Object> device = device(state, call, call.required("deviceSerial"));
            synchronized (device) {
                Object notice = device.get("shareNotice");
                return notice == null ? map() : map("notice", notice);
            }
        });

        // A door station's ISAPI calls relayed through the cloud ("METHOD path\r\nbody"): the call
        // state is kept on the device record ("callStatus": idle, ring, onCall); answer makes a
        // ringing call onCall, hangUp and reject end it; a door command records the opened lock.
        server.post("v3/userdevices/v1/isapi", call -> {
            Map<String, Object> device = device(state, call, call.required("deviceSerial"));
            String apiKey = call.required("apiKey");
            int split = apiKey.indexOf("\r\n");
            String head = (split < 0 ? apiKey : apiKey.substring(0, split)).trim();
            String body = split < 0 ? "" : apiKey.substring(split + 2).trim();
            synchronized (device) {
                String status = device.get("callStatus") == null ? "idle" : (String) device.get("callStatus");
                if (head.startsWith("GET /ISAPI/VideoIntercom/callerInfo")) {
                    return map("data", "{\"CallerInfo\":{\"status\":\"" + status + "\",\"lockNum\":1}}");
                }
                if (head.startsWith("PUT /ISAPI/VideoIntercom/callSignal")) {
                    if (body.contains("\"answer\"")) {
                        if (!"ring".equals(status)) {
                            throw new StandInServer.ApiError(2009, "No call to answer");
                        }
                        device.put("callStatus", "onCall");
                    } else if (body.contains("\"hangUp\"") || body.contains("\"reject\"")) {
                        device.put("callStatus", "idle");
                    }
                    return map("data", "{}");
                }
                if (head.startsWith("PUT /ISAPI/AccessControl/RemoteControl/door/")) {
                    String lock = head.substring("PUT /ISAPI/AccessControl/RemoteControl/door/".length());
                    device.put("doorOpened", lock);
                    String type = body.contains("<controlType>calling</controlType>") ? "calling" : "monitor";
                    device.put("doorOpenedBy", type);
                    return map("data", "<ResponseStatus><statusCode>1</statusCode><errorCode>0</errorCode></ResponseStatus>");
                }
                throw new StandInServer.ApiError(2030, "ISAPI not supported: " + head);
            }
        });
        server.post("v3/standin/devices/{deviceSerial}/doorcall", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                device.put("callStatus", "ring");
            }
            return null;
        });
        server.get("v3/standin/devices/{deviceSerial}/door", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                return map("lock", device.get("doorOpened"), "by", device.get("doorOpenedBy"));
            }
        });

        // The live player's extras: the baby of a baby camera ("babyAvatar" on the device record),
        // a shop camera's passenger flow ("passengerFlow": hour, currentSum, vipSum), a door call
        // message's status, and an alarm message marked read.
        server.get("v3/babies/{deviceSerial}", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                return map("avatarPath", device.get("babyAvatar") == null ? "" : device.get("babyAvatar"));
            }
        });
        server.get("v3/statistics/passenger/{deviceSerial}", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                Object flow = device.get("passengerFlow");
                return map("data", map("flow", flow == null ? new java.util.ArrayList<>() : flow));
            }
        });
        server.put("v3/videotalk/calls/{callId}/status", call -> {
            String userId = call.requireUser(state);
            java.util.List<Map<String, Object>> calls = state.table(userId, "videotalkcalls");
            synchronized (calls) {
                Map<String, Object> row = State.find(calls, "callId", call.pathVar("callId"));
                if (row == null) {
                    row = map("callId", call.pathVar("callId"));
                    calls.add(row);
                }
                row.put("msgStatus", call.intParam("msgStatus", 0));
            }
            return null;
        });
        server.put("v3/alarms/{alarmId}/read", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> alarm = State.find(state.table(userId, "alarms"), "alarmId", call.pathVar("alarmId"));
            if (alarm == null) {
                throw new StandInServer.ApiError(2009, "Alarm not found");
            }
            synchronized (alarm) {
                alarm.put("isCheck", 1);
            }
            return null;
        });

        // For the tests and the start command: the owner's notice on a device, and a setting read back.
        server.post("v3/standin/devices/{deviceSerial}/sharenotice", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                device.put("shareNotice", map("message", call.required("message"),
                        "creatorServiceExpireDate", Long.parseLong(call.required("creatorServiceExpireDate"))));
            }
            return null;
        });
        // A PTZ camera's panorama: collecting starts the camera's turn ("panoramic.progress" on the
        // device record, 0-100); each progress query finds it a quarter further round, and at 100
        // the addresses of the 12 pictures it took, one each 30 degrees round (GET
        // v3/standin/devices/{deviceSerial}/panoramic/pics/{index}: a 512x288 PNG, a colour of its
        // own for each turn, read without signing in). A tap on the panorama turns the head there
        // ("panoramic.position"); a detector's mark is kept as "x,y" ("panoramic.mark.<detector>",
        // type 2 and 3 clear it); an uploaded panorama gets an address ("levelPicUrl").
        server.post("v3/devices/{deviceSerial}/panoramic/collect", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                device.put("panoramic.progress", 0);
            }
            return null;
        });
        server.get("v3/devices/{deviceSerial}/panoramic", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                Object at = device.get("panoramic.progress");
                if (at == null) {
                    throw new StandInServer.ApiError(2030, "No panorama is being made");
                }
                int progress = Math.min(100, ((Number) at).intValue() + 25);
                device.put("panoramic.progress", progress);
                java.util.List<String> pics = new java.util.ArrayList<>();
                for (int i = 0; progress == 100 && i < 12; i++) {
                    pics.add("http://localhost:" + server.port() + "/v3/standin/devices/" + call.pathVar("deviceSerial")
                            + "/panoramic/pics/" + i);
                }
                return map("data", progress < 100 ? map("progress", progress)
                        : map("progress", progress, "levelPics", pics));
            }
        });
        server.get("v3/standin/devices/{deviceSerial}/panoramic/pics/{index}", call -> {
            int index = Integer.parseInt(call.pathVar("index"));
            java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(512, 288, java.awt.image.BufferedImage.TYPE_INT_RGB);
            int rgb = java.awt.Color.HSBtoRGB(index / 12f, 0.6f, 0.8f);
            for (int y = 0; y < 288; y++) {
                for (int x = 0; x < 512; x++) {
                    picture.setRGB(x, y, rgb);
                }
            }
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(picture, "png", out);
            return out.toByteArray();
        });
        server.put("v3/devices/{deviceSerial}/panoramic/position", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                device.put("panoramic.position", call.required("x") + "," + call.required("y"));
            }
            return null;
        });
        server.put("v3/devices/{deviceSerial}/panoramic/detectors", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                String key = "panoramic.mark." + call.param("detectorSubSerial", "");
                if ("1".equals(call.required("markType"))) {
                    device.put(key, call.required("x") + "," + call.required("y"));
                } else {
                    device.remove(key);
                }
            }
            return null;
        });
        server.post("v3/devices/{deviceSerial}/panoramic/pic", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            if (call.body == null || !call.body.contains("name=\"pic\"")) {
                throw new StandInServer.ApiError(1001, "No picture");
            }
            String url = "http://localhost:" + server.port() + "/v3/files/" + state.nextId();
            synchronized (device) {
                device.put("levelPicUrl", url);
            }
            return map("data", map("picUrl", url));
        });
        server.get("v3/standin/devices/{deviceSerial}/config/{channelNo}/{key}", call -> {
            Map<String, Object> device = device(state, call, call.pathVar("deviceSerial"));
            synchronized (device) {
                return map("value", device.get("config." + call.pathVar("channelNo") + "." + call.pathVar("key")));
            }
        });
    }

    private static Map<String, Object> device(State state, Call call, String serial) {
        String userId = call.requireUser(state);
        Map<String, Object> device = State.find(state.table(userId, "devices"), "deviceSerial", serial);
        if (device == null) {
            throw new StandInServer.ApiError(120020, "Device not found");
        }
        return device;
    }
}
