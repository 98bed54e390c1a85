// Stand-in for Meizu's push SDK: a status the service reports.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "UnRegisterStatus{code=" + code + ", message=" + message + "}";
    }
}
