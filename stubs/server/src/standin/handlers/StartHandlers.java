// Part of the stand-in for the app's cloud API (see standin.StandInServer): calls the start chain's
// classes make — upgrade packages and device operation reports (DeviceUpgradeManager through
// VideoGoNetSDK), detectors of a device (DetectorRepository) and the mall's settings (MallRepository).
// Virtual devices run the newest firmware, so no upgrade package is offered.
package standin.handlers;

import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class StartHandlers implements StandInServer.Module {

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.get("v3/upgrade/packages", call -> {
            call.requireUser(state);
            return map("data", map("versionItems", new ArrayList<>()));
        });
        server.post("v3/datareport", call -> {
            List<Map<String, Object>> reports = state.table(call.requireUser(state), "dataReports");
            synchronized (reports) {
                reports.add(map("infoType", call.intParam("infoType", 0), "infoDetail", call.param("infoDetail", "")));
            }
            return null;
        });
        server.get("v3/devices/{deviceSerial}/detectors", call -> map("data",
                State.findAll(state.table(call.requireUser(state), "detectors"), "deviceSerial", call.pathVar("deviceSerial"))));
        server.get("v3/detectors/ipc/{ipcSerial}", call -> map("data",
                State.findAll(state.table(call.requireUser(state), "detectors"), "linkedIpc", call.pathVar("ipcSerial"))));
        server.get("v3/mall/config", call -> {
            Map<String, Object> row = State.find(state.table(call.requireUser(state), "mall"), "key", "config");
            return map("data", row == null ? map("version", 0, "footer", new ArrayList<>(), "redGiftSwitch", 0) : row.get("data"));
        });
        server.get("v3/mall/native/config", call -> {
            Map<String, Object> row = State.find(state.table(call.requireUser(state), "mall"), "key", "native");
            return map("data", row == null ? map("version", 0, "footer", new ArrayList<>()) : row.get("data"));
        });
    }
}
