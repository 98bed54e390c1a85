// Stand-in for the device network SDK (com.neutral.netsdk, a native library not served): the
// device description a login fills. The app reads none of its fields.
package com.neutral.netsdk;

public class NET_DVR_DEVICEINFO_V30 {
}
