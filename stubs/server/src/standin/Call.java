// Part of the stand-in for the app's cloud API (see StandInServer): one incoming call, with its
// path variables, query and form parameters, JSON body, headers and signed-in user.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Call {

    public final String method;
    public final String path;
    public final Map<String, String> pathVars = new LinkedHashMap<>();
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    /** The parsed JSON body, when the body is JSON. */
    public final Object json;
    public final String body;
    private final HttpExchange exchange;

    Call(HttpExchange exchange, String path, String body) throws UnsupportedEncodingException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.body = body;
        decode(exchange.getRequestURI().getRawQuery(), query);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Object parsed = null;
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            decode(body, form);
        } else if (body != null && !body.trim().isEmpty()) {
            try {
                parsed = Json.parse(body);
            } catch (RuntimeException e) {
                parsed = null;
            }
        }
        this.json = parsed;
    }

    private static void decode(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String pathVar(String name) {
        return pathVars.get(name);
    }

    /** A parameter from the path, the query, the form or the JSON body, in that order. */
    @SuppressWarnings("unchecked")
    public String param(String name) {
        if (pathVars.containsKey(name)) {
            return pathVars.get(name);
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (json instanceof Map && ((Map<String, Object>) json).get(name) != null) {
            return String.valueOf(((Map<String, Object>) json).get(name));
        }
        return null;
    }

    public String param(String name, String otherwise) {
        String value = param(name);
        return value == null || value.isEmpty() ? otherwise : value;
    }

    public int intParam(String name, int otherwise) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            return otherwise;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiError(400, 400, "Not a number: " + name + "=" + value);
        }
    }

    public String required(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) {
            throw new StandInServer.ApiError(200, 400, "Missing parameter " + name);
        }
        return value;
    }

    /** The values of a list parameter given as "a,b,c" (or a JSON array). */
    @SuppressWarnings("unchecked")
    public List<String> listParam(String name) {
        List<String> values = new java.util.ArrayList<>();
        if (json instanceof Map && ((Map<String, Object>) json).get(name) instanceof List) {
            for (Object o : (List<Object>) ((Map<String, Object>) json).get(name)) {
                values.add(String.valueOf(o));
            }
            return values;
        }
        String value = param(name);
        if (value != null) {
            for (String s : value.split(",")) {
                if (!s.trim().isEmpty()) {
                    values.add(s.trim());
                }
            }
        }
        return values;
    }

    /** The id of the signed-in user whose session this call carries, or null. */
    public String userId(State state) {
        return state.userOfSession(header("sessionId"));
    }

    /** As userId, but refuses the call when it carries no valid session. */
    public String requireUser(State state) {
        String userId = userId(state);
        if (userId == null) {
            throw new StandInServer.ApiError(200, 1001, "Session expired, sign in again");
        }
        return userId;
    }
}
