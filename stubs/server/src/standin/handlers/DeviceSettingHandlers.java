// Part of the stand-in for the app's cloud API (see standin.StandInServer): the device settings' calls.
// Baby care: the music library that devices can play, a page at a time. The library is the cloud's
// own content; the stand-in holds a few pieces of it in memory, each with the address it streams from.
// Routers: a router of the user keeps its transmit power, its Wi-Fi networks (a home and a guest one
// at first), its Wi-Fi portal's pictures (uploaded as files) and the business it serves (its address
// is the one kept for the square's map, v3/square/address).
// Air detectors: a detector of the user keeps its alarm thresholds, one per alarm type (1 temperature,
// 2 humidity): whether it alarms when that reading leaves the threshold (off until set).
package standin.handlers;

import standin.Call;
import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static standin.StandInServer.map;

public class DeviceSettingHandlers implements StandInServer.Module {

    private static final String[] MUSIC = {"Lullaby", "Rain", "Waves", "Heartbeat", "Music box"};

    private static final Pattern PIC_ID = Pattern.compile("name=\"picId\"\r?\n(?:[^\r\n]+\r?\n)*\r?\n([^\r\n]*)");

    /** The user's record of the router (made on first use); the device must be the user's. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> router(State state, String userId, String serial) {
        if (State.find(state.table(userId, "devices"), "deviceSerial", serial) == null) {
            throw new StandInServer.ApiError(120020, "Device not found");
        }
        List<Map<String, Object>> routers = state.table(userId, "routers");
        synchronized (routers) {
            Map<String, Object> row = State.find(routers, "deviceSerial", serial);
            if (row == null) {
                List<Object> wifis = new ArrayList<>();
                wifis.add(map("ssidIndex", "1", "ssid", serial, "password", "", "encryptType", 0, "isPublic", 0));
                wifis.add(map("ssidIndex", "2", "ssid", serial + "-guest", "password", "", "encryptType", 0, "isPublic", 1));
                row = map("deviceSerial", serial, "router", map("powerLevel", 1), "routerWifiInfo", wifis,
                        "picData", new ArrayList<Object>(), "businessName", "", "businessType", "");
                routers.add(row);
            }
            return row;
        }
    }

    /** The user's record of the air detector (made on first use); the device must be the user's. */
    private static Map<String, Object> airDetector(State state, String userId, String serial) {
        if (State.find(state.table(userId, "devices"), "deviceSerial", serial) == null) {
            throw new StandInServer.ApiError(120020, "Device not found");
        }
        List<Map<String, Object>> detectors = state.table(userId, "airDetectors");
        synchronized (detectors) {
            Map<String, Object> row = State.find(detectors, "deviceSerial", serial);
            if (row == null) {
                row = map("deviceSerial", serial);
                detectors.add(row);
            }
            return row;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> wifi(Map<String, Object> router, String ssidIndex) {
        for (Object wifi : (List<Object>) router.get("routerWifiInfo")) {
            if (ssidIndex.equals(((Map<String, Object>) wifi).get("ssidIndex"))) {
                return (Map<String, Object>) wifi;
            }
        }
        throw new StandInServer.ApiError(120051, "Not found");
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        final List<Map<String, Object>> library = server.state.table("", "music");
        synchronized (library) {
            if (library.isEmpty()) {
                for (int i = 0; i < MUSIC.length; i++) {
                    String id = String.valueOf(i + 1);
                    library.add(map("musicId", id, "musicName", MUSIC[i]));
                }
            }
        }

        server.get("v3/devices/music/list", call -> {
            call.requireUser(server.state);
            int pageStart = call.intParam("pageStart", 0);
            int pageSize = call.intParam("pageSize", 20);
            List<Map<String, Object>> page = new ArrayList<>();
            synchronized (library) {
                for (int i = pageStart * pageSize; i < library.size() && page.size() < pageSize; i++) {
                    Map<String, Object> music = library.get(i);
                    page.add(map("musicId", music.get("musicId"), "musicName", music.get("musicName"),
                            "musicUrl", "http://localhost:" + server.port() + "/music/" + music.get("musicId") + ".mp3"));
                }
            }
            return map("data", page);
        });

        server.get("v3/devices/{deviceSerial}/airDetector/threshold", call -> {
            Map<String, Object> detector = airDetector(state, call.requireUser(state), call.pathVar("deviceSerial"));
            Object enable = detector.get("threshold" + call.intParam("alarmType", 0));
            return map("thresholdInfo", map("enable", enable == null ? 0 : enable));
        });
        server.put("v3/devices/{deviceSerial}/airDetector/threshold", call -> {
            Map<String, Object> detector = airDetector(state, call.requireUser(state), call.pathVar("deviceSerial"));
            detector.put("threshold" + call.intParam("alarmType", 0), call.intParam("enable", 0));
            return null;
        });

        server.get("v3/devices/{deviceSerial}/router", call -> {
            Map<String, Object> router = router(state, call.requireUser(state), call.pathVar("deviceSerial"));
            return map("data", map("router", router.get("router"), "routerWifiInfo", router.get("routerWifiInfo")));
        });
        server.post("v3/devices/{deviceSerial}/router/wifi/{ssidIndex}", call -> {
            Map<String, Object> router = router(state, call.requireUser(state), call.pathVar("deviceSerial"));
            Map<String, Object> wifi = wifi(router, call.pathVar("ssidIndex"));
            if (call.param("ssid") != null) {
                if (call.param("ssid").isEmpty()) {
                    throw new StandInServer.ApiError(100002, "The Wi-Fi name is empty");
                }
                wifi.put("ssid", call.param("ssid"));
            }
            if (call.param("password") != null) {
                wifi.put("password", call.param("password"));
                wifi.put("encryptType", call.param("password").isEmpty() ? 0 : 4);
            }
            return null;
        });
        server.post("v3/devices/{deviceSerial}/router/power", call -> {
            Map<String, Object> router = router(state, call.requireUser(state), call.pathVar("deviceSerial"));
            ((Map<String, Object>) router.get("router")).put("powerLevel", Integer.parseInt(call.required("powerLevel")));
            return null;
        });
        server.get("v3/devices/{deviceSerial}/router/service", call -> {
            Map<String, Object> router = router(state, call.requireUser(state), call.pathVar("deviceSerial"));
            return map("data", map("picData", router.get("picData")));
        });
        server.post("v3/devices/{deviceSerial}/router/pics", call -> {
            Map<String, Object> router = router(state, call.requireUser(state), call.pathVar("deviceSerial"));
            List<Object> pics = (List<Object>) router.get("picData");
            Matcher matcher = PIC_ID.matcher(call.body == null ? "" : call.body);
            String picId = matcher.find() ? matcher.group(1).trim() : "";
            synchronized (pics) {
                Map<String, Object> pic = null;
                for (Object one : pics) {
                    if (!picId.isEmpty() && picId.equals(((Map<String, Object>) one).get("picId"))) {
                        pic = (Map<String, Object>) one;
                    }
                }
                if (pic == null) {
                    if (!picId.isEmpty()) {
                        throw new StandInServer.ApiError(120051, "Not found");
                    }
                    pic = map("picId", String.valueOf(state.nextId()));
                    pics.add(pic);
                }
                pic.put("picUrl", "http://localhost:" + server.port() + "/router/pics/" + pic.get("picId") + "-" + state.nextId() + ".jpg");
                return map("data", pic);
            }
        });
        server.delete("v3/devices/{deviceSerial}/router/pics/{picId}", call -> {
            Map<String, Object> router = router(state, call.requireUser(state), call.pathVar("deviceSerial"));
            List<Object> pics = (List<Object>) router.get("picData");
            synchronized (pics) {
                pics.removeIf(one -> call.pathVar("picId").equals(((Map<String, Object>) one).get("picId")));
            }
            return null;
        });
        server.get("v3/devices/{deviceSerial}/business", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> router = router(state, userId, call.pathVar("deviceSerial"));
            Map<String, Object> address = State.find(state.table(userId, "deviceAddresses"), "deviceSerial", call.pathVar("deviceSerial"));
            return map("data", map("businessName", router.get("businessName"), "businessType", router.get("businessType"),
                    "businessAddress", address == null ? "" : address.get("address"),
                    "longitude", address == null ? "" : address.get("longitude"),
                    "latitude", address == null ? "" : address.get("latitude")));
        });
        server.post("v3/devices/{deviceSerial}/business", call -> {
            Map<String, Object> router = router(state, call.requireUser(state), call.pathVar("deviceSerial"));
            if (call.param("businessName") != null) {
                router.put("businessName", call.param("businessName"));
            }
            if (call.param("businessType") != null) {
                router.put("businessType", call.param("businessType"));
            }
            return null;
        });
    }
}
