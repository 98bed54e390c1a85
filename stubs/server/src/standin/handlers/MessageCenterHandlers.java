// Part of the stand-in for the app's cloud API (see standin.StandInServer): the message centre's
// messages (com.videogo.data.message.MsgRepository and MsgTypeRepository). The alarm reminders
// (type 1) are the user's alarms (MessageHandlers' table, so reading one here reads it there);
// the other types' messages are added with POST v3/standin/unifiedmsgs. Lists page by time: a
// page's timestamp is its last message's time, which the next request sends as endTime.
package standin.handlers;

import standin.Call;
import standin.State;
import standin.StandInServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.StandInServer.map;

public class MessageCenterHandlers implements StandInServer.Module {

    /** The alarm reminders' main type, and the sub type an alarm is listed under. */
    private static final int ALARM_TYPE = 1;
    private static final int ALARM_SUB_TYPE = 101;

    private static long number(Object value) {
        if (value == null) {
            return 0;
        }
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }

    /** An alarm as a message of the centre. */
    private static Map<String, Object> alarmMessage(Map<String, Object> alarm) {
        return map("msgId", String.valueOf(alarm.get("alarmId")), "type", ALARM_TYPE, "subType", ALARM_SUB_TYPE,
                "time", number(alarm.get("alarmStartTime")), "alarmStartTime", number(alarm.get("alarmStartTime")),
                "state", number(alarm.get("isCheck")) == 0 ? 0 : 1, "serial", alarm.get("deviceSerial"),
                "channel", alarm.get("channelNo"), "title", alarm.get("alarmName"), "detail", "",
                "pic", alarm.get("picUrl"), "picCrypt", alarm.get("crypt"), "picChecksum", alarm.get("checkSum"));
    }

    /** Every message of the user, newest first: the alarms, then the added messages. */
    private static List<Map<String, Object>> messages(State state, String userId) {
        List<Map<String, Object>> all = new ArrayList<>();
        List<Map<String, Object>> alarms = state.table(userId, "alarms");
        synchronized (alarms) {
            for (Map<String, Object> alarm : alarms) {
                all.add(alarmMessage(alarm));
            }
        }
        List<Map<String, Object>> others = state.table(userId, "unifiedmsgs");
        synchronized (others) {
            all.addAll(others);
        }
        all.sort((a, b) -> Long.compare(number(b.get("time")), number(a.get("time"))));
        return all;
    }

    /** Sets a message's read state, in the table that holds it. */
    private static void setRead(State state, String userId, Map<String, Object> message) {
        if (number(message.get("type")) == ALARM_TYPE) {
            Map<String, Object> alarm = State.find(state.table(userId, "alarms"), "alarmId", message.get("msgId"));
            if (alarm != null) {
                alarm.put("isCheck", 1);
            }
        } else {
            message.put("state", 1);
        }
    }

    private static void delete(State state, String userId, Map<String, Object> message) {
        String table = number(message.get("type")) == ALARM_TYPE ? "alarms" : "unifiedmsgs";
        String idField = number(message.get("type")) == ALARM_TYPE ? "alarmId" : "msgId";
        List<Map<String, Object>> rows = state.table(userId, table);
        synchronized (rows) {
            rows.removeIf(row -> String.valueOf(row.get(idField)).equals(String.valueOf(message.get("msgId"))));
        }
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time));
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        // --- adding messages (the service's side) ----------------------------------------------
        server.post("v3/standin/unifiedmsgs", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> message = map("msgId", call.param("msgId", String.valueOf(state.nextId())),
                    "type", call.intParam("type", 99), "subType", call.intParam("subType", 2801),
                    "time", Long.parseLong(call.param("time", String.valueOf(System.currentTimeMillis()))),
                    "state", 0, "serial", call.param("serial", ""), "channel", call.intParam("channel", 1),
                    "title", call.param("title", ""), "detail", call.param("detail", ""), "pic", call.param("pic", ""),
                    "picCrypt", 0, "picChecksum", "");
            List<Map<String, Object>> rows = state.table(userId, "unifiedmsgs");
            synchronized (rows) {
                rows.add(message);
            }
            return map("data", message);
        });

        // --- lists: by type (listUrl), or by sub types (a filtered "select" query) ---------------
        server.get("v3/unifiedmsg/list", call -> {
            String userId = call.requireUser(state);
            int type = call.intParam("type", 0);
            List<String> subTypes = call.listParam("stype");
            List<String> serials = call.listParam("serials");
            String date = call.param("date", "");
            long endTime = Long.parseLong(call.param("endTime", "0"));
            int limit = call.intParam("limit", 15);
            List<Map<String, Object>> page = new ArrayList<>();
            boolean hasNext = false;
            for (Map<String, Object> message : messages(state, userId)) {
                if (type != 0 && number(message.get("type")) != type
                        || !subTypes.isEmpty() && !subTypes.contains(String.valueOf(message.get("subType")))
                        || !serials.isEmpty() && !serials.contains(String.valueOf(message.get("serial")))
                        || !date.isEmpty() && !date.equals(day(number(message.get("time"))))
                        || endTime > 0 && number(message.get("time")) >= endTime) {
                    continue;
                }
                if (page.size() >= limit) {
                    hasNext = true;
                    break;
                }
                page.add(message);
            }
            long timestamp = page.isEmpty() ? 0 : number(page.get(page.size() - 1).get("time"));
            return map("message", page, "hasNext", hasNext, "timestamp", timestamp);
        });
        server.get("v3/unifiedmsg/msg", call -> {
            String userId = call.requireUser(state);
            int subType = call.intParam("type", 0);
            List<String> ids = call.listParam("ids");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> message : messages(state, userId)) {
                if (number(message.get("subType")) == subType && ids.contains(String.valueOf(message.get("msgId")))) {
                    found.add(message);
                }
            }
            return map("message", found);
        });

        // --- actions on a type's messages (its postUrl) ----------------------------------------
        server.post("v3/unifiedmsg/action", call -> {
            String userId = call.requireUser(state);
            int type = call.intParam("type", 0);
            String action = call.required("action");
            List<String> ids = new ArrayList<>();
            if (call.json instanceof Map && ((Map<?, ?>) call.json).get("data") instanceof List) {
                for (Object entry : (List<?>) ((Map<?, ?>) call.json).get("data")) {
                    Object entryIds = entry instanceof Map ? ((Map<?, ?>) entry).get("ids") : null;
                    if (entryIds instanceof List) {
                        for (Object id : (List<?>) entryIds) {
                            ids.add(String.valueOf(id));
                        }
                    }
                }
            }
            for (Map<String, Object> message : messages(state, userId)) {
                if (number(message.get("type")) != type) {
                    continue;
                }
                boolean all = action.endsWith("All");
                if (!all && !ids.contains(String.valueOf(message.get("msgId")))) {
                    continue;
                }
                if (action.startsWith("read")) {
                    setRead(state, userId, message);
                } else if (action.startsWith("delete")) {
                    delete(state, userId, message);
                } else {
                    throw new StandInServer.ApiError(200, 400, "Unknown action " + action);
                }
            }
            return null;
        });

        // --- each type's unread count and newest message (its summaryUrl) ----------------------
        server.get("v3/unifiedmsg/summary", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> all = messages(state, userId);
            List<Map<String, Object>> news = new ArrayList<>();
            for (Map<String, Object> type : MessageDataHandlers.typeRows()) {
                int unread = 0;
                Map<String, Object> newest = null;
                for (Map<String, Object> message : all) {
                    if (number(message.get("type")) == number(type.get("type"))) {
                        if (newest == null) {
                            newest = message;
                        }
                        if (number(message.get("state")) == 0) {
                            unread++;
                        }
                    }
                }
                news.add(map("type", type.get("type"), "unread", unread, "newestMsgInfo", newest, "noMessageAbility", false));
            }
            return map("data", news);
        });

        // --- the links an empty list offers, and a type's service entry ------------------------
        server.get("v3/alarms/avs/link", call -> {
            call.requireUser(state);
            return map("linkList", Collections.emptyList());
        });
        server.get("v3/sp/app/entry", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> entry = State.find(state.table(userId, "spentries"), "type", String.valueOf(call.intParam("type", 0)));
            // no value-added service is offered here: an entry shows only once a test adds one
            return entry != null ? entry : map("display", false, "link", "", "linkTip", "", "serviceCode", "");
        });
        server.post("v3/sp/app/entry", call -> {
            String userId = call.requireUser(state);
            if ("true".equals(call.param("close"))) {
                for (Map<String, Object> entry : State.findAll(state.table(userId, "spentries"), "serviceCode", call.param("serviceCode", ""))) {
                    entry.put("display", false);
                }
            }
            return null;
        });

        // --- the store's account and its news feed (the notice centre's store row) ------------
        // an account keeps no store here: the feed stays empty
        server.get("v3/mall/store/accountType", call -> {
            call.requireUser(state);
            return map("data", false);
        });
        server.get("v3/mall/store/news/newest", call -> {
            call.requireUser(state);
            return map("data", null);
        });

        // --- a service ad space: no ad network answers here ------------------------------------
        server.get("v3/clouds/cloudbiz/getAdvertisingBySpaceId", call -> map("advertising", null));
    }
}
