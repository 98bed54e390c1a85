// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served here: a map view that draws no tiles but keeps its camera, overlays and listeners so that the app's code runs.
package com.baidu.mapapi.map;

/** An image for a marker: the drawable resource it was made from, or the bitmap. */
public class BitmapDescriptor {
    final int resourceId;
    final android.graphics.Bitmap bitmap;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
        this.bitmap = null;
    }

    BitmapDescriptor(android.graphics.Bitmap bitmap) {
        this.resourceId = 0;
        this.bitmap = bitmap;
    }

    public android.graphics.Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }
}
