// Part of the stand-in for the app's cloud API (see standin.StandInServer): a hub's detectors (part
// device, detector settings). A detector joins one of the user's devices by its sub serial and kind,
// guarding at home and away at first; it leaves the device when deleted. Listing, renaming and the
// guard modes are answered by StartHandlers, DeviceHandlers and DeviceDetectHandlers from the same
// "detectors" table.
package standin.handlers;

import standin.State;
import standin.StandInServer;

import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class DeviceDetailHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/devices/{deviceSerial}/detectors", call -> {
            String userId = call.requireUser(state);
            String serial = call.pathVar("deviceSerial");
            if (State.find(state.table(userId, "devices"), "deviceSerial", serial) == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            String subSerial = call.required("detectorSubSerial");
            String type = call.required("detectorType");
            String name = call.param("location", type);
            List<Map<String, Object>> detectors = state.table(userId, "detectors");
            synchronized (detectors) {
                if (State.find(detectors, "detectorSubSerial", subSerial) != null) {
                    throw new StandInServer.ApiError(380102, "Detector already added");
                }
                detectors.add(map("deviceSerial", serial, "detectorSubSerial", subSerial, "detectorType", type,
                        "location", name, "displayName", name, "olStatus", 0, "uvStatus", 0, "zfStatus", 0,
                        "atHomeEnable", true, "outDoorEnable", true, "sleepEnable", false,
                        "isSupportInterconnectivity", false));
            }
            return map();
        });

        server.delete("v3/devices/{deviceSerial}/detectors/{detectorSubSerial}", call -> {
            List<Map<String, Object>> detectors = state.table(call.requireUser(state), "detectors");
            synchronized (detectors) {
                for (Map<String, Object> detector : State.findAll(detectors, "deviceSerial", call.pathVar("deviceSerial"))) {
                    if (call.pathVar("detectorSubSerial").equals(detector.get("detectorSubSerial"))) {
                        detectors.remove(detector);
                        return map();
                    }
                }
            }
            throw new StandInServer.ApiError(380121, "Detector not found");
        });
    }
}
