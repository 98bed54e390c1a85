// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the add
// and device parts — the user's car recorders (added with their Wi-Fi name and verification code,
// deleted by serial).
package standin.handlers;

import standin.State;
import standin.StandInServer;

import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class AddHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/cardvr/devices", call -> {
            List<Map<String, Object>> dvrs = state.table(call.requireUser(state), "cardvrs");
            String serial = call.required("deviceSerial");
            if (call.param("verificationCode", "").isEmpty()) {
                throw new StandInServer.ApiError(120002, "Verification code missing");
            }
            if (State.find(dvrs, "deviceSerial", serial) != null) {
                throw new StandInServer.ApiError(130001, "Recorder already added");
            }
            synchronized (dvrs) {
                dvrs.add(map("deviceSerial", serial, "model", call.param("model", ""), "name", call.param("name", serial),
                        "ssid", call.param("ssid", "")));
            }
            return null;
        });
        server.delete("v3/cardvr/devices/{deviceSerial}", call -> {
            List<Map<String, Object>> dvrs = state.table(call.requireUser(state), "cardvrs");
            Map<String, Object> dvr = State.find(dvrs, "deviceSerial", call.pathVar("deviceSerial"));
            if (dvr == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            synchronized (dvrs) {
                dvrs.remove(dvr);
            }
            return null;
        });
    }
}
