/*
 * Base for REST response parsers: a subclass's paser calls paserCode first, which reads resultCode
 * from the JSON body and stores it. paserCode returns true on 0, returns false for the one error
 * that converts to 101069, and otherwise shows the error dialog and throws VideoGoNetSDKException.
 * getResultDes builds the description carried by that exception.
 */
package com.videogo.restful.model;

import android.content.Context;

import com.videogo.common.R;
import com.videogo.constant.Config;
import com.videogo.exception.ErrorCode;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseResponse{
    public static final String RESP_RESULT_CODE = "resultCode";
    public static final String RESP_RESULT_DES = "resultDes";
    public static final int RESP_SUSCCEED = 0;
    /**
     * Stays -1 unless a subclass assigns it; nothing in this class does.
     */
    public int mobileStatKey = -1;
    public static final String DESC_SERVER_EXCEPTION = "Server Exception";

    /**
     * Only outside the international build, and only when eMeg is blank, does this replace it with
     * the localized server-exception text plus the code in brackets. For example, code 5 with a
     * blank message gives that text followed by " (5)". If the resource lookup throws, eMeg itself
     * is used before the code is appended. In every other case eMeg is returned unchanged.
     */
    public static String getResultDes(int resultCode, String eMeg) {
        if (!Config.IS_INTL && CommonUtils.isBlankExt(eMeg)) {
            Context mCtx = LocalInfo.getInstance().getContext();
            String description;
            try {
                description = mCtx.getString(R.string.server_exception);
            } catch (Exception e) {
                description = eMeg;
            }
            description += " (" + resultCode + ")";
            return description;
        }
        return eMeg;
    }

    public int getMobileStatKey() {
        return mobileStatKey;
    }
    /**
     * Holds -100 until paserCode stores the server's code, which happens before any error is
     * thrown.
     */
    public int resultCode = -100;
    public int getResultCode() {
        return resultCode;
    }

    public abstract Object paser(String data) throws VideoGoNetSDKException, JSONException;

    public boolean paserCode(String data) throws VideoGoNetSDKException, JSONException {
        LogUtil.debugLog("RestfulUtils", "reponse:"+data);
        JSONObject jResult = new JSONObject(data);
        // getInt throws JSONException when resultCode is absent or not numeric, so such bodies
        // fail before any state changes.
        int nResultCode = jResult.getInt(RESP_RESULT_CODE);
        // resultDes is optional and defaults to an empty value before passing through getMetaMsg.
        String eMeg = CommonUtils.getMetaMsg(jResult.optString(RESP_RESULT_DES, ""));
        resultCode = nResultCode;

        if (nResultCode == RESP_SUSCCEED)
            return true;
        else{
            // The error dialog is triggered before the code is converted and the exception
            // decided, so it also appears for the silent 101069 case.
            CommonUtils.handleHttpErrorDialog(nResultCode, eMeg);
            int errorCode = ErrorCode.convertWebErrorCode(nResultCode);
            // 101069 is not reported as an exception
            if (errorCode != 101069) {
                throw new VideoGoNetSDKException(DESC_SERVER_EXCEPTION, errorCode, getResultDes(errorCode, eMeg));
            }
        }
        return false;
    }

}
