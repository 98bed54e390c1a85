// Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served here: a map view that draws no tiles but keeps its camera, overlays and listeners so that the app's code runs.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Between positions and points on the map view, in the Web Mercator projection around the map's
 * centre at its zoom (256 pixels for the world at zoom 0).
 */
public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.getZoom());
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * worldSize();
    }

    private double worldY(double latitude) {
        double lat = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude)));
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldSize();
    }

    private LatLng center() {
        return map.getTarget() != null ? map.getTarget() : new LatLng(0, 0);
    }

    public Point toScreenLocation(LatLng position) {
        LatLng c = center();
        double x = worldX(position.longitude) - worldX(c.longitude) + map.viewWidth / 2.0;
        double y = worldY(position.latitude) - worldY(c.latitude) + map.viewHeight / 2.0;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        LatLng c = center();
        double wx = point.x - map.viewWidth / 2.0 + worldX(c.longitude);
        double wy = point.y - map.viewHeight / 2.0 + worldY(c.latitude);
        double longitude = wx / worldSize() * 360 - 180;
        double n = Math.PI * (1 - 2 * wy / worldSize());
        double latitude = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(latitude, longitude);
    }
}
