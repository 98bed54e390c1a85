/*
 * Turns a BLE setting's success or failure into a JSON string with "ret" and "errorCode" and
 * passes it to onResult. onResult does nothing unless a subclass overrides it.
 */
package com.videogo.bluetooth;

import com.calrovia.ble.OnSettingListener;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class YsOnSettingListener extends OnSettingListener {
    /**
     * The same object is reused for every callback, so a later result overwrites the keys of an
     * earlier one.
     */
    public JSONObject resultJson = new JSONObject();

    @Override
    public void onFailure(int errorCode) {
        super.onFailure(errorCode);
        try {
            resultJson.put("ret",false);
            resultJson.put("errorCode",errorCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onResult(resultJson.toString());
    }

    @Override
    public void onSuccess(String characteristicUUID) {
        super.onSuccess(characteristicUUID);
        try {
            resultJson.put("ret",true);
            // Success always reports error code 0.
            resultJson.put("errorCode",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        onResult(resultJson.toString());
    }

    public void onResult(String resultString){

    }

}
