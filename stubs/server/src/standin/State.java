// Part of the stand-in for the app's cloud API (see StandInServer): what the app has sent, kept
// in memory: accounts, sessions, and per-user tables of records (devices, cameras, ...).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class State {

    private final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, String> refreshSessions = new LinkedHashMap<>();
    private final Map<String, Map<String, List<Map<String, Object>>>> tables = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(100000);

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** The account with this name, or null. */
    public synchronized Map<String, Object> account(String account) {
        return accounts.get(account);
    }

    public synchronized Map<String, Object> accountById(String userId) {
        for (Map<String, Object> a : accounts.values()) {
            if (userId != null && userId.equals(a.get("userId"))) {
                return a;
            }
        }
        return null;
    }

    public synchronized Map<String, Object> createAccount(String account, String password) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("userId", UUID.randomUUID().toString().replace("-", ""));
        a.put("username", account);
        a.put("password", password);
        a.put("phone", account.matches("\\d{6,}") ? account : "");
        a.put("email", account.contains("@") ? account : "");
        a.put("nickname", account);
        a.put("avatarPath", "");
        a.put("areaId", 1);
        accounts.put(account, a);
        return a;
    }

    /** Opens a session for the user: {sessionId, refreshSessionId}. */
    public synchronized Map<String, Object> openSession(String userId) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, userId);
        refreshSessions.put(refresh, userId);
        return StandInServer.map("sessionId", sessionId, "refreshSessionId", refresh, "rfSessionId", refresh);
    }

    public synchronized String userOfSession(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    /** Trades a refresh session id for a new session (the old refresh id is used up), or null. */
    public synchronized Map<String, Object> refreshSession(String refreshSessionId) {
        String userId = refreshSessions.remove(refreshSessionId);
        return userId == null ? null : openSession(userId);
    }

    public synchronized void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    /** The user's table of this name (created empty); synchronize on it while using it. */
    public synchronized List<Map<String, Object>> table(String userId, String name) {
        Map<String, List<Map<String, Object>>> userTables = tables.get(userId);
        if (userTables == null) {
            userTables = new LinkedHashMap<>();
            tables.put(userId, userTables);
        }
        List<Map<String, Object>> table = userTables.get(name);
        if (table == null) {
            table = new ArrayList<>();
            userTables.put(name, table);
        }
        return table;
    }

    /** The first record whose field equals value in another user's table of this name, or null. */
    public Map<String, Object> findOthers(String userId, String name, String field, Object value) {
        List<List<Map<String, Object>>> others = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, Map<String, List<Map<String, Object>>>> user : tables.entrySet()) {
                if (!user.getKey().equals(userId) && user.getValue().containsKey(name)) {
                    others.add(user.getValue().get(name));
                }
            }
        }
        for (List<Map<String, Object>> table : others) {
            Map<String, Object> row = find(table, field, value);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /** The first record of the table whose field equals value, or null. */
    public static Map<String, Object> find(List<Map<String, Object>> table, String field, Object value) {
        synchronized (table) {
            for (Map<String, Object> row : table) {
                if (value != null && String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                    return row;
                }
            }
        }
        return null;
    }

    public static List<Map<String, Object>> findAll(List<Map<String, Object>> table, String field, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (table) {
            for (Map<String, Object> row : table) {
                if (value != null && String.valueOf(value).equals(String.valueOf(row.get(field)))) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }
}
