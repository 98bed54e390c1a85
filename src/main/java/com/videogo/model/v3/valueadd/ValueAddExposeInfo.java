package com.videogo.model.v3.valueadd;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How often each value-added service (by its type code) was shown for one camera, sent with the
 * next request for the camera's services as "code:count" pairs joined by commas.
 */
public class ValueAddExposeInfo {
    public String exposeInfo;

    public String getExposeInfo() {
        return exposeInfo;
    }

    /** Counts one more showing of the service with this type code. */
    public void expose(String typeCode) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        if (exposeInfo != null && !exposeInfo.isEmpty()) {
            for (String pair : exposeInfo.split(",")) {
                int colon = pair.lastIndexOf(':');
                if (colon > 0) {
                    counts.put(pair.substring(0, colon), Integer.parseInt(pair.substring(colon + 1)));
                }
            }
        }
        Integer count = counts.get(typeCode);
        counts.put(typeCode, count == null ? 1 : count + 1);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(entry.getKey()).append(':').append(entry.getValue());
        }
        exposeInfo = sb.toString();
    }
}
