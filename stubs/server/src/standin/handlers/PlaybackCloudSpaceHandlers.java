// Part of the stand-in for the app's cloud API (see standin.StandInServer): the personal cloud
// space of the playback part — its size and expiry, its files a page at a time, and deleting one.
// The files are those the user kept (v3/clouds/cloudspace/collection: clips of cloud recordings;
// .../collection/message: message pictures). A user's space is open once POST
// v3/standin/cloudspace (totalSize in bytes, expiredTime in ms) has set it; until then the space
// calls answer 89999 (not opened). These "api/" calls answer in the v3 form (a "meta" with the
// code), as the app reads them.
package standin.handlers;

import standin.StandInServer;
import standin.State;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class PlaybackCloudSpaceHandlers implements StandInServer.Module {

    static final int NOT_OPENED = 89999;

    /** The user's space, or null when not opened. */
    private static Map<String, Object> space(State state, String userId) {
        List<Map<String, Object>> spaces = state.table(userId, "cloudSpace");
        synchronized (spaces) {
            return spaces.isEmpty() ? null : spaces.get(0);
        }
    }

    /** A v3 answer: meta with the code, then the values. */
    private static Map<String, Object> v3(int code, String message, Object... keysAndValues) {
        Map<String, Object> body = map(keysAndValues);
        body.put("meta", map("code", code, "message", message));
        return body;
    }

    private static Map<String, Object> notOpened() {
        return v3(NOT_OPENED, "The cloud space is not opened");
    }

    private static long time(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(value)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The size of a kept clip: that of the cloud recording it came from. */
    private static int sizeOf(State state, Map<String, Object> row) {
        if (row.get("seqId") == null) {
            return 0;
        }
        List<Map<String, Object>> videos = state.table("devices", "cloudvideos");
        synchronized (videos) {
            for (Map<String, Object> v : videos) {
                if (String.valueOf(row.get("seqId")).equals(String.valueOf(v.get("seqId")))
                        && String.valueOf(row.get("deviceSerial")).equals(String.valueOf(v.get("deviceSerial")))) {
                    return ((Number) v.get("fileSize")).intValue();
                }
            }
        }
        return 0;
    }

    /** A kept row as the app's cloud space file: a clip (type 1, its file id the recording's seqId) or a picture (type 2). */
    private static Map<String, Object> file(State state, Map<String, Object> row) {
        boolean clip = row.get("seqId") != null;
        return map("cloudSpaceFileId", row.get("id"), "fileName", row.get("fileName"), "devId", row.get("deviceSerial"),
                "channelNo", row.get("channelNo"), "fileId", clip ? String.valueOf(row.get("seqId")) : String.valueOf(row.get("id")),
                "fileType", clip ? 1 : 2, "fileUrl", clip ? "" : row.get("fileUrl"), "coverPicUrl", clip ? "" : row.get("fileUrl"),
                "sourceType", row.get("sourceType"), "fileSize", sizeOf(state, row),
                "videoStartTime", time(row.get("startTime")), "videoStopTime", time(row.get("stopTime")),
                "videoStartTimeStr", row.get("startTime"), "videoStopTimeStr", row.get("stopTime"));
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/standin/cloudspace", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> space = map("spaceTotalSize", Long.parseLong(call.required("totalSize")),
                    "expiredTime", Long.parseLong(call.required("expiredTime")));
            List<Map<String, Object>> spaces = state.table(userId, "cloudSpace");
            synchronized (spaces) {
                spaces.clear();
                spaces.add(space);
            }
            return map("data", space);
        });

        // The space's size, what its files take, and its expiry.
        server.get("api/cloudspace/spaceInfo", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> space = space(state, userId);
            if (space == null) {
                return notOpened();
            }
            long used = 0;
            List<Map<String, Object>> files = state.table(userId, "cloudSpaceFiles");
            synchronized (files) {
                for (Map<String, Object> row : files) {
                    used += sizeOf(state, row);
                }
            }
            return v3(200, "ok", "spaceInfo", map("spaceTotalSize", space.get("spaceTotalSize"), "usedSize", used,
                    "expiredTime", space.get("expiredTime"), "userId", userId));
        });

        // The files newest first, limit a page; offset is the page (from 1; 0 is the first too);
        // fileName, when given, keeps the files whose name holds it.
        server.get("api/cloudspace/file/list", call -> {
            String userId = call.requireUser(state);
            if (space(state, userId) == null) {
                return notOpened();
            }
            int page = Math.max(1, call.intParam("offset", 1));
            int limit = Math.max(1, call.intParam("limit", 10));
            String name = call.param("fileName", "");
            List<Map<String, Object>> found = new ArrayList<>();
            List<Map<String, Object>> files = state.table(userId, "cloudSpaceFiles");
            synchronized (files) {
                for (int i = files.size() - 1; i >= 0; i--) {
                    Map<String, Object> row = files.get(i);
                    if (name.isEmpty() || String.valueOf(row.get("fileName")).contains(name)) {
                        found.add(file(state, row));
                    }
                }
            }
            int from = Math.min(found.size(), (page - 1) * limit);
            return v3(200, "ok", "files", new ArrayList<>(found.subList(from, Math.min(found.size(), from + limit))));
        });

        server.post("api/cloudspace/file/del", call -> {
            String userId = call.requireUser(state);
            String id = call.required("cloudSpaceFileId");
            List<Map<String, Object>> files = state.table(userId, "cloudSpaceFiles");
            synchronized (files) {
                for (Map<String, Object> row : files) {
                    if (id.equals(String.valueOf(row.get("id")))) {
                        files.remove(row);
                        return v3(200, "ok");
                    }
                }
            }
            return v3(89986, "No such file");
        });
    }
}
