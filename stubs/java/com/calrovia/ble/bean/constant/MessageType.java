// Stand-in for the wristband/scale BLE SDK (com.calrovia.ble), not served: the phone messages a band can be told of.
package com.calrovia.ble.bean.constant;

public enum MessageType {
    ALL,
    INCOMING_CALL,
    SMS,
    WECHAT,
    QQ
}
