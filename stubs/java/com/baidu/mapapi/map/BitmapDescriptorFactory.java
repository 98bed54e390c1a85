// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served here: a map view that draws no tiles but keeps its camera, overlays and listeners so that the app's code runs.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromBitmap(android.graphics.Bitmap bitmap) {
        return new BitmapDescriptor(bitmap);
    }
}
