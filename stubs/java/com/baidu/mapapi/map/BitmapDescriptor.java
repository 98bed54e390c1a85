// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served here: a map view that draws no tiles but keeps its camera, overlays and listeners so that the app's code runs.
package com.baidu.mapapi.map;

/** An image for a marker: the drawable resource it was made from. */
public class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
