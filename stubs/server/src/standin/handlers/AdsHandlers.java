// Part of the stand-in for the app's cloud API (see standin.StandInServer): the calls of the ads
// part — the app's own ad service and the value-added service popups. Both start empty.
// "api/ads/v2/add" puts an ad in for a slot (slotId, adUrl as "a,b", redirectUrl, title, adType,
// adPositionType, adPositionConfig as '{"model":5}', adTypeSource, expireTime, forceShow, hideButton); "api/ads/v2" (and the older
// "api/ads" by adType and "api/adgrp" by groupId) hands out the ads of the slot asked for. Own ads
// are switched on and the outside networks off, with the ad settings below
// ("v3/adService/sdkConfig/query"). Statistics of
// the outside networks' ads are counted. "v3/valueadd/popup/rule/add" puts a popup rule in (its
// JSON body, as the rule call answers it) and "v3/valueadd/popup/link/add" (popupId, linkTo: the
// JSON the app reads, {"type":"rn"|"h5", "url", ...}) the page a popup opens. A camera's cloud
// advert is put in with "api/activity/adverList/add".
package standin.handlers;

import standin.Call;
import standin.Json;
import standin.State;
import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.StandInServer.map;

public class AdsHandlers implements StandInServer.Module {

    /** The ads are the service's, the same for every user. */
    private static final String SERVICE = "";

    /**
     * The ad settings the app reads (minutes between splash ads and after a skip, splash skips and
     * views a day, seconds a splash shows, hours before a closed ad comes back); -1 is no limit.
     * "v3/adService/sdkConfig/set" (key, value) changes one.
     */
    private final Map<String, Object> config = map("openSreenInterval", "-1", "skipIntervalMin", "-1",
            "skipTimesDay", "-1", "adPvTimes", "-1", "openScreenDuring", "5", "adRestartHours", "24");

    @Override
    public void register(StandInServer server) {
        final State state = server.state;

        server.post("api/ads/v2/add", call -> {
            int slotId = Integer.parseInt(call.required("slotId"));
            String adId = call.param("adId", String.valueOf(state.nextId()));
            Map<String, Object> ad = map("id", adId, "adId", adId, "slotId", slotId,
                    "title", call.param("title", ""), "adTitle", call.param("title", ""),
                    "content", call.param("content", ""),
                    "adUrl", call.listParam("adUrl"), "redirectUrl", call.param("redirectUrl", ""),
                    "adType", call.intParam("adType", 1), "adPositionType", call.intParam("adPositionType", 0),
                    "adTypeSource", call.intParam("adTypeSource", 1), "adCategory", call.intParam("adCategory", 1),
                    "adPositionConfig", call.param("adPositionConfig", ""), "adTip", call.param("adTip", ""),
                    "positionId", slotId, "expireTime", call.param("expireTime", ""),
                    "forceShow", call.intParam("forceShow", 0), "hideButton", call.intParam("hideButton", 0),
                    "ec", new ArrayList<>(), "es", map());
            List<Map<String, Object>> ads = state.table(SERVICE, "ads");
            synchronized (ads) {
                ad.put("adIndex", State.findAll(ads, "slotId", slotId).size());
                ads.add(ad);
            }
            return map("ad", ad);
        });
        server.post("api/ads/v2", call -> map("ad", adsOf(state, "slotId", call.intParam("slotId", 0)),
                "sub_ad", new ArrayList<>(), "adYsFlag", 1));
        server.post("api/ads", call -> map("ad", adsOf(state, "adType", call.intParam("adType", 0)),
                "sub_ad", new ArrayList<>(), "adYsFlag", 1));
        server.post("api/adgrp", call -> map("ad", adsOf(state, "slotId", call.intParam("groupId", 0)),
                "sub_ad", new ArrayList<>(), "adYsFlag", 1));
        server.post("v3/adService/sdkConfig/set", call -> {
            synchronized (config) {
                config.put(call.required("key"), call.required("value"));
            }
            return null;
        });
        server.get("v3/adService/sdkConfig/query", call -> {
            synchronized (config) {
                List<Object> items = new ArrayList<>();
                items.add(map("configInfo", Json.write(config)));
                return map("adYsFlag", 1, "adThirdFlag", 0, "sdkConfigVoList", items);
            }
        });
        server.post("api/ads/v2/queryAppLst", call -> map("appList", new ArrayList<>()));
        // A camera's cloud advert (the live player's, under its cloud videos): "api/activity/adverList/add"
        // puts one in for a device (deviceSerial, picUrl, picClickUrl); the list hands out the device's.
        server.post("api/activity/adverList/add", call -> {
            List<Map<String, Object>> ads = state.table(SERVICE, "deviceAds");
            synchronized (ads) {
                ads.add(map("deviceSerial", call.required("deviceSerial"), "picUrl", call.param("picUrl", ""),
                        "picClickUrl", call.param("picClickUrl", ""), "ec", new ArrayList<>()));
            }
            return null;
        });
        server.get("api/activity/adverList", call -> {
            List<Map<String, Object>> ads = state.table(SERVICE, "deviceAds");
            synchronized (ads) {
                // answered as the v3 calls are (the app reads it so), though its path is not under v3
                return map("meta", map("code", 200, "message", "ok"),
                        "adList", new ArrayList<>(State.findAll(ads, "deviceSerial", call.required("deviceSerial"))));
            }
        });
        server.post("api/ads/sdk/statistics", call -> {
            List<Map<String, Object>> stats = state.table(SERVICE, "adStatistics");
            synchronized (stats) {
                stats.add(map("operationType", call.param("operationType"), "adSource", call.param("adSource"),
                        "slotId", call.param("slotId")));
            }
            return null;
        });

        server.post("v3/valueadd/popup/rule/add", call -> {
            if (!(call.json instanceof Map)) {
                throw new StandInServer.ApiError(200, 400, "A popup rule is a JSON object");
            }
            List<Map<String, Object>> rules = state.table(SERVICE, "valueAddRules");
            synchronized (rules) {
                rules.add(jsonMap(call));
            }
            return null;
        });
        server.post("v3/valueadd/popup/rule", call -> {
            List<Map<String, Object>> rules = state.table(SERVICE, "valueAddRules");
            synchronized (rules) {
                return map("popUpConfig", new ArrayList<>(rules));
            }
        });
        server.post("v3/valueadd/popup/link/add", call -> {
            List<Map<String, Object>> links = state.table(SERVICE, "valueAddLinks");
            synchronized (links) {
                links.add(map("popupId", call.intParam("popupId", 0), "linkTo", call.required("linkTo")));
            }
            return null;
        });
        server.post("v3/valueadd/popup/link", call -> {
            List<Map<String, Object>> links = state.table(SERVICE, "valueAddLinks");
            synchronized (links) {
                // no page for the popup: an empty link, the popup is not shown
                Map<String, Object> link = State.find(links, "popupId", call.intParam("popupId", 0));
                return map("linkTo", link == null ? "" : link.get("linkTo"));
            }
        });
    }

    private static List<Object> adsOf(State state, String field, int value) {
        List<Map<String, Object>> ads = state.table(SERVICE, "ads");
        synchronized (ads) {
            return new ArrayList<>(State.findAll(ads, field, value));
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> jsonMap(Call call) {
        return (Map<String, Object>) call.json;
    }
}
