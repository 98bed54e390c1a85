/*
 * An empty class with no fields or methods, so it carries nothing.
 */
package com.videogo.model.v3.alarm;

public class TrusteeDeviceStatus {
}
