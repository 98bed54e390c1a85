// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served here: a map view that draws no tiles but keeps its camera, overlays and listeners so that the app's code runs.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A named place on the base map. */
public class MapPoi {
    private final String name;
    private final LatLng position;

    public MapPoi(String name, LatLng position) {
        this.name = name;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
