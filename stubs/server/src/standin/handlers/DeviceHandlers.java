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
