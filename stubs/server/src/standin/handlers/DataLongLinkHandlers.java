// Part of the stand-in for the app's cloud API (see standin.StandInServer): the app's own long-link
// push channel (EzLongLink, whose native library the JVM can't load; its Robolectric stand-in is
// client/longlink/ShadowEzLongLink under src/test). The server holds the pushes for each session:
// a test or the start command posts one with POST v3/standin/longlink/pushes (the session in the
// sessionId header; message, ext, and optionally id and t), held as the link hands it over
// ({"id", "message", "ext", "t"}). The link's connection is GET v3/standin/longlink with the session:
// it answers as soon as the session has pushes (or after LINK_WAIT_MILLIS with none) with the
// pushes' texts in data, which the server then no longer holds.
package standin.handlers;

import standin.Json;
import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class DataLongLinkHandlers implements StandInServer.Module {

    static final long LINK_WAIT_MILLIS = 5000;

    /** The pushes held for each session, oldest first. */
    private final Map<String, List<String>> held = new HashMap<>();

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/standin/longlink/pushes", call -> {
            call.requireUser(state);
            Map<String, Object> push = map("id", call.param("id", String.valueOf(state.nextId())),
                    "message", call.required("message"), "ext", call.required("ext"),
                    "t", Long.parseLong(call.param("t", String.valueOf(System.currentTimeMillis()))));
            synchronized (held) {
                held.computeIfAbsent(call.header("sessionId"), session -> new ArrayList<>()).add(Json.write(push));
                held.notifyAll();
            }
            return map("data", push);
        });
        server.get("v3/standin/longlink", call -> {
            call.requireUser(state);
            String session = call.header("sessionId");
            long deadline = System.currentTimeMillis() + LINK_WAIT_MILLIS;
            synchronized (held) {
                List<String> pushes = held.get(session);
                while ((pushes == null || pushes.isEmpty()) && System.currentTimeMillis() < deadline) {
                    held.wait(Math.max(1, deadline - System.currentTimeMillis()));
                    pushes = held.get(session);
                }
                List<String> sent = pushes == null ? new ArrayList<>() : new ArrayList<>(pushes);
                held.remove(session);
                return map("data", sent);
            }
        });
    }
}
