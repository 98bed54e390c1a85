// Part of the stand-in for the app's cloud API (see standin.StandInServer): which of the user's
// devices a detector (probe) is linked to (part device, adding a probe), answered from the
// "detectors" table that DeviceDetailHandlers fills when a detector is added to a device; and a
// camera linked to one of the user's devices on a channel ("ipcLinks", which DeviceHandlers
// empties when a camera is unlinked).
package standin.handlers;

import standin.State;
import standin.StandInServer;

import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class DeviceProbeHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.get("v3/hub/{detectorSerial}/linkstatus", call -> {
            List<Map<String, Object>> detectors = state.table(call.requireUser(state), "detectors");
            synchronized (detectors) {
                Map<String, Object> detector = State.find(detectors, "detectorSubSerial", call.pathVar("detectorSerial"));
                return map("data", detector == null ? map() : map("deviceSerial", detector.get("deviceSerial")));
            }
        });

        server.post("v3/devices/{deviceSerial}/ipcs", call -> {
            String userId = call.requireUser(state);
            String serial = call.pathVar("deviceSerial");
            String ipcSerial = call.required("ipcSerial");
            List<Map<String, Object>> devices = state.table(userId, "devices");
            if (State.find(devices, "deviceSerial", serial) == null || State.find(devices, "deviceSerial", ipcSerial) == null) {
                throw new StandInServer.ApiError(120020, "Device not found");
            }
            List<Map<String, Object>> links = state.table(userId, "ipcLinks");
            synchronized (links) {
                links.removeIf(link -> serial.equals(link.get("deviceSerial")) && ipcSerial.equals(link.get("ipcSerial")));
                links.add(map("deviceSerial", serial, "ipcSerial", ipcSerial, "channelNo", call.intParam("channelNo", 1)));
            }
            return null;
        });
    }
}
