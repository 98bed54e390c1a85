package com.calrovia.ble.common.log;

/** The BLE workflow's logcat output (see the core logger). */
public class BleLogger extends com.calrovia.ble.core.log.BleLogger {
}
