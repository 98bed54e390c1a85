// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the data
// part on a channel's cloud videos — the list, a day's new files, file details and deleting. The
// videos are the ones added with POST v3/standin/cloudvideos (see PlaybackHandlers).
package standin.handlers;

import standin.Call;
import standin.StandInServer;
import standin.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class CloudHandlers implements StandInServer.Module {

    private static List<Map<String, Object>> cloudVideos(State state) {
        return state.table("devices", "cloudvideos");
    }

    private static long number(Map<String, Object> video, String name) {
        return ((Number) video.get(name)).longValue();
    }

    private static boolean ofChannel(Map<String, Object> video, String serial, int channelNo) {
        return serial.equals(video.get("deviceSerial")) && number(video, "channelNo") == channelNo;
    }

    /**
     * A stored video as the app's cloud file: its key and its file name (the player's file id) are its
     * seqId; a video of a detection (type 3 person, 4 face, 5 vehicle, 6 pet) carries the cloud's label
     * of it at its start.
     */
    private static Map<String, Object> file(Map<String, Object> video) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long type = number(video, "videoType");
        List<Object> labels = new ArrayList<>();
        if (type >= 3 && type <= 6) {
            labels.add(map("videoType", type, "labelSource", 2, "labelTime", video.get("startTime")));
        }
        return map("labelList", labels, "key", String.valueOf(video.get("seqId")), "fileName", String.valueOf(video.get("seqId")),
                "seqId", Long.parseLong(String.valueOf(video.get("seqId"))),
                "deviceSerial", video.get("deviceSerial"), "channelNo", video.get("channelNo"),
                "startTime", video.get("startTime"), "stopTime", video.get("stopTime"),
                "startTimeStr", format.format(new Date(number(video, "startTime"))),
                "stopTimeStr", format.format(new Date(number(video, "stopTime"))),
                "videoType", video.get("videoType"), "fileSize", video.get("fileSize"), "cloud", true);
    }

    /** The keys named by a request body ({"deviceSerial", "channelNo", "keys": [...]}). */
    @SuppressWarnings("unchecked")
    private static List<String> keys(Call call) {
        List<String> keys = new ArrayList<>();
        if (call.json instanceof Map && ((Map<String, Object>) call.json).get("keys") instanceof List) {
            for (Object key : (List<Object>) ((Map<String, Object>) call.json).get("keys")) {
                keys.add(String.valueOf(key));
            }
        }
        return keys;
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        // The channel's latest videos of the type (0 or -1: any), newest first, at most limit of them.
        server.get("v3/clouds/videos/list", call -> {
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            int videoType = call.intParam("videoType", 0);
            int limit = call.intParam("limit", 50);
            List<Map<String, Object>> found = new ArrayList<>();
            List<Map<String, Object>> videos = cloudVideos(state);
            synchronized (videos) {
                for (Map<String, Object> v : videos) {
                    if (ofChannel(v, serial, channelNo) && (videoType <= 0 || number(v, "videoType") == videoType)) {
                        found.add(v);
                    }
                }
            }
            found.sort((a, b) -> Long.compare(number(b, "startTime"), number(a, "startTime")));
            List<Map<String, Object>> files = new ArrayList<>();
            for (Map<String, Object> v : found.subList(0, Math.min(limit, found.size()))) {
                files.add(file(v));
            }
            return map("videos", files);
        });

        // The videos of one day ("yyyy-MM-dd", this machine's time zone) that start after
        // maxStartTime ("yyyy-MM-dd HH:mm:ss", all of them when absent), earliest first.
        server.get("v3/clouds/videosIncrPerDay", call -> {
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            int videoType = call.intParam("videoType", 0);
            String day = call.required("searchDate");
            String after = call.param("maxStartTime", "");
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            List<Map<String, Object>> files = new ArrayList<>();
            List<Map<String, Object>> videos = cloudVideos(state);
            synchronized (videos) {
                for (Map<String, Object> v : videos) {
                    if (ofChannel(v, serial, channelNo) && (videoType <= 0 || number(v, "videoType") == videoType)
                            && day.equals(dayFormat.format(new Date(number(v, "startTime"))))) {
                        Map<String, Object> file = file(v);
                        if (((String) file.get("startTimeStr")).compareTo(after) > 0) {
                            files.add(file);
                        }
                    }
                }
            }
            files.sort((a, b) -> ((String) a.get("startTimeStr")).compareTo((String) b.get("startTimeStr")));
            return map("videos", files);
        });

        server.post("v3/clouds/videoDetails", call -> {
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            List<String> keys = keys(call);
            List<Map<String, Object>> files = new ArrayList<>();
            List<Map<String, Object>> videos = cloudVideos(state);
            synchronized (videos) {
                for (Map<String, Object> v : videos) {
                    if (ofChannel(v, serial, channelNo) && keys.contains(String.valueOf(v.get("seqId")))) {
                        files.add(file(v));
                    }
                }
            }
            return map("videos", files);
        });

        // Deletes the named videos; a key the channel does not have is answered back as failed.
        server.post("v3/clouds/videos/delete", call -> {
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            List<String> keys = keys(call);
            List<Map<String, Object>> videos = cloudVideos(state);
            synchronized (videos) {
                Iterator<Map<String, Object>> it = videos.iterator();
                while (it.hasNext()) {
                    Map<String, Object> v = it.next();
                    if (ofChannel(v, serial, channelNo) && keys.remove(String.valueOf(v.get("seqId")))) {
                        it.remove();
                    }
                }
            }
            List<Map<String, Object>> fails = new ArrayList<>();
            for (String key : keys) {
                fails.add(map("key", key, "deviceSerial", serial, "channelNo", channelNo));
            }
            return map("fails", fails);
        });

        server.delete("v3/clouds/videos/deleteAll", call -> {
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            List<Map<String, Object>> videos = cloudVideos(state);
            synchronized (videos) {
                videos.removeIf(v -> ofChannel(v, serial, channelNo));
            }
            return map("fails", new ArrayList<>());
        });
    }
}
