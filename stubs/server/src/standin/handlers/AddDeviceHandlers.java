// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the add
// part — the device search by serial, and its AddAPi: the token a new device registers with,
// activating a frozen device, the network configuration modes of a device type, the
// device-to-device configuration search and its result, dealer records, virtual devices and the
// shunt switch. Everything is kept per user in memory.
package standin.handlers;

import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static standin.StandInServer.map;

public class AddDeviceHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        // One token per user, kept until the user asks again after a device has used it.
        server.get("v3/userdevices/token", call -> {
            List<Map<String, Object>> tokens = state.table(call.requireUser(state), "deviceTokens");
            String token = UUID.randomUUID().toString().replace("-", "");
            synchronized (tokens) {
                tokens.add(map("token", token));
            }
            String host = call.header("Host");
            return map("deviceTokenInfo", map("token", token, "registerUrl", host == null ? "" : "http://" + host + "/"));
        });

        // A device's search by serial. A device on the account is found as added (105000), one on
        // another account as added by others (105001); one that has reported to the platform (its
        // "search" record, v3/devices/{serial}/records/search) is found as it reported; any other
        // serial has never reached the platform, so it is offline (102003): a new device that still
        // has to be put on the network.
        server.get("v3/devices/{deviceSerial}/search", call -> {
            String userId = call.requireUser(state);
            String serial = call.pathVar("deviceSerial");
            Map<String, Object> device = State.find(state.table(userId, "devices"), "deviceSerial", serial);
            if (device != null) {
                return map("meta", map("code", 105000, "message", "Device added already"),
                        "searchDeviceInfo", map("subSerial", serial, "model", device.get("deviceType"),
                                "displayName", device.get("name"), "status", device.get("status"), "version", device.get("version")));
            }
            Map<String, Object> held = state.findOthers(userId, "devices", "deviceSerial", serial);
            if (held != null) {
                return map("meta", map("code", 105001, "message", "This device was added by another account."),
                        "searchDeviceInfo", map("subSerial", serial, "model", held.get("deviceType"),
                                "status", held.get("status"), "version", held.get("version")));
            }
            Map<String, Object> reported = State.find(state.table(userId, "records"), "key", serial + "/search");
            if (reported != null) {
                return map("searchDeviceInfo", reported.get("data"));
            }
            return map("meta", map("code", 102003, "message", "Device offline"));
        });

        // A device is activated once; activating it again within the wait tells how long is left.
        server.get("v3/devices/activation", call -> {
            List<Map<String, Object>> activations = state.table(call.requireUser(state), "activations");
            String serial = call.required("deviceSerial");
            long now = System.currentTimeMillis();
            long deferTime = 0;
            synchronized (activations) {
                Map<String, Object> row = State.find(activations, "deviceSerial", serial);
                if (row == null) {
                    activations.add(map("deviceSerial", serial, "time", now));
                } else {
                    deferTime = Math.max(0, (Long) row.get("time") + ACTIVATION_WAIT - now);
                }
            }
            return map("deviceFrozenInfo", map("status", deferTime > 0 ? "FROZEN" : "ACTIVE", "deferTime", deferTime));
        });

        // The modes a camera can be put on the network with (sound wave, smart config, AP mode).
        server.get("v3/iot-feature/netCfg", call -> {
            call.required("deviceType");
            List<Object> data = new ArrayList<>();
            data.add(map("netCfg", "wave", "netDesc", new ArrayList<>(), "supportWired", "0"));
            data.add(map("netCfg", "smart", "netDesc", new ArrayList<>(), "supportWired", "0"));
            data.add(map("netCfg", "ap", "netDesc", new ArrayList<>(), "supportWired", "0"));
            return map("data", data);
        });

        server.post("v3/devconfig/{deviceSerial}/{channelNo}/netWork", call -> {
            List<Map<String, Object>> searches = state.table(call.requireUser(state), "netWorkSearches");
            String serial = call.pathVar("deviceSerial");
            synchronized (searches) {
                searches.removeAll(State.findAll(searches, "deviceSerial", serial));
                searches.add(map("deviceSerial", serial, "channelNo", call.pathVar("channelNo")));
            }
            return null;
        });
        server.get("v3/devconfig/{deviceSerial}/{channelNo}/netWork/result", call -> {
            List<Map<String, Object>> searches = state.table(call.requireUser(state), "netWorkSearches");
            if (State.find(searches, "deviceSerial", call.pathVar("deviceSerial")) == null) {
                throw new StandInServer.ApiError(120020, "No network search started on this device");
            }
            List<Map<String, Object>> devices = state.table(call.requireUser(state), "devices");
            String target = call.param("targetDeviceSerial", "");
            return map("result", State.find(devices, "deviceSerial", target) != null ? "SUCCESS" : "SEARCHING");
        });

        server.put("v3/iot-virtual-device/bindDevice", call -> {
            List<Map<String, Object>> virtuals = state.table(call.requireUser(state), "virtualDevices");
            String serial = "V" + state.nextId();
            synchronized (virtuals) {
                virtuals.add(map("deviceSerial", serial, "productId", call.required("productId"), "version", call.param("version", "")));
            }
            return map("meta", map("code", 200, "message", "", "moreInfo", map("devSerial", serial)));
        });

        server.post("v3/px/japi/device-dealer-add-online", call -> {
            List<Map<String, Object>> dealers = state.table(call.requireUser(state), "dealerAdds");
            synchronized (dealers) {
                dealers.add(map("data", call.json));
            }
            return null;
        });

        server.post("v3/shunt/switch", call -> {
            List<Map<String, Object>> shunts = state.table(call.requireUser(state), "shunts");
            String serial = call.required("deviceSerial");
            synchronized (shunts) {
                shunts.removeAll(State.findAll(shunts, "deviceSerial", serial));
                shunts.add(map("deviceSerial", serial, "channelNo", call.intParam("channelNo", 0),
                        "enable", call.intParam("enable", 0), "type", call.intParam("type", 0)));
            }
            return null;
        });
        // Cloud storage turned on for a newly added device: kept per device.
        server.post("v3/clouds/{deviceSerial}/enable", call -> {
            List<Map<String, Object>> clouds = state.table(call.requireUser(state), "cloudEnabled");
            String serial = call.pathVar("deviceSerial");
            synchronized (clouds) {
                clouds.removeAll(State.findAll(clouds, "deviceSerial", serial));
                clouds.add(map("deviceSerial", serial, "type", call.intParam("type", 0), "time", System.currentTimeMillis()));
            }
            return null;
        });

        // An installation service card: a code is known once asked for, not yet activated (status 0).
        server.get("v3/erection/cards/app", call -> {
            List<Map<String, Object>> cards = state.table(call.requireUser(state), "erectionCards");
            String code = call.required("securityCode");
            Map<String, Object> card;
            synchronized (cards) {
                card = State.find(cards, "securityCode", code);
                if (card == null) {
                    card = map("securityCode", code, "cardStatus", 0);
                    cards.add(card);
                }
            }
            return map("cardInfo", map("cardStatus", card.get("cardStatus")));
        });
    }


    /** How long (ms) an activated device waits before it can be activated again. */
    static final long ACTIVATION_WAIT = 5 * 60 * 1000L;
}
