// Part of the stand-in for the app's cloud API (see standin.StandInServer): the data part's calls
// that share one of the user's devices with other accounts (ShareRepository). Each grant is one row
// of the table "#shares"/grants: the owner, the device serial, the channel (and a resource's
// localIndex, when shared by it), the account it is shared with and the permission. A device
// shares with at most SHARE_LIMIT accounts. An account a camera is shared with can ask for its permission (error 1048
// once the share is gone) and can leave the share.
package standin.handlers;

import standin.Call;
import standin.Json;
import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class DataShareHandlers implements StandInServer.Module {

    static final int SHARE_LIMIT = 10;

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/sharemng/share/operate/user/{subSerial}/{channelNo}/modify",
                call -> modify(state, call, "channelNo", call.json));
        server.post("v3/sharemng/resource/share/operate/user/{subSerial}/{localIndex}/modify",
                call -> modify(state, call, "localIndex", call.json));
        // the group calls send their lists as JSON text in form fields
        server.post("v3/sharemng/resource/group/{subSerial}/{localIndex}/modify", call -> modify(state, call, "localIndex",
                map("addUsers", parsed(call.param("addUsers")), "delUsers", parsed(call.param("delUsers")))));
        server.post("v3/sharemng/resource/group/{subSerial}/{localIndex}", call -> {
            String owner = ownerOf(state, call);
            List<Map<String, Object>> groups = state.table(owner, "shareGroups");
            synchronized (groups) {
                groups.add(map("groupId", String.valueOf(state.nextId()), "groupName", call.param("groupName", ""),
                        "subSerial", call.pathVar("subSerial"), "localIndex", call.pathVar("localIndex"),
                        "friendIds", parsed(call.param("friendIds"))));
            }
            return answer(state, owner, call.pathVar("subSerial"), "localIndex", call.pathVar("localIndex"));
        });
        server.delete("v3/sharemng/share/operate/cancel/{subSerial}/{channelNo}", call -> cancel(state, call, "channelNo"));
        server.delete("v3/sharemng/resource/share/operate/cancel/{subSerial}/{localIndex}", call -> cancel(state, call, "localIndex"));
        server.delete("v3/sharemng/shared/operate/quit/{subSerial}/{channelNo}", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> grants = grants(state);
            synchronized (grants) {
                grants.removeIf(g -> userId.equals(g.get("userId")) && call.pathVar("subSerial").equals(g.get("subSerial"))
                        && call.pathVar("channelNo").equals(g.get("channelNo")));
            }
            return null;
        });
        server.get("v3/sharedevices/view/permissions", call -> {
            String userId = call.requireUser(state);
            String serial = call.required("deviceSerial");
            String channel = call.param("channelNo", "1");
            for (Map<String, Object> g : snapshot(grants(state))) {
                if (userId.equals(g.get("userId")) && serial.equals(g.get("subSerial")) && channel.equals(g.get("channelNo"))) {
                    return map("shareInfo", map("deviceSerial", serial, "channelNo", Integer.parseInt(channel),
                            "permission", g.get("permission"), "owner", false));
                }
            }
            throw new StandInServer.ApiError(1048, "The camera is no longer shared with you");
        });
    }

    private static List<Map<String, Object>> grants(State state) {
        return state.table("#shares", "grants");
    }

    private static List<Map<String, Object>> snapshot(List<Map<String, Object>> table) {
        synchronized (table) {
            return new ArrayList<>(table);
        }
    }

    private static Object parsed(String text) {
        return text == null || text.isEmpty() ? null : Json.parse(text);
    }

    /** The signed-in user, who must own the device named in the path. */
    private static String ownerOf(State state, Call call) {
        String userId = call.requireUser(state);
        if (State.find(state.table(userId, "devices"), "deviceSerial", call.pathVar("subSerial")) == null) {
            throw new StandInServer.ApiError(120020, "Device not found");
        }
        return userId;
    }

    /** The account a request names by userId, mobile or email, or null. */
    private static Map<String, Object> accountOf(State state, Object request) {
        if (!(request instanceof Map)) {
            return null;
        }
        Map<?, ?> r = (Map<?, ?>) request;
        if (r.get("userId") != null && state.accountById(String.valueOf(r.get("userId"))) != null) {
            return state.accountById(String.valueOf(r.get("userId")));
        }
        for (String key : new String[]{"mobile", "email"}) {
            Object value = r.get(key);
            if (value != null && state.account(String.valueOf(value)) != null) {
                return state.account(String.valueOf(value));
            }
        }
        return null;
    }

    /** The channel of the device's camera at that local index (the device list's numbering), as text. */
    private static String channelOf(State state, String owner, String serial, String localIndex) {
        List<Map<String, Object>> cameras = State.findAll(state.table(owner, "cameras"), "deviceSerial", serial);
        int index = localIndex.matches("\\d+") ? Integer.parseInt(localIndex) : -1;
        return index >= 0 && index < cameras.size() ? String.valueOf(cameras.get(index).get("channelNo")) : localIndex;
    }

    private static Object modify(State state, Call call, String slotName, Object body) {
        String owner = ownerOf(state, call);
        String serial = call.pathVar("subSerial");
        String slot = call.pathVar(slotName);
        Map<?, ?> bean = body instanceof Map ? (Map<?, ?>) body : map();
        int permission = call.intParam("permission", 0);
        List<Map<String, Object>> grants = grants(state);
        synchronized (grants) {
            for (Object del : bean.get("delUsers") instanceof List ? (List<?>) bean.get("delUsers") : new ArrayList<>()) {
                Map<String, Object> account = accountOf(state, del);
                if (account != null) {
                    grants.removeIf(g -> owner.equals(g.get("ownerId")) && serial.equals(g.get("subSerial"))
                            && slot.equals(g.get(slotName)) && account.get("userId").equals(g.get("userId")));
                }
            }
            for (Object add : bean.get("addUsers") instanceof List ? (List<?>) bean.get("addUsers") : new ArrayList<>()) {
                Map<String, Object> account = accountOf(state, add);
                if (account == null) {
                    throw new StandInServer.ApiError(1013, "User does not exist");
                }
                boolean known = false;
                int count = 0;
                for (Map<String, Object> g : grants) {
                    if (owner.equals(g.get("ownerId")) && serial.equals(g.get("subSerial")) && slot.equals(g.get(slotName))) {
                        count++;
                        known |= account.get("userId").equals(g.get("userId"));
                    }
                }
                if (!known) {
                    if (count >= SHARE_LIMIT) {
                        throw new StandInServer.ApiError(1049, "Shared with too many accounts");
                    }
                    Map<String, Object> grant = map("ownerId", owner, "subSerial", serial, slotName, slot,
                            "userId", account.get("userId"), "permission", permission);
                    // a resource's share is that of its camera's channel
                    grant.putIfAbsent("channelNo", channelOf(state, owner, serial, slot));
                    grants.add(grant);
                }
            }
        }
        return answer(state, owner, serial, slotName, slot);
    }

    /** The share's state as the app reads it (DeviceShareInfoResp). */
    private static Map<String, Object> answer(State state, String owner, String serial, String slotName, String slot) {
        int count = 0;
        for (Map<String, Object> g : snapshot(grants(state))) {
            if (owner.equals(g.get("ownerId")) && serial.equals(g.get("subSerial")) && slot.equals(g.get(slotName))) {
                count++;
            }
        }
        Map<String, Object> camera = map("subSerial", serial, "count", count, "limit", SHARE_LIMIT, "permission", 0);
        if ("channelNo".equals(slotName)) {
            camera.put("channelNo", Integer.parseInt(slot));
        }
        return map("camera", camera, "bought", false, "notice", "");
    }

    private static Object cancel(State state, Call call, String slotName) {
        String owner = ownerOf(state, call);
        String serial = call.pathVar("subSerial");
        String slot = call.pathVar(slotName);
        List<Map<String, Object>> grants = grants(state);
        synchronized (grants) {
            Iterator<Map<String, Object>> it = grants.iterator();
            while (it.hasNext()) {
                Map<String, Object> g = it.next();
                if (owner.equals(g.get("ownerId")) && serial.equals(g.get("subSerial")) && slot.equals(g.get(slotName))) {
                    it.remove();
                }
            }
        }
        return null;
    }
}
