/*
 * Holds a click action as public fields: JSON parameters, an RN-page flag and a url.
 */
package com.videogo.model.v3.device;

import org.json.JSONObject;

public class ValueAddClickAction {
    public JSONObject rnParam;
    public boolean isRnPage;
    public String url;

    public JSONObject getRnParam() {
        return rnParam;
    }

    public boolean isRnPage() {
        return isRnPage;
    }

}
