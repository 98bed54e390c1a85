// Stand-in for the XunKa ad SDK's error value (com.xk.sup.bean.XkError): an outside ad network that
// can't be had here. A code and message of a failed ad request.
package com.xk.sup.bean;

public class XkError {

    public int code;
    public String msg;

    public XkError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
