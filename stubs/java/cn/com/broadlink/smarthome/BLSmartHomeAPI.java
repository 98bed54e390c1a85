// Stand-in for the Broadlink smart-home SDK (cn.com.broadlink.smarthome.BLSmartHomeAPI): the SDK
// talks to Broadlink devices on the local network, which a JVM run has none of. Every call answers
// the SDK's JSON form: init succeeds once a license is given, probes and scans find no device, and
// pairing, AP configuration and control of a device report that it is not found.
package cn.com.broadlink.smarthome;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

public class BLSmartHomeAPI {

    /** Status codes of the SDK's answers. */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_NOT_INIT = -1;
    public static final int STATUS_PARAM_ERROR = -2;
    public static final int STATUS_DEVICE_NOT_FOUND = -3;

    private static BLSmartHomeAPI instance;

    private boolean initialized;

    public static synchronized BLSmartHomeAPI getInstanceBLNetwork(Context context) {
        if (instance == null) {
            instance = new BLSmartHomeAPI();
        }
        return instance;
    }

    /** param: {"license": "..."}; an empty license is refused. */
    public String sdkInit(String param) {
        JSONObject json = parse(param);
        if (json == null || json.optString("license").isEmpty()) {
            return answer(STATUS_PARAM_ERROR, "license required");
        }
        initialized = true;
        return answer(STATUS_SUCCESS, "success");
    }

    /** Probes the local network for devices: none are there. */
    public String deviceProbe(String cmd, String param) {
        if (!initialized) {
            return answer(STATUS_NOT_INIT, "sdk not initialized");
        }
        try {
            return new JSONObject().put("status", STATUS_SUCCESS).put("msg", "success")
                    .put("list", new JSONArray()).toString();
        } catch (Exception e) {
            return answer(STATUS_PARAM_ERROR, e.getMessage());
        }
    }

    public String devicePair(String cmd, String param) {
        return deviceAnswer(param);
    }

    /** "ScanAPList" lists the devices' access points (none); other commands address a device. */
    public String deviceAPConfig(String cmd, String param) {
        if ("ScanAPList".equals(cmd)) {
            try {
                return new JSONObject().put("status", STATUS_SUCCESS).put("msg", "success")
                        .put("list", new JSONArray()).toString();
            } catch (Exception e) {
                return answer(STATUS_PARAM_ERROR, e.getMessage());
            }
        }
        return deviceAnswer(param);
    }

    public String deviceControl(String cmd, String param) {
        return deviceAnswer(param);
    }

    private String deviceAnswer(String param) {
        if (!initialized) {
            return answer(STATUS_NOT_INIT, "sdk not initialized");
        }
        if (parse(param) == null) {
            return answer(STATUS_PARAM_ERROR, "bad param");
        }
        return answer(STATUS_DEVICE_NOT_FOUND, "device not found");
    }

    private static JSONObject parse(String param) {
        try {
            return new JSONObject(param == null ? "" : param);
        } catch (Exception e) {
            return null;
        }
    }

    private static String answer(int status, String msg) {
        try {
            return new JSONObject().put("status", status).put("msg", msg).toString();
        } catch (Exception e) {
            return "{\"status\":" + status + "}";
        }
    }
}
