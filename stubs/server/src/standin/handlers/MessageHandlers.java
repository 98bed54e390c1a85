// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the
// message part — alarm messages (list, read, delete, tags, the list head's icons and turning
// messages), unread counts, leave messages, push registration, keeping a message's file in the
// cloud space, and news. The virtual devices raise no alarms of their own: a test or the start
// command adds them with POST v3/standin/alarms (and leave messages with POST v3/standin/leavemsgs).
package standin.handlers;

import standin.Call;
import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class MessageHandlers implements StandInServer.Module {

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    /** The user's alarms, newest first. */
    private static List<Map<String, Object>> alarms(State state, String userId) {
        List<Map<String, Object>> alarms = state.table(userId, "alarms");
        List<Map<String, Object>> sorted;
        synchronized (alarms) {
            sorted = new ArrayList<>(alarms);
        }
        sorted.sort(Comparator.comparingLong((Map<String, Object> a) -> number(a.get("alarmStartTime"))).reversed());
        return sorted;
    }

    private static List<Map<String, Object>> leaveMessages(State state, String userId) {
        List<Map<String, Object>> messages = state.table(userId, "leavemsgs");
        List<Map<String, Object>> sorted;
        synchronized (messages) {
            sorted = new ArrayList<>(messages);
        }
        sorted.sort(Comparator.comparingLong((Map<String, Object> a) -> number(a.get("createTimeMillis"))).reversed());
        return sorted;
    }

    private static int unread(List<Map<String, Object>> rows, String field, int unreadValue) {
        int n = 0;
        for (Map<String, Object> row : rows) {
            if (number(row.get(field)) == unreadValue) {
                n++;
            }
        }
        return n;
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        // --- adding alarms and leave messages (the devices' side) ------------------------------
        server.post("v3/standin/alarms", call -> {
            String userId = call.requireUser(state);
            long now = System.currentTimeMillis();
            Map<String, Object> alarm = map("alarmId", call.param("alarmId", String.valueOf(state.nextId())),
                    "deviceSerial", call.required("deviceSerial"), "channelNo", call.intParam("channelNo", 1),
                    "alarmType", call.intParam("alarmType", 10000), "alarmName", call.param("alarmName", call.required("deviceSerial")),
                    "alarmStartTime", Long.parseLong(call.param("alarmTime", String.valueOf(now))),
                    "picUrl", call.param("picUrl", ""), "isCheck", 0, "isCloud", call.intParam("isCloud", 0),
                    "recState", call.intParam("recState", 0), "crypt", call.intParam("crypt", 0),
                    "checkSum", call.param("checkSum", ""), "alarmFileId", call.param("alarmFileId", ""),
                    "tags", call.param("tags", ""));
            List<Map<String, Object>> alarms = state.table(userId, "alarms");
            synchronized (alarms) {
                alarms.add(alarm);
            }
            return map("data", alarm);
        });
        server.post("v3/standin/leavemsgs", call -> {
            String userId = call.requireUser(state);
            long now = System.currentTimeMillis();
            Map<String, Object> message = map("messageId", call.param("messageId", String.valueOf(state.nextId())),
                    "deviceSerial", call.required("deviceSerial"), "channelNo", call.intParam("channelNo", 1),
                    "deviceName", call.param("deviceName", call.required("deviceSerial")),
                    "contentType", call.intParam("contentType", 1), "duration", call.intParam("duration", 5),
                    "createTime", Long.parseLong(call.param("createTime", String.valueOf(now))), "createTimeMillis", now,
                    "status", 0, "senderType", call.intParam("senderType", 1), "msgUrl", call.param("msgUrl", ""),
                    "msgPicUrl", call.param("msgPicUrl", ""), "textMessage", call.param("textMessage", ""));
            List<Map<String, Object>> messages = state.table(userId, "leavemsgs");
            synchronized (messages) {
                messages.add(message);
            }
            return map("data", message);
        });

        // --- alarm messages --------------------------------------------------------------------
        server.get("v3/alarms/v2/advanced", call -> {
            String userId = call.requireUser(state);
            long startTime = Long.parseLong(call.param("startTime", "-1"));
            int limit = call.intParam("limit", 15);
            String afterId = call.param("id", "");
            List<String> serials = call.listParam("deviceSerials");
            List<String> tags = call.listParam("tags");
            List<Map<String, Object>> page = new ArrayList<>();
            boolean afterFound = afterId.isEmpty();
            for (Map<String, Object> alarm : alarms(state, userId)) {
                if (!afterFound) {
                    afterFound = afterId.equals(alarm.get("alarmId"));
                    continue;
                }
                if (startTime > 0 && number(alarm.get("alarmStartTime")) >= startTime) {
                    continue;
                }
                if (!serials.isEmpty() && !serials.contains(String.valueOf(alarm.get("deviceSerial")))
                        && !serials.contains(alarm.get("deviceSerial") + "_" + alarm.get("channelNo"))) {
                    continue;
                }
                if (!tags.isEmpty() && !tags.contains(String.valueOf(alarm.get("tags")))) {
                    continue;
                }
                page.add(alarm);
                if (page.size() >= limit) {
                    break;
                }
            }
            return map("alarms", page, "hasNext", page.size() >= limit);
        });
        // the alarm list's advanced search: cameras, one day (yyyy-MM-dd, this machine's zone), tags, types
        server.get("v3/alarms/v2/advanced/search", call -> {
            List<String> serials = call.listParam("deviceSerials");
            List<String> tags = call.listParam("tags");
            List<String> types = call.listParam("alarmTypes");
            String date = call.param("date", "");
            int channelNo = call.intParam("channelNo", -1);
            java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy-MM-dd");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> alarm : alarms(state, call.requireUser(state))) {
                String serial = String.valueOf(alarm.get("deviceSerial"));
                if (!serials.isEmpty() && !serials.contains(serial) && !serials.contains(serial + "_" + alarm.get("channelNo"))) {
                    continue;
                }
                if (channelNo >= 0 && channelNo != number(alarm.get("channelNo"))) {
                    continue;
                }
                if (!date.isEmpty() && !date.equals(day.format(new java.util.Date(number(alarm.get("alarmStartTime")))))) {
                    continue;
                }
                if (!tags.isEmpty() && !tags.contains(String.valueOf(alarm.get("tags")))) {
                    continue;
                }
                if (!types.isEmpty() && !types.contains(String.valueOf(alarm.get("alarmType")))) {
                    continue;
                }
                found.add(alarm);
            }
            int from = Math.min(found.size(), Math.max(0, call.intParam("offset", 0)));
            return map("alarms", new ArrayList<>(found.subList(from, Math.min(found.size(), from + 15))));
        });
        // --- the square's messages to the user (added by LoginHandlers' v3/standin/squaremessages) ---
        server.put("v3/square/messages/read", call -> {
            List<Map<String, Object>> messages = state.table(call.requireUser(state), "squaremessages");
            synchronized (messages) {
                Map<String, Object> message = State.find(messages, "id", call.required("id"));
                if (message == null) {
                    throw new StandInServer.ApiError(2002, "Square message not found");
                }
                message.put("targetStatus", 1);
            }
            return map();
        });
        server.delete("v3/square/messages", call -> {
            List<String> ids = call.listParam("ids");
            List<Map<String, Object>> messages = state.table(call.requireUser(state), "squaremessages");
            synchronized (messages) {
                messages.removeIf(message -> ids.contains(String.valueOf(message.get("id"))));
            }
            return map();
        });
        server.delete("v3/alarms", call -> {
            String userId = call.requireUser(state);
            List<String> ids = call.listParam("alarmIds");
            List<Map<String, Object>> alarms = state.table(userId, "alarms");
            synchronized (alarms) {
                alarms.removeIf(a -> ids.contains(String.valueOf(a.get("alarmId"))));
            }
            return null;
        });
        server.delete("v3/alarms/all", call -> {
            List<Map<String, Object>> alarms = state.table(call.requireUser(state), "alarms");
            synchronized (alarms) {
                alarms.clear();
            }
            return null;
        });
        server.put("v3/alarms/read", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> alarm = State.find(state.table(userId, "alarms"), "alarmId", call.required("alarmId"));
            if (alarm == null) {
                throw new StandInServer.ApiError(2002, "Alarm not found");
            }
            alarm.put("isCheck", 1);
            return null;
        });
        server.put("v3/alarms/read/batch", call -> {
            String userId = call.requireUser(state);
            List<String> ids = call.listParam("alarmIds");
            for (Map<String, Object> alarm : alarms(state, userId)) {
                if (ids.contains(String.valueOf(alarm.get("alarmId")))) {
                    alarm.put("isCheck", 1);
                }
            }
            return null;
        });
        server.put("v3/alarms/read/all", call -> {
            for (Map<String, Object> alarm : alarms(state, call.requireUser(state))) {
                alarm.put("isCheck", 1);
            }
            return null;
        });
        server.put("v3/alarms/read/byTime", call -> {
            String userId = call.requireUser(state);
            String serial = call.required("deviceSerial");
            for (Map<String, Object> alarm : alarms(state, userId)) {
                if (serial.equals(alarm.get("deviceSerial")) && call.intParam("alarmType", -1) == number(alarm.get("alarmType"))) {
                    alarm.put("isCheck", 1);
                }
            }
            return null;
        });
        server.get("v3/alarms/tags", call -> {
            call.requireUser(state);
            List<Map<String, Object>> tags = new ArrayList<>();
            tags.add(map("tagCode", "human", "type", 1, "name", "Person"));
            tags.add(map("tagCode", "vehicle", "type", 2, "name", "Vehicle"));
            tags.add(map("tagCode", "pet", "type", 3, "name", "Pet"));
            return map("tagInfo", tags);
        });
        server.get("v3/alarms/type/state", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> row = State.find(state.table(userId, "alarmTypeStates"), "type", call.required("type"));
            return map("body", row == null ? "1" : String.valueOf(row.get("state")));
        });
        server.post("v3/alarms/devices/state", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> rows = state.table(userId, "alarmTypeStates");
            synchronized (rows) {
                rows.removeAll(State.findAll(rows, "type", call.required("type")));
                rows.add(map("type", call.required("type"), "state", Boolean.parseBoolean(call.param("state", "false")) ? "1" : "0"));
            }
            return null;
        });
        server.post("v3/alarms/humanDetection", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> alarm = State.find(state.table(userId, "alarms"), "alarmId", call.required("alarmId"));
            if (alarm == null) {
                return map("setOrExpired", false);
            }
            alarm.put("humanDetectionResult", call.intParam("result", 0));
            return map("setOrExpired", true);
        });
        server.get("v3/alarms/flowAnalysis", call -> {
            call.requireUser(state);
            return map("data", Collections.emptyList());
        });
        server.put("v3/alarms/flowAnalysis/read", call -> {
            call.requireUser(state);
            return null;
        });
        server.get("v3/alarms/loopMessages", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> loop = new ArrayList<>();
            List<Map<String, Object>> leave = leaveMessages(state, userId);
            if (!leave.isEmpty()) {
                Map<String, Object> last = leave.get(0);
                loop.add(map("type", 50004, "title", "New leave message", "deviceName", last.get("deviceName"),
                        "longTime", last.get("createTimeMillis"), "pic", ""));
            }
            return map("data", loop);
        });
        server.get("v3/alarms/notifyCount", call -> {
            String userId = call.requireUser(state);
            int alarms = unread(alarms(state, userId), "isCheck", 0);
            int leave = unread(leaveMessages(state, userId), "status", 0);
            List<Map<String, Object>> icons = new ArrayList<>();
            icons.add(map("key", 17101, "name", "Notices", "icon", "", "count", 0));
            icons.add(map("key", 17104, "name", "Alarms", "icon", "", "count", alarms));
            icons.add(map("key", 17105, "name", "Leave messages", "icon", "", "count", leave));
            return map("icons", icons);
        });
        server.get("v3/unifiedmsg/unread", call -> {
            String userId = call.requireUser(state);
            return map("alarmCount", unread(alarms(state, userId), "isCheck", 0),
                    "leaveMessageCount", unread(leaveMessages(state, userId), "status", 0), "noticeCount", 0);
        });

        // --- leave messages --------------------------------------------------------------------
        server.get("v3/leavemsgs", call -> {
            String userId = call.requireUser(state);
            String serial = call.param("deviceSerial", "");
            String beginTime = call.param("beginTime", "");
            int pageSize = call.intParam("pageSize", 15);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> message : leaveMessages(state, userId)) {
                if (!serial.isEmpty() && !serial.equals(message.get("deviceSerial"))) {
                    continue;
                }
                if (!beginTime.isEmpty() && number(message.get("createTimeMillis")) >= Long.parseLong(beginTime)) {
                    continue;
                }
                page.add(message);
                if (page.size() >= pageSize) {
                    break;
                }
            }
            return map("leaveMessages", page);
        });
        server.post("v3/leavemsgs", call -> {
            String userId = call.requireUser(state);
            long now = System.currentTimeMillis();
            String id = String.valueOf(state.nextId());
            Map<String, Object> message = map("messageId", id, "deviceSerial", call.required("deviceSerial"),
                    "channelNo", call.intParam("channelNo", 1), "deviceName", call.required("deviceSerial"),
                    "contentType", call.intParam("contentType", 1), "duration", call.intParam("duration", 0),
                    "createTime", now, "createTimeMillis", now, "status", 1, "senderType", 0,
                    "msgUrl", call.param("msgUrl", ""), "msgPicUrl", "", "textMessage", call.param("textMessage", ""));
            List<Map<String, Object>> messages = state.table(userId, "leavemsgs");
            synchronized (messages) {
                messages.add(message);
            }
            return map("messageId", id);
        });
        server.delete("v3/leavemsgs", call -> {
            String userId = call.requireUser(state);
            List<String> ids = call.listParam("messageIds");
            List<Map<String, Object>> messages = state.table(userId, "leavemsgs");
            synchronized (messages) {
                messages.removeIf(m -> ids.contains(String.valueOf(m.get("messageId"))));
            }
            return null;
        });
        server.put("v3/leavemsgs/read", call -> {
            String userId = call.requireUser(state);
            List<String> ids = call.listParam("messageIds");
            for (Map<String, Object> message : leaveMessages(state, userId)) {
                if (ids.contains(String.valueOf(message.get("messageId")))) {
                    message.put("status", 1);
                }
            }
            return null;
        });
        server.put("v3/leavemsgs/read/all", call -> {
            String userId = call.requireUser(state);
            String serial = call.param("deviceSerial", "");
            for (Map<String, Object> message : leaveMessages(state, userId)) {
                if (serial.isEmpty() || serial.equals(message.get("deviceSerial"))) {
                    message.put("status", call.intParam("status", 1));
                }
            }
            return null;
        });

        // --- push, cloud space, news -----------------------------------------------------------
        server.post("v3/push/register", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> tokens = state.table(userId, "pushTokens");
            synchronized (tokens) {
                tokens.removeAll(State.findAll(tokens, "protoType", call.required("protoType")));
                tokens.add(map("protoType", call.required("protoType"), "token", call.required("token")));
            }
            return null;
        });
        server.post("v3/clouds/cloudspace/collection/message", call -> {
            String userId = call.requireUser(state);
            // a picture is kept with the time it was kept
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
            List<Map<String, Object>> files = state.table(userId, "cloudSpaceFiles");
            synchronized (files) {
                files.add(map("id", state.nextId(), "deviceSerial", call.required("deviceSerial"),
                        "channelNo", call.intParam("channelNo", 1), "fileName", call.param("fileName", ""),
                        "fileUrl", call.required("fileUrl"), "sourceType", call.intParam("sourceType", 0),
                        "startTime", now, "stopTime", now));
            }
            return null;
        });
        // news: the service's articles, newest first, a page at a time (pageIndex from 1)
        server.post("v3/standin/informations", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> news = map("title", call.required("title"), "image", call.param("image", ""),
                    "time", Long.parseLong(call.param("time", String.valueOf(System.currentTimeMillis()))),
                    "tag", call.listParam("tag"), "detailUrl", call.param("detailUrl", ""),
                    "view", call.param("view", "0"), "good", call.param("good", "0"), "compose", 0);
            List<Map<String, Object>> table = state.table(userId, "informations");
            synchronized (table) {
                table.add(news);
            }
            return map("data", news);
        });
        server.get("v3/informations", call -> {
            String userId = call.userId(state);
            if (userId == null) {
                return map("informations", Collections.emptyList());
            }
            List<Map<String, Object>> all = new ArrayList<>(state.table(userId, "informations"));
            all.sort(Comparator.comparingLong((Map<String, Object> a) -> number(a.get("time"))).reversed());
            int size = Math.max(1, call.intParam("pageSize", 10));
            int from = (Math.max(1, call.intParam("pageIndex", 1)) - 1) * size;
            return map("informations", from >= all.size() ? Collections.emptyList() : all.subList(from, Math.min(all.size(), from + size)));
        });
    }
}
