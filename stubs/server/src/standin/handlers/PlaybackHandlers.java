// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the
// playback part — searching the recordings kept on a device's storage card, and the days that
// have cloud videos. The virtual devices record nothing of their own: a test or the start command
// adds recordings with POST v3/standin/records (deviceSerial, channelNo, begin and end as
// "yyyy-MM-dd'T'HH:mm:ss", type, res) and cloud videos with POST v3/standin/cloudvideos
// (deviceSerial, channelNo, seqId, startTime and stopTime in ms, videoType, fileSize); the
// stream client pulls a cloud video's content with GET v3/standin/cloudfiles/{seqId}.
package standin.handlers;

import standin.StandInServer;
import standin.State;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static standin.StandInServer.map;

public class PlaybackHandlers implements StandInServer.Module {

    /** Records a search answers in one page; the app asks again from the last record's end. */
    static final int PAGE = 50;
    /** The stream rate the player stand-in assumes (org.MediaPlayer.PlayM4.Player.BYTES_PER_SECOND). */
    static final int BYTES_PER_SECOND = 16 * 1024;

    private static List<Map<String, Object>> records(State state) {
        return state.table("devices", "records");
    }

    private static List<Map<String, Object>> cloudVideos(State state) {
        return state.table("devices", "cloudvideos");
    }

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/standin/cloudvideos", call -> {
            Map<String, Object> video = map("deviceSerial", call.required("deviceSerial"),
                    "channelNo", call.intParam("channelNo", 1), "seqId", call.param("seqId", String.valueOf(state.nextId())),
                    "startTime", Long.parseLong(call.required("startTime")), "stopTime", Long.parseLong(call.required("stopTime")),
                    "videoType", call.intParam("videoType", 1), "fileSize", call.intParam("fileSize", 0));
            List<Map<String, Object>> videos = cloudVideos(state);
            synchronized (videos) {
                videos.add(video);
            }
            return map("data", video);
        });

        // A cloud video's content, what the stream client pulls to play or download it (file id:
        // its seqId): its length of stream at the player stand-in's rate.
        server.get("v3/standin/cloudfiles/{fileId}", call -> {
            List<Map<String, Object>> videos = cloudVideos(state);
            synchronized (videos) {
                for (Map<String, Object> v : videos) {
                    if (call.pathVar("fileId").equals(String.valueOf(v.get("seqId")))) {
                        long seconds = (((Number) v.get("stopTime")).longValue() - ((Number) v.get("startTime")).longValue()) / 1000;
                        return new byte[(int) (Math.max(0, seconds) * BYTES_PER_SECOND)];
                    }
                }
            }
            throw new StandInServer.ApiError(404, 390012, "No such cloud file");
        });

        // The days ("yyyy-MM-dd", this machine's time zone) on which the channel has cloud videos,
        // earliest first.
        server.get("v3/clouds/videoDays", call -> {
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
            TreeSet<String> days = new TreeSet<>();
            List<Map<String, Object>> videos = cloudVideos(state);
            synchronized (videos) {
                for (Map<String, Object> v : videos) {
                    if (serial.equals(v.get("deviceSerial")) && ((Number) v.get("channelNo")).intValue() == channelNo) {
                        days.add(dayFormat.format(new Date(((Number) v.get("startTime")).longValue())));
                    }
                }
            }
            List<Map<String, Object>> videoDays = new ArrayList<>();
            for (String day : days) {
                videoDays.add(map("day", day, "cloudSpace", 0, "cloudStorage", 1));
            }
            return map("date", System.currentTimeMillis(), "videoDays", videoDays);
        });

        // A channel's alarm value-added service (serviceType, e.g. "100001"): the state set with
        // POST v3/standin/alarmservices (deviceSerial, channelNo, serviceType, status), else 0 (not open).
        server.post("v3/standin/alarmservices", call -> {
            Map<String, Object> service = map("deviceSerial", call.required("deviceSerial"),
                    "channelNo", call.intParam("channelNo", 1), "serviceType", call.required("serviceType"),
                    "status", call.intParam("status", 0));
            List<Map<String, Object>> services = state.table("devices", "alarmservices");
            synchronized (services) {
                services.add(service);
            }
            return map("data", service);
        });

        server.get("v3/devices/alarm/valueAddedService", call -> {
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            String type = call.required("serviceType");
            int status = 0;
            List<Map<String, Object>> services = state.table("devices", "alarmservices");
            synchronized (services) {
                for (Map<String, Object> s : services) {
                    if (serial.equals(s.get("deviceSerial")) && ((Number) s.get("channelNo")).intValue() == channelNo
                            && type.equals(s.get("serviceType"))) {
                        status = ((Number) s.get("status")).intValue();
                    }
                }
            }
            return map("data", map("deviceSerial", serial, "status", status, "statusDesc", status));
        });

        server.post("v3/standin/records", call -> {
            Map<String, Object> record = map("deviceSerial", call.required("deviceSerial"),
                    "channelNo", call.intParam("channelNo", 1), "B", call.required("begin"),
                    "E", call.required("end"), "Type", call.intParam("type", 1), "Res", call.param("res", ""));
            List<Map<String, Object>> records = records(state);
            synchronized (records) {
                records.add(record);
            }
            return map("data", record);
        });

        // One page of the channel's recordings that end after startTime and begin before endTime,
        // earliest first. The times compare as text, which orders "yyyy-MM-dd'T'HH:mm:ss" rightly.
        server.get("v3/devices/records", call -> {
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            String start = call.required("startTime");
            String end = call.required("endTime");
            List<Map<String, Object>> found = new ArrayList<>();
            List<Map<String, Object>> records = records(state);
            synchronized (records) {
                for (Map<String, Object> r : records) {
                    if (serial.equals(r.get("deviceSerial")) && ((Number) r.get("channelNo")).intValue() == channelNo
                            && ((String) r.get("E")).compareTo(start) > 0 && ((String) r.get("B")).compareTo(end) < 0) {
                        found.add(r);
                    }
                }
            }
            found.sort((a, b) -> ((String) a.get("B")).compareTo((String) b.get("B")));
            boolean finished = found.size() <= PAGE;
            List<Map<String, Object>> page = finished ? found : new ArrayList<>(found.subList(0, PAGE));
            return map("records", page, "isFinished", finished ? 1 : 0);
        });
    }
}
