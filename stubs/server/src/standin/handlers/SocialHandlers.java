// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the
// social part — the video square's videos (looked up, viewed, praised, reported, shared from a camera), their comments
// (with a picture), the user's favourites of square videos and taking a share off the square;
// and friends: inviting an account, the invitations received, answering them, remarks, removing;
// and a camera's live view shared as a link (its time window and password).
// The square is one for everybody: its videos are added with POST v3/standin/square/videos (by a
// test or the start command) and kept in memory.
package standin.handlers;

import standin.Call;
import standin.State;
import standin.StandInServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class SocialHandlers implements StandInServer.Module {

    /** The tables of the square, which belong to no user. */
    private static final String SQUARE = "#square";
    private static final int COMMENT_PAGE = 10;
    /** The square's categories (its channels): code and name. */
    private static final String[][] CATEGORIES = {{"1", "Scenery"}, {"2", "City"}, {"3", "Pets"}, {"4", "Nature"}, {"5", "Other"}};

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("v3/standin/square/videos", call -> {
            Map<String, Object> video = new LinkedHashMap<>();
            video.put("videoId", String.valueOf(state.nextId()));
            video.put("title", call.param("title", "Square video"));
            video.put("meno", call.param("meno", ""));
            video.put("videoType", call.intParam("videoType", 2));
            video.put("deviceSubSerail", call.param("deviceSubSerail", ""));
            video.put("deviceChannelNo", call.intParam("deviceChannelNo", 1));
            addresses(video, server.port());
            video.put("videoCoverUrl", call.param("videoCoverUrl", ""));
            video.put("address", call.param("address", ""));
            video.put("longitude", call.param("longitude", ""));
            video.put("latitude", call.param("latitude", ""));
            video.put("ownerId", call.param("ownerId", ""));
            video.put("category", call.intParam("category", 0));
            video.put("prevue", Boolean.parseBoolean(call.param("prevue", "false")));
            video.put("statPlay", 0);
            video.put("statFavour", 0);
            video.put("statComment", 0);
            List<Map<String, Object>> videos = state.table(SQUARE, "videos");
            synchronized (videos) {
                videos.add(video);
            }
            return map("videoInfo", video);
        });

        // Lists registered before "v3/square/{squareId}", which would take their paths too.
        server.get("v3/square/likes", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> liked = new ArrayList<>();
            for (Map<String, Object> favorite : state.table(userId, "squareFavorites")) {
                Map<String, Object> video = State.find(state.table(SQUARE, "videos"), "videoId", favorite.get("squareId"));
                if (video != null) {
                    liked.add(video);
                }
            }
            int size = Math.max(1, call.intParam("pageSize", 20));
            int from = Math.max(0, call.intParam("page", 0)) * size;
            return map("mSquareVideoInfos", new ArrayList<>(liked.subList(Math.min(from, liked.size()),
                    Math.min(from + size, liked.size()))));
        });
        server.get("v3/square/channels/map", call -> {
            // The channel's videos that have a place, as map points (the first page holds them all).
            List<Map<String, Object>> points = new ArrayList<>();
            if (call.intParam("page", 0) == 0) {
                for (Map<String, Object> v : inChannel(state, call.param("channelCode", ""))) {
                    String latitude = String.valueOf(v.get("latitude"));
                    String longitude = String.valueOf(v.get("longitude"));
                    if (latitude.matches("-?[0-9.]+") && longitude.matches("-?[0-9.]+")) {
                        points.add(map("videoId", v.get("videoId"), "latitude", Double.parseDouble(latitude),
                                "longitude", Double.parseDouble(longitude)));
                    }
                }
            }
            return map("data", points);
        });
        server.get("v3/square/videos/latest", call -> map("data", page(call, videos(state, false, null))));
        server.get("v3/square/videos/trailers", call -> map("data", page(call, videos(state, true, null))));
        server.get("v3/square/videos/search", call -> {
            Map<String, Object> page = page(call, videos(state, false, call.param("keyword", "")));
            return map("data", map("mSquareVideoInfoList", page.get("videos")));
        });
        server.get("v3/square/categories", call -> {
            // The square's categories; the first page holds them all.
            List<Map<String, Object>> list = new ArrayList<>();
            if (call.intParam("page", 0) == 0) {
                for (String[] n : CATEGORIES) {
                    list.add(map("channelCode", n[0], "channelName", n[1]));
                }
            }
            return map("categories", list);
        });
        // The square's channels are its categories; a video is in the channel of its category.
        server.get("v3/square/channels", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] n : CATEGORIES) {
                list.add(map("channelCode", n[0], "channelName", n[1], "videoCount", inChannel(state, n[0]).size()));
            }
            return map("channels", list);
        });
        server.get("v3/square/channels/{channelCode}/videos", call -> {
            List<Map<String, Object>> all = inChannel(state, call.pathVar("channelCode"));
            int size = Math.max(1, call.intParam("pageSize", 10));
            int from = Math.max(0, call.intParam("pageNum", 1) - 1) * size;
            return map("currentTime", System.currentTimeMillis(), "data", map("totalProperty", all.size(),
                    "records", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())))));
        });
        server.get("v3/square/videos/byIds", call -> {
            List<Map<String, Object>> picked = new ArrayList<>();
            for (String id : call.param("ids", "").split(",")) {
                Map<String, Object> video = State.find(state.table(SQUARE, "videos"), "videoId", id.trim());
                if (video != null) {
                    picked.add(video);
                }
            }
            int size = Math.max(1, call.intParam("pageSize", 10));
            int from = Math.max(0, call.intParam("page", 0)) * size;
            return map("data", new ArrayList<>(picked.subList(Math.min(from, picked.size()), Math.min(from + size, picked.size()))));
        });
        server.get("v3/square/topics", call -> map("topics", state.table(SQUARE, "topics")));
        server.get("v3/square/hot/recommend", call -> {
            List<Map<String, Object>> recommended = new ArrayList<>();
            for (Map<String, Object> v : videos(state, false, null)) {
                recommended.add(recommendOf(v));
            }
            return map("data", map("banners", state.table(SQUARE, "banners"), "videoes", recommended));
        });
        server.get("v3/square/hot/channels", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] n : CATEGORIES) {
                List<Map<String, Object>> videos = new ArrayList<>();
                for (Map<String, Object> v : inChannel(state, n[0])) {
                    videos.add(recommendOf(v));
                }
                if (!videos.isEmpty()) {
                    list.add(map("channel", map("channelId", n[0], "channelName", n[1]), "videoes", videos));
                }
            }
            return map("data", list);
        });
        // The user's own square shares: the square videos whose owner the user is.
        server.get("v3/square/shares/check", call -> {
            String userId = call.requireUser(state);
            return map("hasShare", !State.findAll(state.table(SQUARE, "videos"), "ownerId", userId).isEmpty());
        });
        server.get("v3/square/shares", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> mine = State.findAll(state.table(SQUARE, "videos"), "ownerId", userId);
            List<Map<String, Object>> shares = new ArrayList<>();
            int start = Math.max(0, call.intParam("start", 0));
            int count = Math.max(0, call.intParam("count", 20));
            for (int i = start; i < mine.size() && shares.size() < count; i++) {
                Map<String, Object> v = mine.get(i);
                shares.add(map("videoId", v.get("videoId"), "title", v.get("title"), "videoCoverUrl", v.get("videoCoverUrl"),
                        "statPlay", v.get("statPlay"), "videoStatus", v.containsKey("videoStatus") ? v.get("videoStatus") : 1));
            }
            return map("shares", shares);
        });
        server.get("v3/square/shares/cameras", call -> {
            // The cameras behind the user's square videos: each share's serial, channel, type (1: square) and state.
            String userId = call.requireUser(state);
            List<Map<String, Object>> shares = new ArrayList<>();
            for (Map<String, Object> v : State.findAll(state.table(SQUARE, "videos"), "ownerId", userId)) {
                shares.add(map("deviceSerial", v.get("deviceSubSerail"), "channelNo", v.get("deviceChannelNo"), "type", 1,
                        "state", v.containsKey("videoStatus") ? v.get("videoStatus") : 1));
            }
            return map("shares", shares);
        });
        server.post("v3/square/shares/{videoId}/cancel", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> video = video(state, call.pathVar("videoId"));
            if (!userId.equals(video.get("ownerId"))) {
                throw new StandInServer.ApiError(110004, "No such square share");
            }
            synchronized (video) {
                video.put("videoStatus", 5);
            }
            return null;
        });
        // A camera shared to the square by its owner, confirmed by the SMS code sent for it: on the
        // square at once (nobody reviews here, so status 2), among the trailers when it starts later.
        server.post("v3/square/shares/publish", call -> publish(server.port(), state, call, null));
        server.post("v3/square/shares/publish/{squareId}", call -> publish(server.port(), state, call, call.pathVar("squareId")));
        server.post("v3/square/covers/{deviceSerial}/{channelNo}", call -> {
            call.requireUser(state);
            if (call.body == null || !call.body.contains("name=\"picture\"")) {
                throw new StandInServer.ApiError(110010, "No picture");
            }
            return map("coverUrl", "square/covers/" + call.pathVar("deviceSerial") + "_" + call.pathVar("channelNo") + ".jpg");
        });
        server.post("v3/square/address/{deviceSerial}", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> addresses = state.table(userId, "deviceAddresses");
            Map<String, Object> row = State.find(addresses, "deviceSerial", call.pathVar("deviceSerial"));
            if (row == null) {
                row = map("deviceSerial", call.pathVar("deviceSerial"));
                synchronized (addresses) {
                    addresses.add(row);
                }
            }
            row.put("address", call.param("address", ""));
            row.put("longitude", call.param("longitude", ""));
            row.put("latitude", call.param("latitude", ""));
            return null;
        });
        server.post("v3/square/recommend/click", call -> map("resultCode", 0));
        server.get("v3/square/{squareId}/detail", call -> {
            Map<String, Object> video = video(state, call.pathVar("squareId"));
            return map("mSquareVideoInfo", video, "mSquareDevice", map("deviceName", video.get("deviceSubSerail"),
                    "keywords", "", "deviceUrl", ""));
        });
        server.get("v3/square/{squareId}/recommend", call -> {
            String squareId = call.pathVar("squareId");
            video(state, squareId);
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> v : state.table(SQUARE, "videos")) {
                if (!squareId.equals(v.get("videoId")) && others.size() < Math.max(1, call.intParam("count", 6))) {
                    others.add(v);
                }
            }
            return map("data", others);
        });

        server.get("v3/square/{squareId}", call -> map("videoInfo", video(state, call.pathVar("squareId"))));

        server.post("v3/square/{squareId}/views", call -> {
            Map<String, Object> video = video(state, call.pathVar("squareId"));
            synchronized (video) {
                video.put("statPlay", ((Number) video.get("statPlay")).intValue() + Math.max(1, call.intParam("count", 1)));
            }
            return null;
        });

        server.post("v3/square/praise", call -> {
            call.requireUser(state);
            Map<String, Object> video = null;
            List<Map<String, Object>> videos = state.table(SQUARE, "videos");
            synchronized (videos) {
                for (Map<String, Object> v : videos) {
                    if (call.required("subSerial").equals(v.get("deviceSubSerail"))
                            && String.valueOf(call.intParam("channelNo", 1)).equals(String.valueOf(v.get("deviceChannelNo")))) {
                        video = v;
                    }
                }
            }
            if (video == null) {
                throw new StandInServer.ApiError(110004, "No such square video");
            }
            synchronized (video) {
                video.put("statFavour", ((Number) video.get("statFavour")).intValue() + 1);
            }
            return null;
        });

        server.post("v3/square/{squareId}/report", call -> {
            String userId = call.requireUser(state);
            video(state, call.pathVar("squareId"));
            List<Map<String, Object>> reports = state.table(SQUARE, "reports");
            synchronized (reports) {
                reports.add(map("squareId", call.pathVar("squareId"), "content", call.param("content", ""),
                        "reporterContact", call.param("reporterContact", ""), "userId", userId));
            }
            return null;
        });

        // --- favourites -----------------------------------------------------------------------
        server.post("v3/square/favorites", call -> {
            String userId = call.requireUser(state);
            String squareId = call.required("squareId");
            video(state, squareId);
            List<Map<String, Object>> favorites = state.table(userId, "squareFavorites");
            Map<String, Object> favorite = State.find(favorites, "squareId", squareId);
            if (favorite == null) {
                favorite = map("favoriteId", String.valueOf(state.nextId()), "squareId", squareId);
                synchronized (favorites) {
                    favorites.add(favorite);
                }
            }
            return map("favoriteId", favorite.get("favoriteId"));
        });
        server.delete("v3/square/favorites/{favoriteId}", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> favorites = state.table(userId, "squareFavorites");
            Map<String, Object> favorite = State.find(favorites, "favoriteId", call.pathVar("favoriteId"));
            if (favorite == null) {
                throw new StandInServer.ApiError(110005, "Not a favourite");
            }
            synchronized (favorites) {
                favorites.remove(favorite);
            }
            return null;
        });

        // --- comments -------------------------------------------------------------------------
        server.get("v3/square/{squareId}/comments", call -> {
            String squareId = call.pathVar("squareId");
            video(state, squareId);
            List<Map<String, Object>> all = State.findAll(state.table(SQUARE, "comments"), "squareId", squareId);
            List<Map<String, Object>> newestFirst = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                newestFirst.add(all.get(i));
            }
            int offset = Math.max(0, call.intParam("offset", 0));
            List<Map<String, Object>> page = newestFirst.subList(Math.min(offset, newestFirst.size()),
                    Math.min(offset + COMMENT_PAGE, newestFirst.size()));
            return map("commentInfos", new ArrayList<>(page), "totalCount", newestFirst.size());
        });
        server.get("v3/square/{squareId}/comments/pictures", call -> {
            String squareId = call.pathVar("squareId");
            video(state, squareId);
            List<Map<String, Object>> pictures = new ArrayList<>();
            List<Map<String, Object>> all = State.findAll(state.table(SQUARE, "comments"), "squareId", squareId);
            for (int i = all.size() - 1; i >= 0; i--) {
                if (all.get(i).get("picUrl") != null) {
                    pictures.add(all.get(i));
                }
            }
            int pageSize = Math.max(1, call.intParam("pageSize", COMMENT_PAGE));
            int from = Math.min(Math.max(0, call.intParam("pageStart", 0)) * pageSize, pictures.size());
            return map("comments", new ArrayList<>(pictures.subList(from, Math.min(from + pageSize, pictures.size()))),
                    "total", pictures.size());
        });
        server.post("v3/square/{squareId}/comments", call -> {
            String userId = call.requireUser(state);
            String squareId = call.pathVar("squareId");
            Map<String, Object> video = video(state, squareId);
            String content = field(call, "content");
            boolean hasPicture = call.body != null && call.body.contains("name=\"picture\"");
            if (content.trim().isEmpty() && !hasPicture) {
                throw new StandInServer.ApiError(111001, "The comment is empty");
            }
            Map<String, Object> user = state.accountById(userId);
            List<Map<String, Object>> comments = state.table(SQUARE, "comments");
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("id", String.valueOf(state.nextId()));
            comment.put("squareId", Integer.valueOf(squareId.replaceAll("\\D", "").isEmpty() ? "0" : squareId.replaceAll("\\D", "")));
            comment.put("content", content);
            comment.put("remarkFrom", user == null ? userId : String.valueOf(user.get("username")));
            comment.put("nickname", user == null ? "" : String.valueOf(user.getOrDefault("nickname", user.get("username"))));
            comment.put("gmtCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            comment.put("userId", userId);
            if (hasPicture) {
                comment.put("picUrl", "square/comments/" + comment.get("id") + ".jpg");
                comment.put("tinyPicUrl", "square/comments/" + comment.get("id") + "_tiny.jpg");
            }
            String replyId = field(call, "replyId");
            if (!replyId.isEmpty()) {
                Map<String, Object> reply = State.find(comments, "id", replyId);
                if (reply == null) {
                    throw new StandInServer.ApiError(111004, "The comment replied to is gone");
                }
                comment.put("replyRemark", reply);
            }
            synchronized (comments) {
                comments.add(comment);
            }
            synchronized (video) {
                video.put("statComment", ((Number) video.get("statComment")).intValue() + 1);
            }
            return map("comment", comment);
        });
        server.delete("v3/square/comments/{commentId}", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> comments = state.table(SQUARE, "comments");
            Map<String, Object> comment = State.find(comments, "id", call.pathVar("commentId"));
            if (comment == null) {
                throw new StandInServer.ApiError(111004, "No such comment");
            }
            if (!userId.equals(comment.get("userId"))) {
                throw new StandInServer.ApiError(111005, "Only your own comments can be deleted");
            }
            synchronized (comments) {
                comments.remove(comment);
            }
            return null;
        });

        registerFriends(server, state);
        registerDeviceShares(server, state);
        registerLiveShares(server, state);

        // --- taking a share off the square -----------------------------------------------------
        server.delete("v3/square/shares/{shareId}", call -> {
            call.requireUser(state);
            List<Map<String, Object>> videos = state.table(SQUARE, "videos");
            Map<String, Object> video = State.find(videos, "videoId", call.pathVar("shareId"));
            if (video == null) {
                throw new StandInServer.ApiError(110004, "No such square share");
            }
            synchronized (videos) {
                videos.remove(video);
            }
            return map("deleteTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        });
    }

    /** The user's share of one camera (created with nothing allowed yet). */
    private static Map<String, Object> shareOf(State state, String userId, String subSerial, int channelNo) {
        List<Map<String, Object>> shares = state.table(userId, "deviceShares");
        synchronized (shares) {
            for (Map<String, Object> row : shares) {
                if (subSerial.equals(row.get("subSerial")) && Integer.valueOf(channelNo).equals(row.get("channelNo"))) {
                    return row;
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("subSerial", subSerial);
            row.put("channelNo", channelNo);
            row.put("permission", 0);
            shares.add(row);
            return row;
        }
    }

    private static void registerLiveShares(StandInServer server, State state) {
        // A camera's live view shared as a link: one share per channel, with its time window and
        // password; the link carries the share's uuid.
        server.get("v3/share/live/cameras", call -> {
            String userId = call.requireUser(state);
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 0);
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> shares = state.table(userId, "liveShares");
            synchronized (shares) {
                for (Map<String, Object> share : shares) {
                    if (serial.equals(share.get("deviceSN"))
                            && (channelNo == 0 || Integer.valueOf(channelNo).equals(share.get("channelNo")))) {
                        out.add(share);
                    }
                }
            }
            return map("shares", out);
        });
        server.post("v3/share/live/cameras", call -> {
            String userId = call.requireUser(state);
            String serial = call.required("deviceSerial");
            int channelNo = call.intParam("channelNo", 1);
            List<Map<String, Object>> shares = state.table(userId, "liveShares");
            synchronized (shares) {
                for (Map<String, Object> share : shares) {
                    if (serial.equals(share.get("deviceSN")) && Integer.valueOf(channelNo).equals(share.get("channelNo"))) {
                        throw new StandInServer.ApiError(400020, "The camera is shared already");
                    }
                }
                String uuid = java.util.UUID.randomUUID().toString().replace("-", "");
                Map<String, Object> share = new LinkedHashMap<>();
                share.put("uuid", uuid);
                share.put("deviceSN", serial);
                share.put("channelNo", channelNo);
                share.put("beginTime", call.param("beginTime", ""));
                share.put("endTime", call.required("endTime"));
                share.put("password", call.param("password", ""));
                share.put("url", "http://localhost:" + server.port() + "/share/live/" + uuid);
                shares.add(share);
                return map("share", map("uuid", uuid, "url", share.get("url")));
            }
        });
        server.put("v3/share/live/cameras/{uuid}", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> shares = state.table(userId, "liveShares");
            synchronized (shares) {
                Map<String, Object> share = State.find(shares, "uuid", call.pathVar("uuid"));
                if (share == null) {
                    throw new StandInServer.ApiError(400019, "No such share");
                }
                share.put("beginTime", call.param("beginTime", String.valueOf(share.get("beginTime"))));
                share.put("endTime", call.required("endTime"));
                share.put("password", call.param("password", ""));
            }
            return map();
        });
    }

    private static void registerDeviceShares(StandInServer server, State state) {
        // Sharing a camera with friends: the permission the owner gives them, and the share's info.
        // The cameras the user shares (one row per camera, from the grants of DataShareHandlers),
        // and the cameras others share with the user.
        server.get("v3/sharemng/resource/share/query", call -> {
            String userId = call.requireUser(state);
            Map<String, Map<String, Object>> cameras = new LinkedHashMap<>();
            List<Map<String, Object>> grants = state.table("#shares", "grants");
            synchronized (grants) {
                for (Map<String, Object> g : grants) {
                    if (!userId.equals(g.get("ownerId"))) {
                        continue;
                    }
                    String slot = String.valueOf(g.containsKey("channelNo") ? g.get("channelNo") : g.get("localIndex"));
                    String key = g.get("subSerial") + "/" + slot;
                    Map<String, Object> camera = cameras.get(key);
                    if (camera == null) {
                        Map<String, Object> device = State.find(state.table(userId, "devices"), "deviceSerial", g.get("subSerial"));
                        camera = map("subSerial", g.get("subSerial"), "channelNo", slot.matches("\\d+") ? Integer.parseInt(slot) : 1,
                                "name", device != null ? device.get("name") : g.get("subSerial"), "count", 0,
                                "limit", DataShareHandlers.SHARE_LIMIT, "permission", g.get("permission"));
                        cameras.put(key, camera);
                    }
                    camera.put("count", (Integer) camera.get("count") + 1);
                }
            }
            List<Map<String, Object>> all = new ArrayList<>(cameras.values());
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = Math.max(1, call.intParam("limit", 20));
            return map("shareCameras", new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))));
        });
        // The user's share groups, and the cameras the user shares with one account.
        server.get("v3/sharemng/resource/group/list", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> groups = new ArrayList<>();
            List<Map<String, Object>> table = state.table(userId, "shareGroups");
            synchronized (table) {
                for (Map<String, Object> g : table) {
                    groups.add(map("groupId", g.get("groupId"), "groupName", g.get("groupName")));
                }
            }
            return map("groups", groups);
        });
        server.get("v3/sharemng/resource/share/query/{sharedUserId}", call -> {
            String userId = call.requireUser(state);
            String friendId = call.pathVar("sharedUserId");
            List<Map<String, Object>> cameras = new ArrayList<>();
            List<Map<String, Object>> grants = state.table("#shares", "grants");
            synchronized (grants) {
                for (Map<String, Object> g : grants) {
                    if (userId.equals(g.get("ownerId")) && friendId.equals(String.valueOf(g.get("userId")))) {
                        String slot = String.valueOf(g.containsKey("channelNo") ? g.get("channelNo") : g.get("localIndex"));
                        cameras.add(map("userId", userId, "shareUserId", friendId, "subSerial", g.get("subSerial"),
                                "channelNo", slot.matches("\\d+") ? Integer.parseInt(slot) : -1, "permission", g.get("permission")));
                    }
                }
            }
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = Math.max(1, call.intParam("limit", 20));
            return map("shareCameras", new ArrayList<>(cameras.subList(Math.min(offset, cameras.size()), Math.min(offset + limit, cameras.size()))));
        });
        server.get("v3/sharemng/resource/shared/query", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> shared = new ArrayList<>();
            List<Map<String, Object>> grants = state.table("#shares", "grants");
            synchronized (grants) {
                for (Map<String, Object> g : grants) {
                    if (userId.equals(g.get("userId"))) {
                        Map<String, Object> owner = state.accountById(String.valueOf(g.get("ownerId")));
                        String slot = String.valueOf(g.containsKey("channelNo") ? g.get("channelNo") : g.get("localIndex"));
                        shared.add(map("subSerial", g.get("subSerial"), "channelNo", slot.matches("\\d+") ? Integer.parseInt(slot) : 1,
                                "name", g.get("subSerial"), "from", owner != null ? owner.get("nickname") : ""));
                    }
                }
            }
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = Math.max(1, call.intParam("limit", 20));
            return map("sharedInfos", new ArrayList<>(shared.subList(Math.min(offset, shared.size()), Math.min(offset + limit, shared.size()))));
        });
        server.post("v3/sharemng/share/operate/permission/{subSerial}/{channelNo}", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> share = shareOf(state, userId, call.pathVar("subSerial"),
                    Integer.parseInt(call.pathVar("channelNo")));
            synchronized (share) {
                share.put("permission", Integer.parseInt(call.required("permission")));
            }
            return null;
        });
        // A device's share as the share screen reads it, by the app's resource index (the device's
        // cameras in order): the accounts it is shared with, granted by that index or its channel.
        server.get("v3/sharemng/resource/share/query/info/{subSerial}/{localIndex}/support/group", call -> {
            String userId = call.requireUser(state);
            String serial = call.pathVar("subSerial");
            String localIndex = call.pathVar("localIndex");
            List<Map<String, Object>> cameras = State.findAll(state.table(userId, "cameras"), "deviceSerial", serial);
            int index = call.intParam("localIndex", 0);
            String channelNo = index >= 0 && index < cameras.size() ? String.valueOf(cameras.get(index).get("channelNo")) : "";
            List<Map<String, Object>> users = new ArrayList<>();
            List<Map<String, Object>> grants = state.table("#shares", "grants");
            synchronized (grants) {
                for (Map<String, Object> g : grants) {
                    if (userId.equals(g.get("ownerId")) && serial.equals(g.get("subSerial"))
                            && (localIndex.equals(g.get("localIndex")) || channelNo.equals(g.get("channelNo")))) {
                        Object name = state.accountById(String.valueOf(g.get("userId"))).get("username");
                        users.add(map("friendId", g.get("userId"), "friendMobile", name, "showName", name,
                                "permission", g.get("permission")));
                    }
                }
            }
            return map("camera", map("subSerial", serial, "count", users.size(), "permission", 0), "sharedUsers", users,
                    "groupInfos", new ArrayList<>(), "bought", false, "notice", "");
        });
        server.get("v3/sharemng/share/query/info/{subSerial}/{channelNo}", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> share = shareOf(state, userId, call.pathVar("subSerial"),
                    Integer.parseInt(call.pathVar("channelNo")));
            synchronized (share) {
                return map("camera", new LinkedHashMap<>(share));
            }
        });
    }

    private static void registerFriends(StandInServer server, State state) {
        // A friendship is one row between two users: inviter "from", invitee "to", state
        // invite / accept / reject, and each side's remark for the other.
        server.post("v3/friends", call -> map("friend", invite(state, call, call.required("account"))));
        server.post("v3/friends/add", call -> {
            Map<String, Object> friend = invite(state, call, call.required("mobile"));
            return map("friendInfo", friend, "data", map("shareFriendId", friend.get("shareFriendId"), "state", 0,
                    "userName", friend.get("friendName")));
        });
        server.get("v3/friends/search", call -> {
            call.requireUser(state);
            String mobile = call.required("mobile");
            Map<String, Object> other = state.account(mobile);
            Map<String, Object> friend = new LinkedHashMap<>();
            friend.put("friendMobile", mobile);
            friend.put("isRegisted", other == null ? 0 : 1);
            if (other != null) {
                friend.put("friendId", other.get("userId"));
                friend.put("friendName", other.get("username"));
                friend.put("friendNickname", other.get("nickname"));
                friend.put("showName", other.get("nickname"));
                friend.put("friendAvatar", other.get("avatarPath"));
            }
            return map("friend", friend);
        });
        server.get("v3/friends", call -> {
            String userId = call.requireUser(state);
            String filter = call.param("filter", "");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> row : rows(state)) {
                if ("accept".equals(row.get("state")) && (userId.equals(row.get("from")) || userId.equals(row.get("to")))) {
                    Map<String, Object> friend = friendOf(state, row, userId);
                    if (filter.isEmpty() || String.valueOf(friend.get("friendName")).contains(filter)
                            || String.valueOf(friend.get("friendRemark")).contains(filter)) {
                        all.add(friend);
                    }
                }
            }
            int size = Math.max(1, call.intParam("pageSize", 20));
            int from = (Math.max(1, call.intParam("pageIndex", 1)) - 1) * size;
            return map("friends", new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
        });
        server.get("v3/friends/invites", call -> {
            String userId = call.requireUser(state);
            List<Map<String, Object>> invites = new ArrayList<>();
            for (Map<String, Object> row : rows(state)) {
                if ("invite".equals(row.get("state")) && userId.equals(row.get("to"))) {
                    invites.add(friendOf(state, row, userId));
                }
            }
            return map("friends", invites);
        });
        server.put("v3/friends/{id}/accept", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> row = friendRow(state, call.pathVar("id"), userId);
            if (!userId.equals(row.get("to")) || !"invite".equals(row.get("state"))) {
                throw new StandInServer.ApiError(120004, "No invitation to accept");
            }
            row.put("state", "accept");
            return map("friend", friendOf(state, row, userId));
        });
        server.put("v3/friends/{id}/reject", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> row = friendRow(state, call.pathVar("id"), userId);
            if (!userId.equals(row.get("to")) || !"invite".equals(row.get("state"))) {
                throw new StandInServer.ApiError(120004, "No invitation to turn down");
            }
            row.put("state", "reject");
            return null;
        });
        server.delete("v3/friends/{id}", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> row = friendRow(state, call.pathVar("id"), userId);
            List<Map<String, Object>> friends = state.table(SQUARE, "friends");
            synchronized (friends) {
                friends.remove(row);
            }
            return null;
        });
        server.put("v3/friends/{id}/remark", call -> {
            String userId = call.requireUser(state);
            Map<String, Object> row = friendRow(state, call.pathVar("id"), userId);
            row.put(userId.equals(row.get("from")) ? "remarkFrom" : "remarkTo", call.param("remark", ""));
            return null;
        });
    }

    /** The user invites the account with that name (phone number); returns the invitee as a friend. */
    private static Map<String, Object> invite(State state, Call call, String account) {
        String userId = call.requireUser(state);
        Map<String, Object> other = state.account(account);
        if (other == null) {
            throw new StandInServer.ApiError(120001, "No account with that name");
        }
        if (userId.equals(other.get("userId"))) {
            throw new StandInServer.ApiError(120002, "You cannot invite yourself");
        }
        for (Map<String, Object> row : rows(state)) {
            boolean pair = userId.equals(row.get("from")) && other.get("userId").equals(row.get("to"))
                    || userId.equals(row.get("to")) && other.get("userId").equals(row.get("from"));
            if (pair && !"reject".equals(row.get("state"))) {
                throw new StandInServer.ApiError(120005, "Already friends or invited");
            }
        }
        List<Map<String, Object>> friends = state.table(SQUARE, "friends");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", (int) (state.nextId() % 1000000000L));
        row.put("from", userId);
        row.put("to", other.get("userId"));
        row.put("state", "invite");
        row.put("requestDesc", call.param("requestDesc", call.param("verify", "")));
        row.put("remarkFrom", call.param("remark", ""));
        row.put("remarkTo", "");
        synchronized (friends) {
            friends.add(row);
        }
        return friendOf(state, row, userId);
    }

    private static List<Map<String, Object>> rows(State state) {
        List<Map<String, Object>> friends = state.table(SQUARE, "friends");
        synchronized (friends) {
            return new ArrayList<>(friends);
        }
    }

    private static Map<String, Object> friendRow(State state, String id, String userId) {
        Map<String, Object> row = State.find(state.table(SQUARE, "friends"), "id", id);
        if (row == null || !(userId.equals(row.get("from")) || userId.equals(row.get("to")))) {
            throw new StandInServer.ApiError(120003, "No such friend");
        }
        return row;
    }

    /** The row as the user sees it: the other side's account, with the user's remark for them. */
    private static Map<String, Object> friendOf(State state, Map<String, Object> row, String userId) {
        boolean inviter = userId.equals(row.get("from"));
        Map<String, Object> other = state.accountById(String.valueOf(row.get(inviter ? "to" : "from")));
        String stateName = String.valueOf(row.get("state"));
        String type = "accept".equals(stateName) ? "FRIEND_ACCEPT" : "reject".equals(stateName) ? "FRIEND_REJECT"
                : inviter ? "FRIEND_INVITE" : "FRIEND_BE_INVITED";
        Map<String, Object> friend = new LinkedHashMap<>();
        friend.put("shareFriendId", row.get("id"));
        friend.put("friendId", other == null ? "" : other.get("userId"));
        friend.put("friendMobile", other == null ? "" : other.get("username"));
        friend.put("friendName", other == null ? "" : other.get("username"));
        friend.put("friendNickname", other == null ? "" : other.get("nickname"));
        friend.put("friendAvatar", other == null ? "" : other.get("avatarPath"));
        Object remark = row.get(inviter ? "remarkFrom" : "remarkTo");
        friend.put("friendRemark", remark);
        Object showName = remark != null && !String.valueOf(remark).isEmpty() ? remark
                : other == null ? "" : other.get("nickname");
        friend.put("showName", showName);
        String name = String.valueOf(showName);
        char letter = name.isEmpty() ? '#' : Character.toUpperCase(name.charAt(0));
        friend.put("firstLetter", letter >= 'A' && letter <= 'Z' ? String.valueOf(letter) : "#");
        friend.put("requestDesc", row.get("requestDesc"));
        friend.put("isRegisted", 1);
        friend.put("friendType", type);
        return friend;
    }

    /** The square's videos, newest first: its trailers (prevue) or its others, holding the keyword when one is given. */
    private static List<Map<String, Object>> videos(State state, boolean trailers, String keyword) {
        List<Map<String, Object>> all = state.table(SQUARE, "videos");
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (all) {
            for (int i = all.size() - 1; i >= 0; i--) {
                Map<String, Object> v = all.get(i);
                boolean prevue = Boolean.TRUE.equals(v.get("prevue"));
                if (keyword != null && !keyword.isEmpty()) {
                    if (String.valueOf(v.get("title")).contains(keyword) || String.valueOf(v.get("meno")).contains(keyword)) {
                        out.add(v);
                    }
                } else if (prevue == trailers && !Integer.valueOf(5).equals(v.get("videoStatus"))) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    /** The square's videos (newest first, cancelled ones left out) filed under the channel. */
    private static List<Map<String, Object>> inChannel(State state, String channelCode) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : videos(state, false, null)) {
            if (channelCode.equals(String.valueOf(v.get("category")))) {
                out.add(v);
            }
        }
        return out;
    }

    /** A square video as the hot page lists it. */
    private static Map<String, Object> recommendOf(Map<String, Object> v) {
        return map("videoId", v.get("videoId"), "title", v.get("title"), "coverUrl", v.get("videoCoverUrl"),
                "videoType", v.get("videoType"), "playUrl", v.get("ysProtoUrl"), "prevue", v.get("prevue"),
                "viewCount", v.get("statPlay"));
    }

    /** One page (from 0) of the list, with the server's time. */
    private static Map<String, Object> page(Call call, List<Map<String, Object>> list) {
        int size = Math.max(1, call.intParam("pageSize", 10));
        int from = Math.max(0, call.intParam("page", 0)) * size;
        return map("currentTime", System.currentTimeMillis(), "total", list.size(),
                "videos", new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()))));
    }

    private static Map<String, Object> publish(int port, State state, Call call, String squareId) {
        String userId = call.requireUser(state);
        if (!VerifyCodes.use(String.valueOf(state.accountById(userId).get("username")), call.param("validateCode"))) {
            throw new StandInServer.ApiError(101011, "Wrong verification code");
        }
        String serial = call.required("deviceSerial");
        int channelNo = call.intParam("channelNo", 1);
        Map<String, Object> video;
        if (squareId == null) {
            for (Map<String, Object> v : State.findAll(state.table(SQUARE, "videos"), "ownerId", userId)) {
                if (serial.equals(v.get("deviceSubSerail")) && Integer.valueOf(channelNo).equals(v.get("deviceChannelNo"))
                        && !Integer.valueOf(5).equals(v.get("videoStatus"))) {
                    throw new StandInServer.ApiError(110001, "The camera is already on the square");
                }
            }
            video = new LinkedHashMap<>();
            video.put("videoId", String.valueOf(state.nextId()));
            video.put("videoType", 2);
            video.put("ownerId", userId);
            video.put("statPlay", 0);
            video.put("statFavour", 0);
            video.put("statComment", 0);
        } else {
            video = video(state, squareId);
            if (!userId.equals(video.get("ownerId"))) {
                throw new StandInServer.ApiError(110003, "Not the user's square share");
            }
        }
        synchronized (video) {
            video.put("title", call.param("title", ""));
            video.put("meno", call.param("description", ""));
            video.put("deviceSubSerail", serial);
            video.put("deviceChannelNo", channelNo);
            video.put("videoCoverUrl", call.param("coverUrl", ""));
            video.put("address", call.param("address", ""));
            video.put("longitude", call.param("longitude", ""));
            video.put("latitude", call.param("latitude", ""));
            video.put("category", call.intParam("channel", 0));
            video.put("tag", call.param("tag", ""));
            video.put("prevue", !Boolean.parseBoolean(call.param("nowFlag", "true")));
            video.put("videoStatus", 1);
            addresses(video, port);
        }
        if (squareId == null) {
            List<Map<String, Object>> videos = state.table(SQUARE, "videos");
            synchronized (videos) {
                videos.add(video);
            }
        }
        return map("share", map("status", 2));
    }

    /**
     * The video's addresses as the platform lists them: its stream (ysProtoUrl), whose parameters
     * name the square video, its camera and title for the player, and its page (videoFileUrl).
     */
    private static void addresses(Map<String, Object> video, int port) {
        String title = java.net.URLEncoder.encode(String.valueOf(video.get("title")), java.nio.charset.StandardCharsets.UTF_8);
        video.put("ysProtoUrl", "ysproto://square/live&squareid=" + video.get("videoId") + "&subserial="
                + video.get("deviceSubSerail") + "&channelno=" + video.get("deviceChannelNo") + "&cameraname=" + title.replace("+", "%20"));
        video.put("videoFileUrl", "http://localhost:" + port + "/square/videos/" + video.get("videoId") + "?squareId=" + video.get("videoId"));
    }

    private static Map<String, Object> video(State state, String squareId) {
        Map<String, Object> video = State.find(state.table(SQUARE, "videos"), "videoId", squareId);
        if (video == null) {
            throw new StandInServer.ApiError(110004, "No such square video");
        }
        return video;
    }

    /** A field of a form or of a multipart body, "" when absent. */
    private static String field(Call call, String name) {
        String value = call.param(name);
        if (value != null) {
            return value;
        }
        String body = call.body;
        if (body == null) {
            return "";
        }
        int at = body.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return "";
        }
        int start = body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n--", start + 4);
        return start < 0 || end < 0 ? "" : body.substring(start + 4, end);
    }
}
