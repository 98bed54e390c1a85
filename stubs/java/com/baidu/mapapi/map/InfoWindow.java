// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served here: a map view that draws no tiles but keeps its camera, overlays and listeners so that the app's code runs.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** A view shown above a position on the map. */
public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
