// Part of the stand-in for the app's cloud API (see standin.StandInServer): the device part's calls.
// Video encryption: a device of the user is encrypted with a password (turned on, changed with the
// old password, turned off); the password is handed back only with the SMS code sent to the user
// for a device operation (POST v3/users/code/send).
// Clocks and voices: a device's clocks (the time and week days it plays one of its voices) and the
// voices the user recorded for it (the recording uploaded as a file first).
package standin.handlers;

import standin.Call;
import standin.State;
import standin.StandInServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class DeviceHandlers implements StandInServer.Module {

    /** The user's encryption record of the device (made on first use); the device must be the user's. */
    private static Map<String, Object> encryption(State state, Call call) {
        String userId = call.requireUser(state);
        String serial = call.pathVar("deviceSerial");
        if (State.find(state.table(userId, "devices"), "deviceSerial", serial) == null) {
            throw new StandInServer.ApiError(120020, "Device not found");
        }
        List<Map<String, Object>> table = state.table(userId, "encryption");
        synchronized (table) {
            Map<String, Object> row = State.find(table, "deviceSerial", serial);
            if (row == null) {
                row = map("deviceSerial", serial, "isEncrypt", 0, "password", null);
                table.add(row);
            }
            return row;
        }
    }

    /** The device's rows of a per-device table; the device must be the user's. */
    private static List<Map<String, Object>> rows(State state, Call call, String name) {
        String userId = call.requireUser(state);
        String serial = call.pathVar("deviceSerial");
        if (State.find(state.table(userId, "devices"), "deviceSerial", serial) == null) {
            throw new StandInServer.ApiError(120020, "Device not found");
        }
        return State.findAll(state.table(userId, name), "deviceSerial", serial);
    }

    /** One of the device's rows, by its id field. */
    private static Map<String, Object> row(State state, Call call, String name, String idField) {
        for (Map<String, Object> row : rows(state, call, name)) {
            if (String.valueOf(row.get(idField)).equals(call.pathVar(idField))) {
                return row;
            }
        }
        throw new StandInServer.ApiError(120051, "Not found");
    }

    private static void setClock(Map<String, Object> clock, Call call) {
        clock.put("time", call.required("time"));
        clock.put("period", call.param("period", ""));
        clock.put("playCount", call.intParam("playCount", 1));
        clock.put("voiceId", call.intParam("voiceId", 0));
        clock.put("enable", call.intParam("enable", 1));
    }

    /** The device's encryption as the device list reports it: on or off, and the password's double MD5. */
    static Map<String, Object> encryptionInfo(State state, String userId, String serial) {
        Map<String, Object> row = State.find(state.table(userId, "encryption"), "deviceSerial", serial);
        try {
            return row == null ? map("isEncrypt", 0, "encryptPwd", "")
                    : map("isEncrypt", row.get("isEncrypt"), "encryptPwd", row.get("password") == null ? "" : md5(md5((String) row.get("password"))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.put("v3/devices/{deviceSerial}/encrypt", call -> {
            Map<String, Object> row = encryption(state, call);
            int type = call.intParam("type", -1);
            // turned off with the SMS code sent to the account (a bound terminal sends none)
            String code = call.param("validateCode", "");
            if (type == 0 && !code.isEmpty() && !VerifyCodes.use(
                    String.valueOf(state.accountById(call.requireUser(state)).get("username")), code)) {
                throw new StandInServer.ApiError(101011, "Wrong verification code");
            }
            synchronized (row) {
                if (type == 0) {
                    row.put("isEncrypt", 0);
                } else if (type == 1) {
                    row.put("password", call.required("newPassword"));
                    row.put("isEncrypt", 1);
                } else if (type == 2) {
                    String current = (String) row.get("password");
                    if (current != null && !current.equals(call.param("oldPassword", ""))) {
                        // the old password is not the device's: answer the current one's double MD5
                        return map("data", md5(md5(current)));
                    }
                    row.put("password", call.required("newPassword"));
                    row.put("isEncrypt", 1);
                } else {
                    throw new StandInServer.ApiError(10001, "Bad type");
                }
            }
            return map("data", "");
        });
        server.post("v3/devices/{deviceSerial}/encrypt/key", call -> {
            Map<String, Object> row = encryption(state, call);
            String account = String.valueOf(state.accountById(call.requireUser(state)).get("username"));
            if (!VerifyCodes.use(account, call.required("smsCode"))) {
                throw new StandInServer.ApiError(101011, "Wrong verification code");
            }
            synchronized (row) {
                if (row.get("password") == null) {
                    throw new StandInServer.ApiError(120034, "The device has no encryption password");
                }
                return map("data", row.get("password"));
            }
        });

        // --- clocks ----------------------------------------------------------------------------
        // The motion detection area a channel was given (PUT .../motionDetect/area, kept with the
        // device's detection settings); none set: an empty grid.
        server.get("v3/devices/{deviceSerial}/{channelNo}/motionDetect/area", call -> {
            rows(state, call, "devices");
            Map<String, Object> settings = State.find(state.table(call.requireUser(state), "hubSettings"),
                    "deviceSerial", call.pathVar("deviceSerial"));
            Object area = settings == null ? null : settings.get("area" + call.pathVar("channelNo"));
            if (!(area instanceof Map)) {
                return map("data", map("width", 0, "height", 0, "data", ""));
            }
            Map<?, ?> saved = (Map<?, ?>) area;
            return map("data", map("width", saved.get("width"), "height", saved.get("height"), "data", saved.get("area")));
        });
        server.put("v3/devices/{deviceSerial}/detectors/{detectorSubSerial}/name", call -> {
            for (Map<String, Object> detector : rows(state, call, "detectors")) {
                if (call.pathVar("detectorSubSerial").equals(detector.get("detectorSubSerial"))) {
                    detector.put("location", call.required("name"));
                    return null;
                }
            }
            throw new StandInServer.ApiError(120051, "Not found");
        });
        // A camera's cover taken by the user: kept on the camera, the answer gives its address.
        server.post("v3/devices/{deviceSerial}/{channelNo}/cover", call -> {
            rows(state, call, "devices");
            if (call.param("picture", "").isEmpty()) {
                throw new StandInServer.ApiError(1001, "No picture");
            }
            String url = "http://localhost:" + server.port() + "/v3/files/" + state.nextId();
            for (Map<String, Object> camera : rows(state, call, "cameras")) {
                if (call.pathVar("channelNo").equals(String.valueOf(camera.get("channelNo")))) {
                    camera.put("cameraCover", url);
                }
            }
            return map("coverUrl", url);
        });
        // A device handed to another account (checked and sent a code by .../transfer/check): it
        // and its cameras leave the user's tables for that account's.
        server.post("v3/devices/{deviceSerial}/transfer", call -> {
            String userId = call.requireUser(state);
            rows(state, call, "devices");
            String account = call.required("account");
            Map<String, Object> target = state.account(account);
            if (target == null) {
                throw new StandInServer.ApiError(101013, "No such account");
            }
            if (!VerifyCodes.use(account, call.param("smsCode"))) {
                throw new StandInServer.ApiError(105002, "Wrong verification code");
            }
            for (String name : new String[] {"devices", "cameras"}) {
                List<Map<String, Object>> from = state.table(userId, name);
                List<Map<String, Object>> moved = State.findAll(from, "deviceSerial", call.pathVar("deviceSerial"));
                synchronized (from) {
                    from.removeAll(moved);
                }
                List<Map<String, Object>> to = state.table(String.valueOf(target.get("userId")), name);
                synchronized (to) {
                    to.addAll(moved);
                }
            }
            return null;
        });
        // A camera unlinked from the private storage cloud it records to: its link rows go.
        server.delete("v3/privatecloud/{serial}/cameras/{rootId}/{channelNo}", call -> {
            String userId = call.requireUser(state);
            if (State.find(state.table(userId, "devices"), "deviceSerial", call.pathVar("rootId")) == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            List<Map<String, Object>> links = state.table(userId, "privateCloudLinks");
            synchronized (links) {
                links.removeIf(link -> call.pathVar("serial").equals(link.get("serial"))
                        && call.pathVar("rootId").equals(link.get("deviceSerial"))
                        && call.pathVar("channelNo").equals(String.valueOf(link.get("channelNo"))));
            }
            return null;
        });
        // A camera unlinked from the storage device (NVR) it records to.
        server.delete("v3/devices/{deviceSerial}/ipcs/{ipcSerial}", call -> {
            rows(state, call, "devices");
            List<Map<String, Object>> links = state.table(call.requireUser(state), "ipcLinks");
            synchronized (links) {
                links.removeIf(link -> call.pathVar("deviceSerial").equals(link.get("deviceSerial"))
                        && call.pathVar("ipcSerial").equals(link.get("ipcSerial")));
            }
            return null;
        });
        server.get("v3/devices/{deviceSerial}/clocks", call -> map("data", rows(state, call, "clocks")));
        server.post("v3/devices/{deviceSerial}/clocks", call -> {
            rows(state, call, "clocks");
            Map<String, Object> clock = map("clockId", (int) state.nextId(), "deviceSerial", call.pathVar("deviceSerial"));
            setClock(clock, call);
            List<Map<String, Object>> table = state.table(call.requireUser(state), "clocks");
            synchronized (table) {
                table.add(clock);
            }
            return map("data", clock);
        });
        server.put("v3/devices/{deviceSerial}/clocks/{clockId}", call -> {
            setClock(row(state, call, "clocks", "clockId"), call);
            return null;
        });
        server.delete("v3/devices/{deviceSerial}/clocks/{clockId}", call -> {
            Map<String, Object> clock = row(state, call, "clocks", "clockId");
            List<Map<String, Object>> table = state.table(call.requireUser(state), "clocks");
            synchronized (table) {
                table.remove(clock);
            }
            return null;
        });

        // --- voices ----------------------------------------------------------------------------
        server.get("v3/devices/{deviceSerial}/voices", call -> map("data", rows(state, call, "voices")));
        server.post("v3/devices/{deviceSerial}/voices", call -> {
            rows(state, call, "voices");
            Map<String, Object> voice = map("voiceId", (int) state.nextId(), "deviceSerial", call.pathVar("deviceSerial"),
                    "voiceName", call.required("voiceName"), "voiceUrl", call.required("voiceUrl"));
            List<Map<String, Object>> table = state.table(call.requireUser(state), "voices");
            synchronized (table) {
                table.add(voice);
            }
            return map("data", voice);
        });
        server.put("v3/devices/{deviceSerial}/voices/{voiceId}", call -> {
            row(state, call, "voices", "voiceId").put("voiceName", call.required("voiceName"));
            return null;
        });
        server.delete("v3/devices/{deviceSerial}/voices/{voiceId}", call -> {
            Map<String, Object> voice = row(state, call, "voices", "voiceId");
            List<Map<String, Object>> table = state.table(call.requireUser(state), "voices");
            synchronized (table) {
                table.remove(voice);
            }
            return null;
        });
    }
}
