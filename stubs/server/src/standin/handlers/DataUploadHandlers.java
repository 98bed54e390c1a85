// Part of the stand-in for the app's cloud API (see standin.StandInServer): the data part's calls
// behind VideoGoNetSDK and the small repositories: uploading a file or a user's or device's
// picture (kept by size; the answer gives an address for it), camera presets, device transfer
// checks, binding a phone, the user's action logs, sending feedback and reporting how a payment ended. All per signed-in user.
package standin.handlers;

import standin.StandInServer;
import standin.State;

import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class DataUploadHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/files/upload", call -> {
            String userId = call.requireUser(state);
            if (call.body == null || call.body.isEmpty()) {
                throw new StandInServer.ApiError(1001, "No file");
            }
            long id = state.nextId();
            String url = "http://localhost:" + server.port() + "/v3/files/" + id;
            List<Map<String, Object>> files = state.table(userId, "files");
            synchronized (files) {
                files.add(map("id", id, "size", call.body.length(), "fileUrl", url));
            }
            return map("fileInfo", map("fileUrl", url));
        });
        server.get("v3/files/{id}", call -> {
            Map<String, Object> file = State.find(state.table(call.requireUser(state), "files"), "id", Long.valueOf(call.pathVar("id")));
            if (file == null) {
                throw new StandInServer.ApiError(404, 1004, "No such file");
            }
            return map("fileInfo", file);
        });
        server.post("v3/users/avatar", call -> {
            String userId = call.requireUser(state);
            String name = call.required("fileName");
            if (call.param("avatar", "").isEmpty()) {
                throw new StandInServer.ApiError(1001, "No picture");
            }
            String url = "http://localhost:" + server.port() + "/v3/files/" + state.nextId();
            Map<String, Object> device = State.find(state.table(userId, "devices"), "deviceSerial", name);
            (device != null ? device : state.accountById(userId)).put("avatarPath", url);
            return map("avatarPath", url);
        });
        // --- a camera's preset positions -------------------------------------------------------
        server.post("v3/devices/{deviceSerial}/{channelNo}/presets", call -> {
            String userId = call.requireUser(state);
            String serial = call.pathVar("deviceSerial");
            if (State.find(state.table(userId, "devices"), "deviceSerial", serial) == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            List<Map<String, Object>> presets = state.table(userId, "presets");
            synchronized (presets) {
                int index = 1;
                for (Map<String, Object> p : presets) {
                    if (serial.equals(p.get("subSerial")) && String.valueOf(p.get("channelNo")).equals(call.pathVar("channelNo"))) {
                        index = Math.max(index, ((Number) p.get("index")).intValue() + 1);
                    }
                }
                boolean picture = call.body != null && call.body.contains("name=\"filedata\"");
                Map<String, Object> preset = map("subSerial", serial, "channelNo", Integer.valueOf(call.pathVar("channelNo")),
                        "index", index, "name", multipartField(call.body, "name"),
                        "picUrl", picture ? "http://localhost:" + server.port() + "/v3/files/" + state.nextId() : "");
                presets.add(preset);
                return map("preset", preset);
            }
        });
        server.put("v3/devices/{deviceSerial}/{channelNo}/presets/{index}", call -> {
            List<Map<String, Object>> presets = state.table(call.requireUser(state), "presets");
            synchronized (presets) {
                for (Map<String, Object> p : presets) {
                    if (call.pathVar("deviceSerial").equals(p.get("subSerial")) && String.valueOf(p.get("channelNo")).equals(call.pathVar("channelNo"))
                            && String.valueOf(p.get("index")).equals(call.pathVar("index"))) {
                        if (call.intParam("command", 0) == 8) {
                            presets.remove(p);
                        }
                        return null;
                    }
                }
            }
            throw new StandInServer.ApiError(160009, "No such preset");
        });
        // --- handing a device to another account ------------------------------------------------
        server.get("v3/devices/{deviceSerial}/transfer/check", call -> {
            String userId = call.requireUser(state);
            if (State.find(state.table(userId, "devices"), "deviceSerial", call.pathVar("deviceSerial")) == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            Map<String, Object> target = state.account(call.required("account"));
            if (target == null) {
                throw new StandInServer.ApiError(101013, "No such account");
            }
            if (userId.equals(target.get("userId"))) {
                throw new StandInServer.ApiError(101015, "The device is already this account's");
            }
            VerifyCodes.issue(call.required("account"), "TRANSFER");
            return null;
        });
        server.post("v3/users/phone/bind", call -> {
            Map<String, Object> user = state.accountById(call.requireUser(state));
            String phone = call.required("phone");
            if (!VerifyCodes.use(phone, call.param("smsCode"))) {
                throw new StandInServer.ApiError(1011, "Wrong verification code");
            }
            user.put("phone", phone);
            return null;
        });
        server.post("v3/userlogs", call -> {
            String userId = call.requireUser(state);
            if (!(call.json instanceof Map)) {
                throw new StandInServer.ApiError(1001, "No log record");
            }
            List<Map<String, Object>> rows = state.table(userId, "userLogs");
            synchronized (rows) {
                rows.add(map("record", call.json));
            }
            return null;
        });
        server.post("v3/feedback", call -> {
            String userId = call.requireUser(state);
            String content = call.param("content", "");
            if (content.isEmpty() && call.param("fileUrl", "").isEmpty()) {
                throw new StandInServer.ApiError(1001, "Empty feedback");
            }
            List<Map<String, Object>> rows = state.table(userId, "feedback");
            synchronized (rows) {
                rows.add(map("userName", call.param("userName", ""), "problemType", call.intParam("problemType", 0),
                        "content", content, "fileUrl", call.param("fileUrl", ""), "type", call.intParam("type", 0)));
            }
            return null;
        });
        server.post("v3/payments/result", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> rows = state.table(userId, "paymentResults");
            synchronized (rows) {
                rows.add(map("paySessionId", call.param("paySessionId", ""), "paymentId", call.param("paymentId", ""),
                        "result", call.param("result", ""), "state", call.param("state", ""), "code", call.intParam("code", 1)));
            }
            return null;
        });
    }

    /** The text of a form field in a multipart body, "" when absent. */
    private static String multipartField(String body, String name) {
        if (body == null) {
            return "";
        }
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return "";
        }
        int start = body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n--", start + 4);
        return start < 0 || end < 0 ? "" : body.substring(start + 4, end);
    }
}
