// Part of the stand-in for the app's cloud API (see standin.StandInServer): the smart scenes of the
// smart-home part. The user's manual scenes (each in a camera group, with the devices it acts on),
// automatic scenes and the smart page's template cards are made in the app's React Native pages,
// which don't run here: a test or the start command adds them with POST v3/standin/scenes,
// v3/standin/automations and v3/standin/templates.
package standin.handlers;

import standin.Call;
import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class SmartSceneHandlers implements StandInServer.Module {

    private static List<Map<String, Object>> rows(List<Map<String, Object>> table) {
        synchronized (table) {
            return new ArrayList<>(table);
        }
    }

    private static void add(List<Map<String, Object>> table, Map<String, Object> row) {
        synchronized (table) {
            table.add(row);
        }
    }

    private static List<Integer> ints(List<String> values) {
        List<Integer> ints = new ArrayList<>();
        for (String value : values) {
            ints.add(Integer.parseInt(value));
        }
        return ints;
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        // --- made in the app's React Native pages ------------------------------------------------
        server.post("v3/standin/scenes", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> devices = new ArrayList<>();
            for (String name : call.listParam("devices")) {
                devices.add(map("name", name));
            }
            Map<String, Object> scene = map("sceneId", (int) state.nextId(), "groupId", call.intParam("groupId", 0),
                    "sceneName", call.required("sceneName"), "sceneIcon", call.param("sceneIcon", ""),
                    "sceneState", 0, "sceneDevices", devices, "executed", 0);
            add(state.table(userId, "smartScenes"), scene);
            return map("data", scene);
        });
        server.post("v3/standin/automations", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> automation = map("automationId", (int) state.nextId(),
                    "automationName", call.required("automationName"), "icon", call.param("icon", ""));
            add(state.table(userId, "smartAutomations"), automation);
            return map("data", automation);
        });
        server.post("v3/standin/templates", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> template = map("templateSceneId", (int) state.nextId(),
                    "templateSceneCode", call.intParam("templateSceneCode", 0),
                    "templateSceneName", call.required("templateSceneName"),
                    "templateSceneDes", call.param("templateSceneDes", ""), "cardType", call.intParam("cardType", 1),
                    "sceneType", call.intParam("sceneType", 1), "groupIds", ints(call.listParam("groupIds")),
                    "cardPic", call.param("cardPic", ""), "cardGif", call.param("cardGif", ""),
                    "cardVideo", call.param("cardVideo", ""), "cardUrl", call.param("cardUrl", ""),
                    "buttonDes", call.param("buttonDes", ""));
            add(state.table(userId, "smartTemplates"), template);
            return map("data", template);
        });

        // --- the app's calls -------------------------------------------------------------------------
        server.get("v3/smarthome/scenes", call -> map("data",
                State.findAll(state.table(call.requireUser(state), "smartScenes"), "groupId", call.required("groupId"))));
        server.get("v3/smarthome/scenes/page", call -> {
            String userId = call.requireUser(state);
            return map("sceneVos", rows(state.table(userId, "smartScenes")),
                    "automationVos", rows(state.table(userId, "smartAutomations")),
                    "templateSceneVos", rows(state.table(userId, "smartTemplates")));
        });
        server.put("v3/smarthome/scenes/{sceneId}/execute", call -> {
            List<Map<String, Object>> scenes = state.table(call.requireUser(state), "smartScenes");
            Map<String, Object> scene = State.find(scenes, "sceneId", call.pathVar("sceneId"));
            if (scene == null) {
                throw new StandInServer.ApiError(200, 2009, "No such scene " + call.pathVar("sceneId"));
            }
            synchronized (scenes) {
                scene.put("executed", ((Number) scene.get("executed")).intValue() + 1);
            }
            return null;
        });
    }
}
