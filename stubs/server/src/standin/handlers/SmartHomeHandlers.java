// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the
// smart-home part. Door locks: temporary (visitor) passwords, lock users with their names and
// validity, family not-at-home reminder exemptions, open records and re-authentication. Cat-eyes:
// bell-call and face detection records, the people seen (acquaintances and strangers) and the face
// service. The virtual devices raise nothing of their own: a test or the start command adds lock
// users and open events with POST v3/standin/doorlocks/{deviceSerial}/users and .../openEvents, and
// cat-eye bell calls and detections with POST v3/standin/cateyes/{deviceSerial}/bellcalls and
// .../detections (the device's side).
package standin.handlers;

import standin.Call;
import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class SmartHomeHandlers implements StandInServer.Module {

    /** How many days of face service a cat-eye comes with. */
    private static final int FACE_SERVICE_DAYS = 30;

    /** The rows of one table that belong to one lock, in the order they were added. */
    private static List<Map<String, Object>> ofLock(List<Map<String, Object>> table, String serial) {
        synchronized (table) {
            return new ArrayList<>(State.findAll(table, "deviceSerial", serial));
        }
    }

    /** The row of a lock with this index, or a refusal when there is none. */
    private static Map<String, Object> row(List<Map<String, Object>> table, String serial, String field, String index) {
        synchronized (table) {
            for (Map<String, Object> row : State.findAll(table, "deviceSerial", serial)) {
                if (index.equals(String.valueOf(row.get(field)))) {
                    return row;
                }
            }
        }
        throw new StandInServer.ApiError(200, 2009, "No such entry " + index + " on lock " + serial);
    }

    private static void remove(List<Map<String, Object>> table, Map<String, Object> row) {
        synchronized (table) {
            table.remove(row);
        }
    }

    private static void add(List<Map<String, Object>> table, Map<String, Object> row) {
        synchronized (table) {
            table.add(row);
        }
    }

    /** A posted China-time "yyyy-MM-dd HH:mm:ss" as the epoch milliseconds the lists give, as text. */
    private static String chinaMillis(Call call, String name) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(java.util.TimeZone.getTimeZone("GMT+08:00"));
        try {
            return String.valueOf(format.parse(call.required(name)).getTime());
        } catch (java.text.ParseException e) {
            throw new StandInServer.ApiError(200, 400, "Not a time: " + name + "=" + call.param(name, ""));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Call call) {
        if (!(call.json instanceof Map)) {
            throw new StandInServer.ApiError(200, 400, "Missing request body");
        }
        return (Map<String, Object>) call.json;
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        // --- the lock's side: users enrolled on the lock and doors opened -------------------------
        server.post("v3/standin/doorlocks/{deviceSerial}/users", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> user = map("deviceSerial", call.pathVar("deviceSerial"),
                    "index", call.param("index", String.valueOf(state.nextId())),
                    "name", call.param("name", ""), "remarkName", call.param("name", ""),
                    "type", call.intParam("type", 0), "pwdCount", call.intParam("pwdCount", 1),
                    "fingerCount", call.intParam("fingerCount", 0), "cardCount", call.intParam("cardCount", 0),
                    "expiredEnable", 0);
            add(state.table(userId, "doorlockUsers"), user);
            return map("user", user);
        });
        server.post("v3/standin/doorlocks/{deviceSerial}/openEvents", call -> {
            String userId = call.requireUser(state);
            long openTime = Long.parseLong(call.param("openTime", String.valueOf(System.currentTimeMillis())));
            Map<String, Object> event = map("deviceSerial", call.pathVar("deviceSerial"),
                    "deviceName", call.param("deviceName", call.pathVar("deviceSerial")),
                    "userName", call.param("userName", ""), "openType", call.param("openType", "0"),
                    "msgType", call.param("msgType", "0"), "openTime", openTime,
                    "gmtOpen", openTime, "alarmId", call.param("alarmId", ""), "avatarPath", call.param("avatarPath", ""));
            add(state.table(userId, "doorlockOpenEvents"), event);
            return map("openEvent", event);
        });

        // --- temporary passwords --------------------------------------------------------------------
        server.get("v3/doorlocks/{deviceSerial}/temporarypasswords", call -> map("temporaryPasswords",
                ofLock(state.table(call.requireUser(state), "doorlockTempPwds"), call.pathVar("deviceSerial"))));
        server.post("v3/doorlocks/{deviceSerial}/temporarypasswords", call -> {
            String userId = call.requireUser(state);
            String index = String.valueOf(state.nextId());
            int num = call.intParam("num", -1);
            add(state.table(userId, "doorlockTempPwds"), map("deviceSerial", call.pathVar("deviceSerial"),
                    "index", index, "userName", call.required("userName"), "num", num, "userCount", num,
                    "begin", chinaMillis(call, "begin"), "end", chinaMillis(call, "end")));
            return map("index", index);
        });
        server.delete("v3/doorlocks/{deviceSerial}/temporarypasswords/{index}", call -> {
            List<Map<String, Object>> table = state.table(call.requireUser(state), "doorlockTempPwds");
            remove(table, row(table, call.pathVar("deviceSerial"), "index", call.pathVar("index")));
            return null;
        });

        // --- lock users -------------------------------------------------------------------------
        server.get("v3/doorlocks/{deviceSerial}/users", call -> map("users",
                ofLock(state.table(call.requireUser(state), "doorlockUsers"), call.pathVar("deviceSerial"))));
        server.get("v3/doorlocks/{deviceSerial}/presetEvents/users", call -> map("users",
                ofLock(state.table(call.requireUser(state), "doorlockUsers"), call.pathVar("deviceSerial"))));
        server.post("v3/doorlocks/{deviceSerial}/users/{index}/remark", call -> {
            Map<String, Object> user = row(state.table(call.requireUser(state), "doorlockUsers"),
                    call.pathVar("deviceSerial"), "index", call.pathVar("index"));
            user.put("remarkName", call.required("remark"));
            user.put("name", call.required("remark"));
            return null;
        });
        server.post("v3/doorlocks/{deviceSerial}/users/{index}", call -> {
            Map<String, Object> user = row(state.table(call.requireUser(state), "doorlockUsers"),
                    call.pathVar("deviceSerial"), "index", call.pathVar("index"));
            user.put("avatarPath", "standin://doorlocks/" + call.pathVar("deviceSerial") + "/users/" + call.pathVar("index") + "/avatar");
            return null;
        });
        server.delete("v3/doorlocks/{deviceSerial}/users/{index}", call -> {
            List<Map<String, Object>> table = state.table(call.requireUser(state), "doorlockUsers");
            remove(table, row(table, call.pathVar("deviceSerial"), "index", call.pathVar("index")));
            return null;
        });
        server.delete("v3/doorlocks/{deviceSerial}/users/{index}/card", call -> {
            Map<String, Object> user = row(state.table(call.requireUser(state), "doorlockUsers"),
                    call.pathVar("deviceSerial"), "index", call.pathVar("index"));
            user.put("cardCount", 0);
            return null;
        });
        StandInServer.Route expiry = call -> {
            Map<String, Object> user = row(state.table(call.requireUser(state), "doorlockUsers"),
                    call.pathVar("deviceSerial"), "index", call.pathVar("index"));
            Map<String, Object> request = body(call);
            Object enable = request.get("enable");
            user.put("expiredEnable", enable instanceof Number ? ((Number) enable).intValue() : 0);
            user.put("expiredBegin", request.get("startDate"));
            user.put("expiredEnd", request.get("endDate"));
            user.put("timeQuantums", request.get("timeQuantums"));
            return null;
        };
        server.post("v3/doorlocks/{deviceSerial}/users/{index}/expiryDate", expiry);
        server.post("v3/doorlocks/{deviceSerial}/users/{index}/expiryDate/v2", expiry);
        server.post("v3/doorlocks/{deviceSerial}/authentication/trigger", call -> {
            call.requireUser(state);
            return null;
        });

        // --- family not-at-home reminder exemptions ---------------------------------------------
        server.get("v3/doorlocks/{deviceSerial}/presetEvents", call -> map("presetEvents",
                ofLock(state.table(call.requireUser(state), "doorlockPresetEvents"), call.pathVar("deviceSerial"))));
        server.post("v3/doorlocks/{deviceSerial}/presetEvents", call -> {
            String userId = call.requireUser(state);
            String index = String.valueOf(state.nextId());
            Map<String, Object> request = body(call);
            Map<String, Object> event = map("deviceSerial", call.pathVar("deviceSerial"), "presetEventIndex", index);
            store(event, request);
            add(state.table(userId, "doorlockPresetEvents"), event);
            return map("index", index);
        });
        server.put("v3/doorlocks/{deviceSerial}/presetEvents/{presetEventIndex}", call -> {
            Map<String, Object> event = row(state.table(call.requireUser(state), "doorlockPresetEvents"),
                    call.pathVar("deviceSerial"), "presetEventIndex", call.pathVar("presetEventIndex"));
            store(event, body(call));
            return null;
        });
        server.delete("v3/doorlocks/{deviceSerial}/presetEvents/{presetEventIndex}", call -> {
            List<Map<String, Object>> table = state.table(call.requireUser(state), "doorlockPresetEvents");
            remove(table, row(table, call.pathVar("deviceSerial"), "presetEventIndex", call.pathVar("presetEventIndex")));
            return null;
        });


        // --- cat-eyes: the device's side ------------------------------------------------------------
        server.post("v3/standin/cateyes/{deviceSerial}/bellcalls", call -> {
            String userId = call.requireUser(state);
            long time = Long.parseLong(call.param("time", String.valueOf(System.currentTimeMillis())));
            Map<String, Object> record = map("deviceSerial", call.pathVar("deviceSerial"),
                    "callingId", String.valueOf(state.nextId()), "time", time,
                    "callingTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(time)),
                    "callingStatus", call.intParam("callingStatus", 0), "callingMessage", call.param("message", ""),
                    "picUrl", call.param("picUrl", ""), "crypt", 0, "checksum", "", "analysisType", 0,
                    "analysisData", map("memberId", call.param("memberId", ""), "memberName", call.param("memberName", "")),
                    "read", 0);
            add(state.table(userId, "cateyeBellCalls"), record);
            // an unanswered call is counted on the cat-eye's face info, as the device list gives it
            if (call.intParam("callingStatus", 0) == 0) {
                faceInfo(state, userId, call.pathVar("deviceSerial"), 1);
            }
            return map("data", record);
        });
        server.post("v3/standin/cateyes/{deviceSerial}/detections", call -> {
            String userId = call.requireUser(state);
            long time = Long.parseLong(call.param("time", String.valueOf(System.currentTimeMillis())));
            String memberId = call.param("memberId", "");
            Map<String, Object> record = map("deviceSerial", call.pathVar("deviceSerial"),
                    "faceToken", String.valueOf(state.nextId()), "faceUrl", call.param("faceUrl", ""),
                    "avatar", call.param("avatar", ""), "crypt", 0, "checkSum", "",
                    "memberType", memberId.isEmpty() ? 0 : 1, "internetNickname", call.param("nickName", ""),
                    "memberData", map("memberId", memberId, "nickName", call.param("nickName", ""), "detectTime", time),
                    "read", 0);
            add(state.table(userId, "cateyeDetections"), record);
            return map("data", record);
        });

        // --- cat-eyes: the app's calls ---------------------------------------------------------------
        server.get("v3/cateyes/{deviceSerial}/bellcalls", call -> {
            List<Map<String, Object>> records = newest(ofLock(state.table(call.requireUser(state), "cateyeBellCalls"),
                    call.pathVar("deviceSerial")), "time");
            return map("data", page(records, call.intParam("offset", 0), call.intParam("limit", records.size())));
        });
        server.get("v3/cateyes/{deviceSerial}/bellcalls/count", call -> map("count",
                ofLock(state.table(call.requireUser(state), "cateyeBellCalls"), call.pathVar("deviceSerial")).size()));
        server.get("v3/cateyes/detections", call -> {
            List<Map<String, Object>> records = newest(ofLock(state.table(call.requireUser(state), "cateyeDetections"),
                    call.required("deviceSerial")), "memberData.detectTime");
            String memberId = call.param("memberId", "");
            if (!memberId.isEmpty()) {
                records.removeIf(r -> !memberId.equals(String.valueOf(((Map<?, ?>) r.get("memberData")).get("memberId"))));
            }
            int size = call.intParam("pageSize", records.size());
            return map("detectionRecordInfos", page(records, call.intParam("pageStart", 0) * size, size));
        });
        server.get("v3/cateyes/{deviceSerial}/detections/count", call -> map("totalNum",
                ofLock(state.table(call.requireUser(state), "cateyeDetections"), call.pathVar("deviceSerial")).size()));
        // every message of the cat-eye (calls and detections) to a status: 1 read, 2 cleared
        server.put("v3/cateyes/{deviceSerial}/records/read", call -> {
            String userId = call.requireUser(state);
            int status = call.intParam("type", 1);
            for (String name : new String[]{"cateyeBellCalls", "cateyeDetections"}) {
                List<Map<String, Object>> table = state.table(userId, name);
                for (Map<String, Object> record : ofLock(table, call.pathVar("deviceSerial"))) {
                    if (status == 2) {
                        remove(table, record);
                    } else {
                        record.put("read", 1);
                    }
                }
            }
            faceInfo(state, userId, call.pathVar("deviceSerial"), 0);
            return null;
        });
        server.delete("v3/cateyes/{deviceSerial}/records/members/{memberId}", call -> {
            List<Map<String, Object>> table = state.table(call.requireUser(state), "cateyeDetections");
            for (Map<String, Object> record : ofLock(table, call.pathVar("deviceSerial"))) {
                if (call.pathVar("memberId").equals(String.valueOf(((Map<?, ?>) record.get("memberData")).get("memberId")))) {
                    remove(table, record);
                }
            }
            return null;
        });
        server.get("v3/cateyes/dynamics", call -> dynamics(state, call, null));
        server.get("v3/cateyes/dynamics/acquaintances", call -> dynamics(state, call, true));
        server.get("v3/cateyes/dynamics/strangers", call -> dynamics(state, call, false));
        server.get("v3/cateyes/{deviceSerial}/faceservice", call -> {
            String userId = call.requireUser(state);
            // Every virtual cat-eye comes with the face service for FACE_SERVICE_DAYS from when it
            // was added: the days left to that end (2, expired, once none are left).
            Map<String, Object> device = State.find(state.table(userId, "devices"), "deviceSerial", call.pathVar("deviceSerial"));
            long added = System.currentTimeMillis();
            try {
                added = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(device.get("userDeviceCreateTime"))).getTime();
            } catch (java.text.ParseException | NullPointerException e) {
                // a device the user doesn't hold (or with no time): from now
            }
            long left = added + FACE_SERVICE_DAYS * 86400000L - System.currentTimeMillis();
            int days = left > 0 ? (int) ((left + 86399999L) / 86400000L) : 0;
            return map("faceServiceInfo", map("status", days > 0 ? 1 : 2, "remainingDays", days));
        });
        server.get("v3/cateyes/{deviceSerial}/localmembers", call -> {
            List<Map<String, Object>> members = new ArrayList<>();
            for (Map<String, Object> dynamic : people(state, call.requireUser(state), call.pathVar("deviceSerial"), true)) {
                Map<?, ?> member = (Map<?, ?>) dynamic.get("memberData");
                members.add(map("memberId", member.get("memberId"), "nickName", member.get("nickName"), "status", 1));
            }
            return map("memberInfo", map("memberListInfos", members));
        });
        server.get("v3/faceservice/members", call -> {
            call.requireUser(state);
            return map("memberListInfos", new ArrayList<>());
        });

        // --- open records, newest first -----------------------------------------------------------
        // --- a device's switches (door reminder, bell sound, ...), kept on the device ---------------
        server.put("v3/devices/{deviceSerial}/{channelNo}/switchStatus", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> devices = state.table(userId, "devices");
            Map<String, Object> device = State.find(devices, "deviceSerial", call.pathVar("deviceSerial"));
            if (device == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            int type = call.intParam("type", 0);
            boolean enable = call.intParam("enable", 0) == 1;
            synchronized (devices) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> switches = (List<Map<String, Object>>) device.get("switchStatusInfos");
                if (switches == null) {
                    switches = new ArrayList<>();
                    device.put("switchStatusInfos", switches);
                }
                switches.removeIf(row -> String.valueOf(type).equals(String.valueOf(row.get("type"))));
                switches.add(map("type", type, "enable", enable));
            }
            return null;
        });
        server.get("v3/doorlocks/{deviceSerial}/openEvents", call -> {
            List<Map<String, Object>> events = newestFirst(state.table(call.requireUser(state), "doorlockOpenEvents"),
                    call.pathVar("deviceSerial"));
            int num = call.intParam("num", events.size());
            return map("openEvents", events.subList(0, Math.min(num, events.size())));
        });
        server.get("v3/doorlocks/{deviceSerial}/openEvents/page", call -> {
            List<Map<String, Object>> events = newestFirst(state.table(call.requireUser(state), "doorlockOpenEvents"),
                    call.pathVar("deviceSerial"));
            int offset = Math.min(call.intParam("offset", 0), events.size());
            int limit = call.intParam("limit", events.size());
            return map("openEvents", events.subList(offset, Math.min(offset + limit, events.size())));
        });
    }

    /**
     * The cat-eye's face info on its device row (when the user has the device): one more missed
     * doorbell (add 1) or none left (add 0, the calls were read).
     */
    @SuppressWarnings("unchecked")
    private static void faceInfo(State state, String userId, String serial, int add) {
        List<Map<String, Object>> devices = state.table(userId, "devices");
        synchronized (devices) {
            Map<String, Object> device = State.find(devices, "deviceSerial", serial);
            if (device == null) {
                return;
            }
            Map<String, Object> face = (Map<String, Object>) device.get("faceInfo");
            if (face == null) {
                face = map("faceServiceStatus", 0, "missedDoorbell", 0);
                device.put("faceInfo", face);
            }
            int missed = ((Number) face.get("missedDoorbell")).intValue();
            face.put("missedDoorbell", add == 0 ? 0 : missed + add);
        }
    }

    /** Sorted newest first by a number field ("a.b" reads inside a nested map). */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> rows, String field) {
        rows.sort((a, b) -> Long.compare(number(b, field), number(a, field)));
        return rows;
    }

    private static long number(Map<String, Object> row, String field) {
        Object value = row;
        for (String part : field.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
        }
        return value == null ? 0 : Long.parseLong(String.valueOf(value));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, rows.size()));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + Math.max(0, limit))));
    }

    /** The people a cat-eye has seen, one entry a person (the latest sighting): members or strangers. */
    private static List<Map<String, Object>> people(State state, String userId, String serial, Boolean acquaintances) {
        List<Map<String, Object>> seen = new ArrayList<>();
        java.util.Set<String> persons = new java.util.HashSet<>();
        for (Map<String, Object> record : newest(ofLock(state.table(userId, "cateyeDetections"), serial), "memberData.detectTime")) {
            Map<?, ?> member = (Map<?, ?>) record.get("memberData");
            String memberId = String.valueOf(member.get("memberId"));
            boolean known = !memberId.isEmpty();
            if (acquaintances != null && acquaintances != known) {
                continue;
            }
            if (known && !persons.add(memberId)) {
                continue;
            }
            Map<String, Object> dynamic = new java.util.LinkedHashMap<>(record);
            dynamic.put("picUrl", record.get("faceUrl"));
            seen.add(dynamic);
        }
        return seen;
    }

    private static Object dynamics(State state, Call call, Boolean acquaintances) {
        List<Map<String, Object>> seen = people(state, call.requireUser(state), call.required("deviceSerial"), acquaintances);
        return map("dynamicInfos", page(seen, call.intParam("pageStart", 0), call.intParam("pageSize", seen.size())));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> table, String serial) {
        List<Map<String, Object>> events = ofLock(table, serial);
        events.sort((a, b) -> Long.compare(((Number) b.get("openTime")).longValue(), ((Number) a.get("openTime")).longValue()));
        return events;
    }

    /** Keeps a reminder request in the form the list returns (users and time plans). */
    @SuppressWarnings("unchecked")
    private static void store(Map<String, Object> event, Map<String, Object> request) {
        Object enable = request.get("enable");
        event.put("enable", enable instanceof Number ? ((Number) enable).intValue() : 1);
        event.put("weekDays", request.get("weekDays"));
        event.put("userIndexInfos", request.get("user") instanceof List ? request.get("user") : new ArrayList<>());
        event.put("timePlans", request.get("timeQuantums") instanceof List ? request.get("timeQuantums") : new ArrayList<>());
    }
}
