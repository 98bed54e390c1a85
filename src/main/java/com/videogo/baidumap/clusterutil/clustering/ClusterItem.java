package com.videogo.baidumap.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/** A point on the map that may be gathered with its neighbours into a cluster. */
public interface ClusterItem {

    /** Where the item is. */
    LatLng getPosition();

    /** The item's own marker image, or null for the renderer's. */
    BitmapDescriptor getBitmapDescriptor();
}
