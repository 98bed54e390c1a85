// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the data
// part — renewing the sign-in session, the user's info, devices and their cameras, and per-device settings and
// records. Devices are virtual: any serial that no other account holds can be added (with a non-empty verification code) and
// is online (unless added with the status of one switched off), with one camera on channel 1 (a camera
// another account shares with the user when added with isShared 1).
package standin.handlers;

import standin.Call;
import standin.State;
import standin.StandInServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.StandInServer.map;

public class DataHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        // --- session (signing in and out: UserAccountHandlers) ---------------------------------
        server.post("v3/apigateway/login", call -> {
            Map<String, Object> session = state.refreshSession(call.required("refreshSessionId"));
            if (session == null) {
                throw new StandInServer.ApiError(1002, "Refresh session expired, sign in again");
            }
            return map("sessionInfo", session);
        });
        server.get("v3/users/info", call -> map("userInfo", userInfo(state.accountById(call.requireUser(state)))));

        // --- the user's settings, codes and terminals ---------------------------------------------
        server.get("v3/users/autoupgrade", call -> {
            Map<String, Object> row = userRecord(state, call.requireUser(state), "autoUpgrade");
            return map("data", map("autoUpgrade", row.getOrDefault("autoUpgrade", 0), "timeType", row.getOrDefault("timeType", 1)));
        });
        server.post("v3/users/autoupgrade", call -> {
            Map<String, Object> row = userRecord(state, call.requireUser(state), "autoUpgrade");
            row.put("autoUpgrade", call.intParam("autoUpgrade", 0));
            row.put("timeType", call.intParam("timeType", 1));
            return null;
        });
        server.post("v3/users/code/send", call -> {
            String account = call.param("account");
            if (account == null || account.isEmpty()) {
                account = String.valueOf(state.accountById(call.requireUser(state)).get("username"));
            }
            VerifyCodes.issue(account, call.param("bizType", ""));
            return null;
        });
        server.post("v3/users/email/code/send", call -> {
            call.requireUser(state);
            VerifyCodes.issue(call.param("newEmail", call.required("email")), "EMAIL");
            return null;
        });
        server.post("v3/users/email/check", call -> {
            Map<String, Object> user = state.accountById(call.requireUser(state));
            if (!call.required("email").equals(user.get("email"))) {
                throw new StandInServer.ApiError(1021, "Not the account's e-mail");
            }
            return null;
        });
        server.post("v3/users/email/change", call -> {
            // The app calls this before binding an e-mail, to prove the phone: the code went to the
            // account (v3/users/code/send), and "email" and "newEmail" carry this phone's hardware
            // code and name, which stay bound as a terminal of the account.
            String userId = call.requireUser(state);
            Map<String, Object> user = state.accountById(userId);
            if (!VerifyCodes.use(String.valueOf(user.get("username")), call.param("smsCode"))) {
                throw new StandInServer.ApiError(1011, "Wrong verification code");
            }
            String featureCode = call.required("email");
            List<Map<String, Object>> terminals = state.table(userId, "terminals");
            synchronized (terminals) {
                if (State.find(terminals, "featureCode", featureCode) == null) {
                    terminals.add(map("id", String.valueOf(state.nextId()), "featureCode", featureCode,
                            "name", call.param("newEmail", featureCode), "type", 3,
                            "lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                }
            }
            userRecord(state, userId, "terminalStatus").put("terminalBinded", 1);
            return null;
        });
        server.get("v3/users/devices/sp", call -> {
            Map<String, Object> row = userRecord(state, call.requireUser(state), "services");
            return map("data", row.getOrDefault(call.required("deviceSerial") + "/" + call.param("type", ""), 0));
        });
        server.get("v3/users/privacy", call -> {
            Map<String, Object> user = state.accountById(call.requireUser(state));
            return map("data", user.getOrDefault("privacyAgreed", 1));
        });
        server.get("v3/users/auth/init", call -> {
            String account = call.required("account");
            String appName = call.param("appName", "");
            Map<String, Object> user = state.account(account);
            if ("USER_REGISTRATION".equals(appName)) {
                // a registration needs a number no account has yet (the app reads 1006 as "phone used")
                if (user != null) {
                    throw new StandInServer.ApiError(1006, "Phone number already registered");
                }
            } else if (user == null) {
                throw new StandInServer.ApiError(1013, "User does not exist");
            }
            // accounts here are verified by a code sent to them
            VerifyCodes.issue(account, appName);
            return map("data", 0);
        });
        server.get("v3/users/terminals", call -> {
            List<Map<String, Object>> terminals = state.table(call.requireUser(state), "terminals");
            synchronized (terminals) {
                return map("data", new ArrayList<>(terminals));
            }
        });
        server.post("v3/users/terminals/bind", call -> {
            String userId = call.requireUser(state);
            String featureCode = call.required("featureCode");
            List<Map<String, Object>> terminals = state.table(userId, "terminals");
            synchronized (terminals) {
                if (State.find(terminals, "featureCode", featureCode) == null) {
                    terminals.add(map("id", String.valueOf(state.nextId()), "featureCode", featureCode,
                            "name", call.param("cuName", featureCode), "type", 3,
                            "lastLoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
                }
            }
            return null;
        });
        server.post("v3/users/terminals/delete", call -> {
            List<Map<String, Object>> terminals = state.table(call.requireUser(state), "terminals");
            synchronized (terminals) {
                for (String id : call.listParam("ids")) {
                    terminals.removeAll(State.findAll(terminals, "id", id));
                }
            }
            return null;
        });
        server.post("v3/users/terminals/status", call -> {
            Map<String, Object> row = userRecord(state, call.requireUser(state), "terminalStatus");
            row.put("terminalBinded", call.intParam("status", 0));
            return null;
        });
        server.get("v3/users/terminals/status", call -> {
            Map<String, Object> row = userRecord(state, call.requireUser(state), "terminalStatus");
            return map("data", map("terminalBinded", row.getOrDefault("terminalBinded", 0),
                    "terminalOpened", row.getOrDefault("terminalOpened", 0)));
        });

        // --- configuration of the app (gray switches are off until set) ------------------------------
        server.get("v3/configurations/gray", call -> {
            List<Object> infos = new ArrayList<>();
            for (String key : call.listParam("keys")) {
                Map<String, Object> row = State.find(globalTable(state, "grayConfig"), "key", key);
                infos.add(row != null ? row : map("key", key, "switchStatusInt", 0, "config", "0"));
            }
            return map("data", infos);
        });
        server.post("v3/configurations/gray", call -> {
            List<Map<String, Object>> table = globalTable(state, "grayConfig");
            String key = call.required("key");
            synchronized (table) {
                table.removeAll(State.findAll(table, "key", key));
                table.add(map("key", key, "switchStatusInt", call.intParam("switchStatusInt", 0), "config", call.param("config", "")));
            }
            return null;
        });
        // userCode: the account's own code (the password its devices take on the LAN), none signed out;
        // streamStopTimeMs: the account's play-time limit kept on its record (see PlayHandlers), else 600000;
        // deviceUpgradeTip: whether the app prompts for automatic device upgrades, kept on the
        // account's record by POST v3/standin/users/upgradetip (deviceUpgradeTip), else 0
        server.get("v3/configurations/system", call -> {
            Map<String, Object> account = state.accountById(call.userId(state));
            Object limit = account == null ? null : account.get("streamStopTimeMs");
            Object tip = account == null ? null : account.get("deviceUpgradeTip");
            return map("data", map("userCode", call.userId(state) == null ? ""
                    : Integer.toHexString(call.userId(state).hashCode()).toUpperCase(), "deviceUpgradeTip", tip == null ? 0 : tip,
                    "deviceUpgradeTipTime", 0, "alarmPictureValidatePeriod", "7", "streamStopTimeMs",
                    limit == null ? "600000" : limit));
        });
        server.post("v3/standin/users/upgradetip", call -> {
            Map<String, Object> account = state.accountById(call.requireUser(state));
            synchronized (state) {
                account.put("deviceUpgradeTip", call.intParam("deviceUpgradeTip", 0));
            }
            return null;
        });
        server.get("v3/configurations/client/version", call -> {
            Map<String, Object> published = BaseHandlers.publishedClientVersion(state);
            return map("data", published != null ? published : map("latestVersion", call.param("clientVersion", ""),
                    "updateType", 0, "changeLog", "", "updatePackageUrl", "", "slienceUpdate", 0));
        });
        server.get("v3/configurations/client/list", call -> map("data", new ArrayList<>()));
        // a firmware upgrade for each of the user's devices added with a newer one waiting ("upgradeVersion"),
        // which the device fetches itself (supportYsUpgrade 1), offered once a week (tipType 1)
        server.get("v3/configurations/device/upgrade", call -> {
            List<Object> upgrades = new ArrayList<>();
            String userId = call.userId(state);
            if (userId != null) {
                List<Map<String, Object>> devices = state.table(userId, "devices");
                synchronized (devices) {
                    for (Map<String, Object> device : devices) {
                        String version = String.valueOf(device.getOrDefault("upgradeVersion", ""));
                        if (!version.isEmpty() && !version.equals(device.get("version"))) {
                            upgrades.add(map("deviceSerial", device.get("deviceSerial"), "deviceType", device.get("deviceType"),
                                    "packageVersion", version, "supportYsUpgrade", 1, "tipType", 1, "upgadeDesc", ""));
                        }
                    }
                }
            }
            return map("data", upgrades);
        });
        server.get("v3/configurations/p2p", call -> map("data", new ArrayList<>()));

        // --- devices ---------------------------------------------------------------------------
        server.get("v3/userdevices/v1/resources/pagelist", call -> {
            String userId = call.requireUser(state);
            return deviceList(state, userId, null);
        });
        server.get("v3/userdevices/v1/devices", call -> {
            String userId = call.requireUser(state);
            return deviceList(state, userId, call.listParam("deviceSerials"));
        });
        server.post("v3/userdevices/v1/devices", call -> {
            String userId = call.requireUser(state);
            String serial = call.required("deviceSerial");
            // Any non-empty validateCode is accepted here, unlike the real service, which checks
            // the code against the device's own verification code and rejects a wrong one; only a
            // missing or empty code gives 120002.
            if (call.param("validateCode", "").isEmpty()) {
                throw new StandInServer.ApiError(120002, "Verification code missing");
            }
            List<Map<String, Object>> devices = state.table(userId, "devices");
            if (State.find(devices, "deviceSerial", serial) != null) {
                throw new StandInServer.ApiError(120017, "Device already added");
            }
            if (state.findOthers(userId, "devices", "deviceSerial", serial) != null) {
                throw new StandInServer.ApiError(105001, "This device was added by another account.");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Map<String, Object> device = map("deviceSerial", serial, "name", call.param("name", serial),
                    "deviceType", call.param("deviceType", "CS-C6"), "deviceCategory", call.param("deviceCategory", "IPC"),
                    "category", "COMMON", "status", call.intParam("status", 1), "channelNumber", 1, "version", "V5.3.0",
                    "userDeviceCreateTime", now, "supportExtShort", call.param("supportExtShort", ""), "isChild", false,
                    "diskNum", call.intParam("diskNum", 0), "diskState", call.param("diskState", "9"),
                    "batteryStatus", call.intParam("batteryStatus", 0), "pRelSerial", call.param("pRelSerial", ""),
                    "upgradeVersion", call.param("upgradeVersion", ""), "globalStatus", call.intParam("globalStatus", 0),
                    "storyVideoMode", call.intParam("storyVideoMode", 0));
            Map<String, Object> camera = map("deviceSerial", serial, "channelNo", 1,
                    "cameraId", UUID.randomUUID().toString().replace("-", ""), "cameraName", device.get("name"),
                    "isShow", 1, "groupId", -1, "devType", device.get("deviceType"), "isShared", call.intParam("isShared", 0));
            synchronized (devices) {
                devices.add(device);
            }
            List<Map<String, Object>> cameras = state.table(userId, "cameras");
            synchronized (cameras) {
                cameras.add(camera);
            }
            return map("data", device);
        });
        server.delete("v3/userdevices/v1/devices/{deviceSerial}", call -> {
            String userId = call.requireUser(state);
            String serial = call.pathVar("deviceSerial");
            List<Map<String, Object>> devices = state.table(userId, "devices");
            Map<String, Object> device = State.find(devices, "deviceSerial", serial);
            if (device == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            synchronized (devices) {
                devices.remove(device);
            }
            List<Map<String, Object>> cameras = state.table(userId, "cameras");
            synchronized (cameras) {
                cameras.removeAll(State.findAll(cameras, "deviceSerial", serial));
            }
            return null;
        });
        server.put("v3/userdevices/v1/devices/{deviceSerial}/name", call -> {
            device(state, call).put("name", call.required("name"));
            // a device whose camera is its only channel shows under that camera's name: it follows
            List<Map<String, Object>> cameras = State.findAll(state.table(call.requireUser(state), "cameras"),
                    "deviceSerial", call.pathVar("deviceSerial"));
            if (cameras.size() == 1) {
                cameras.get(0).put("cameraName", call.required("name"));
            }
            return null;
        });

        // --- camera groups -----------------------------------------------------------------------
        server.get("v3/userdevices/v1/groups", call -> {
            List<Map<String, Object>> groups = state.table(call.requireUser(state), "groups");
            synchronized (groups) {
                return map("data", new ArrayList<>(groups));
            }
        });
        server.post("v3/userdevices/v1/groups", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> groups = state.table(userId, "groups");
            Map<String, Object> group;
            synchronized (groups) {
                group = map("id", (int) (state.nextId() % 1000000), "name", call.required("name"), "userId", userId,
                        "index", groups.size(), "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                groups.add(group);
            }
            moveCameras(state, userId, (Integer) group.get("id"), call.listParam("cameras"));
            return map("data", group);
        });
        server.put("v3/userdevices/v1/groups/{groupId}/cameras", call -> {
            String userId = call.requireUser(state);
            int groupId = Integer.parseInt(call.pathVar("groupId"));
            if (groupId >= 0 && State.find(state.table(userId, "groups"), "id", groupId) == null) {
                throw new StandInServer.ApiError(120030, "Group not found");
            }
            moveCameras(state, userId, groupId, call.listParam("cameras"));
            return null;
        });

        // --- cameras ---------------------------------------------------------------------------
        server.get("v3/userdevices/v1/cameras", call -> {
            String userId = call.requireUser(state);
            return map("data", State.findAll(state.table(userId, "cameras"), "deviceSerial", call.required("deviceSerial")));
        });
        server.put("v3/userdevices/v1/cameras/{deviceSerial}/{channelNo}/name", call -> {
            camera(state, call).put("cameraName", call.required("name"));
            return null;
        });
        server.put("v3/userdevices/v1/cameras/{deviceSerial}/{channelNo}/show", call -> {
            camera(state, call).put("isShow", call.intParam("isShow", 1));
            return null;
        });
        server.get("v3/userdevices/v1/cameras/{deviceSerial}/{channelNo}/ticket", call -> {
            camera(state, call);
            return map("data", map("ticket", UUID.randomUUID().toString().replace("-", ""),
                    "expireTime", System.currentTimeMillis() + 10 * 60 * 1000L));
        });

        // --- per-device settings and records ----------------------------------------------------
        server.post("v3/devices/{deviceSerial}/config/{key}", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> row = configRow(state, userId, call.pathVar("deviceSerial"), call.pathVar("key"));
            @SuppressWarnings("unchecked")
            Map<String, Object> values = (Map<String, Object>) row.get("values");
            values.putAll(call.form);
            values.putAll(call.query);
            return null;
        });
        server.get("v3/devices/{deviceSerial}/config/{key}", call -> {
            String userId = call.requireUser(state);
            return map("data", configRow(state, userId, call.pathVar("deviceSerial"), call.pathVar("key")).get("values"));
        });
        server.post("v3/devices/{deviceSerial}/records/{name}", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> records = state.table(userId, "records");
            String key = call.pathVar("deviceSerial") + "/" + call.pathVar("name");
            synchronized (records) {
                records.removeAll(State.findAll(records, "key", key));
                records.add(map("key", key, "data", call.json));
            }
            return null;
        });
        server.get("v3/devices/{deviceSerial}/records/{name}", call -> {
            String userId = call.requireUser(state);
            if (call.pathVar("name").startsWith("presets_")) {
                // a channel's presets are the ones added to it (v3/devices/{serial}/{channel}/presets)
                List<Map<String, Object>> presets = state.table(userId, "presets");
                synchronized (presets) {
                    List<Map<String, Object>> channel = new ArrayList<>();
                    for (Map<String, Object> p : State.findAll(presets, "subSerial", call.pathVar("deviceSerial"))) {
                        if (call.pathVar("name").equals("presets_" + p.get("channelNo"))) {
                            channel.add(p);
                        }
                    }
                    return map("data", channel);
                }
            }
            Map<String, Object> row = State.find(state.table(userId, "records"), "key",
                    call.pathVar("deviceSerial") + "/" + call.pathVar("name"));
            return map("data", row == null ? null : row.get("data"));
        });
        server.put("v3/devices/{deviceSerial}/storage/format", call -> {
            Map<String, Object> device = device(state, call);
            int diskIndex = call.intParam("diskIndex", 0);
            device.put("storageFormatted", diskIndex);
            String disks = String.valueOf(device.getOrDefault("diskState", ""));
            if (diskIndex >= 1 && diskIndex <= disks.length()) {
                // formatted (slots count from 1): the card is in its normal state again
                device.put("diskState", disks.substring(0, diskIndex - 1) + "0" + disks.substring(diskIndex));
            }
            return null;
        });
    }

    private static Map<String, Object> userInfo(Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>(user);
        info.remove("password");
        info.put("userName", user.get("username"));
        info.put("showName", user.get("nickname"));
        return info;
    }

    /** Puts the cameras ("serial-channel") in the group. */
    private static void moveCameras(State state, String userId, int groupId, List<String> cameras) {
        List<Map<String, Object>> table = state.table(userId, "cameras");
        synchronized (table) {
            for (String camera : cameras) {
                int dash = camera.lastIndexOf('-');
                if (dash <= 0) {
                    continue;
                }
                for (Map<String, Object> row : State.findAll(table, "deviceSerial", camera.substring(0, dash))) {
                    if (String.valueOf(row.get("channelNo")).equals(camera.substring(dash + 1))) {
                        row.put("groupId", groupId);
                    }
                }
            }
        }
    }

    /** A table shared by every user (kept under the empty user id). */
    private static List<Map<String, Object>> globalTable(State state, String name) {
        return state.table("", name);
    }

    /** The user's one record of this kind (created empty). */
    private static Map<String, Object> userRecord(State state, String userId, String name) {
        List<Map<String, Object>> table = state.table(userId, name);
        synchronized (table) {
            if (table.isEmpty()) {
                table.add(new LinkedHashMap<String, Object>());
            }
            return table.get(0);
        }
    }

    private static Map<String, Object> device(State state, Call call) {
        String userId = call.requireUser(state);
        Map<String, Object> device = State.find(state.table(userId, "devices"), "deviceSerial", call.pathVar("deviceSerial"));
        if (device == null) {
            throw new StandInServer.ApiError(120020, "Device not found");
        }
        return device;
    }

    private static Map<String, Object> camera(State state, Call call) {
        String userId = call.requireUser(state);
        for (Map<String, Object> camera : State.findAll(state.table(userId, "cameras"), "deviceSerial", call.pathVar("deviceSerial"))) {
            if (String.valueOf(camera.get("channelNo")).equals(call.pathVar("channelNo"))) {
                return camera;
            }
        }
        throw new StandInServer.ApiError(120020, "Camera not found");
    }

    private static Map<String, Object> configRow(State state, String userId, String serial, String key) {
        List<Map<String, Object>> configs = state.table(userId, "configs");
        String id = serial + "/" + key;
        synchronized (configs) {
            Map<String, Object> row = State.find(configs, "key", id);
            if (row == null) {
                row = map("key", id, "values", new LinkedHashMap<String, Object>());
                configs.add(row);
            }
            return row;
        }
    }

    /** The devices (all, or the serials named) with their cameras, their cameras as resources (each in its group) and status infos. */
    /** How many days a cloud storage plan keeps its videos. */
    private static final int CLOUD_PLAN_DAYS = 7;

    private static Map<String, Object> deviceList(State state, String userId, List<String> serials) {
        List<Object> devices = new ArrayList<>();
        List<Object> cameras = new ArrayList<>();
        List<Object> resources = new ArrayList<>();
        Map<String, Object> statusInfos = new LinkedHashMap<>();
        Map<String, Object> cloudInfos = new LinkedHashMap<>();
        Map<String, Object> shareInfos = new LinkedHashMap<>();
        List<Map<String, Object>> liveShares = state.table(userId, "liveShares");
        List<Map<String, Object>> clouds = state.table(userId, "cloudEnabled");
        List<Map<String, Object>> table = state.table(userId, "devices");
        List<Map<String, Object>> cameraTable = state.table(userId, "cameras");
        synchronized (table) {
            for (Map<String, Object> device : table) {
                String serial = String.valueOf(device.get("deviceSerial"));
                if (serials != null && !serials.isEmpty() && !serials.contains(serial)) {
                    continue;
                }
                devices.add(device);
                int localIndex = 0;
                for (Map<String, Object> camera : State.findAll(cameraTable, "deviceSerial", serial)) {
                    cameras.add(camera);
                    resources.add(map("resourceId", camera.get("cameraId"), "deviceSerial", serial,
                            "channelNo", camera.get("channelNo"), "groupId", camera.get("groupId"), "isCamera", 1,
                            "name", camera.get("cameraName"), "deviceCategory", device.get("deviceCategory"),
                            "conceal", Integer.valueOf(0).equals(camera.get("isShow")) ? 1 : 0,
                            "localIndex", String.valueOf(localIndex++)));
                }
                // the private cloud device it records to (pRelSerial), if any, is in its optionals
                String pRelSerial = String.valueOf(device.getOrDefault("pRelSerial", ""));
                Map<String, Object> optionals = map("storyVideoMode", device.getOrDefault("storyVideoMode", 0));
                if (!pRelSerial.isEmpty()) {
                    optionals.put("PRelSerial", pRelSerial);
                }
                statusInfos.put(serial, map("globalStatus", device.getOrDefault("globalStatus", 0), "diskNum", device.getOrDefault("diskNum", 0),
                        "diskState", device.getOrDefault("diskState", "9"), "batteryStatus", device.getOrDefault("batteryStatus", 0),
                        "optionals", optionals));
                ((Map<String, Object>) statusInfos.get(serial)).putAll(DeviceHandlers.encryptionInfo(state, userId, serial));
                // cloud storage turned on (v3/clouds/{deviceSerial}/enable): in service (1), for the plan's days
                if (State.find(clouds, "deviceSerial", serial) != null) {
                    cloudInfos.put(serial, map("deviceSerial", serial, "channelNo", 1, "status", 1, "validDays", CLOUD_PLAN_DAYS));
                }
                // its live share as a WeChat link (v3/share/live/cameras), if any: the share's time window
                Map<String, Object> liveShare = State.find(liveShares, "deviceSN", serial);
                if (liveShare != null) {
                    shareInfos.put(serial, map("deviceSerial", serial, "channelNo", liveShare.get("channelNo"),
                            "weixinShareBeginTime", millis(liveShare.get("beginTime")), "weixinShareEndTime", millis(liveShare.get("endTime"))));
                }
            }
        }
        return map("deviceInfos", devices, "cameraInfos", cameras, "statusInfos", statusInfos, "cloudInfos", cloudInfos,
                "shareInfos", shareInfos, "resources", resources);
    }

    /** A "yyyy-MM-dd HH:mm:ss" time in milliseconds (0 when it isn't one). */
    private static long millis(Object time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time)).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }
}
