// Part of the stand-in for the app's cloud API (see standin.StandInServer): the message centre's
// types and sub types (com.videogo.data.message.MsgTypeRepository). The type numbers are those of
// com.videogo.common.MsgType; the alarm type's unread count is the user's unread alarms.
package standin.handlers;

import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class MessageDataHandlers implements StandInServer.Module {

    /** type number, name, then its sub types as number/name pairs. */
    private static final Object[][] TYPES = {
            {1, "Alarm reminders", 101, "Motion detection", 102, "Sound detection"},
            {2, "Intelligent detection", 201, "Human detection"},
            {3, "Face detection", 301, "Face found by the device"},
            {4, "Passenger flow"},
            {5, "Leave messages"},
            {6, "Doorbell calls"},
            {7, "Access reminders"},
            {99, "System reminders", 2801, "Notices"},
    };

    /**
     * The types as the type list gives them: where their messages are listed and acted on
     * (MessageCenterHandlers), and where their unread counts are read.
     */
    static List<Map<String, Object>> typeRows() {
        List<Map<String, Object>> types = new ArrayList<>();
        for (Object[] type : TYPES) {
            int number = (Integer) type[0];
            types.add(map("type", number, "name", type[1], "pic", "",
                    "listUrl", "v3/unifiedmsg/list?type=" + number, "postUrl", "v3/unifiedmsg/action?type=" + number,
                    "summaryUrl", "v3/unifiedmsg/summary"));
        }
        return types;
    }

    private static int unreadAlarms(State state, String userId) {
        List<Map<String, Object>> alarms = state.table(userId, "alarms");
        int n = 0;
        synchronized (alarms) {
            for (Map<String, Object> alarm : alarms) {
                if ("0".equals(String.valueOf(alarm.get("isCheck")))) {
                    n++;
                }
            }
        }
        return n;
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;
        server.get("v3/unifiedmsg/types", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> types = typeRows();
            for (Map<String, Object> type : types) {
                type.put("unread", ((Integer) type.get("type")) == 1 ? unreadAlarms(state, userId) : 0);
            }
            return map("data", types);
        });
        server.get("v3/unifiedmsg/subtypes", call -> {
            call.requireUser(state);
            int number = call.intParam("type", 0);
            List<Map<String, Object>> subTypes = new ArrayList<>();
            for (Object[] type : TYPES) {
                if ((Integer) type[0] == number) {
                    for (int i = 2; i + 1 < type.length; i += 2) {
                        subTypes.add(map("subType", type[i], "type", number, "name", type[i + 1]));
                    }
                }
            }
            return map("data", subTypes);
        });
    }
}
