/*
 * Turns clusters into markers on the map and keeps a marker-to-cluster map used to answer taps.
 * onClustersChanged removes every old marker before adding new ones. selectMarker swaps one
 * marker's icon for a selected one and saves the old icon, which clearSelectedMarker puts back, so
 * at most one marker is selected.
 */
package com.videogo.baidumap.clusterutil.clustering.view;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.videogo.baidumap.clusterutil.clustering.Cluster;
import com.videogo.baidumap.clusterutil.clustering.ClusterItem;
import com.videogo.baidumap.clusterutil.ui.IconGenerator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws one marker per cluster: a single item with its own image (or a plain "1"), a cluster with
 * its size. The marker tapped last is drawn as selected until clearSelectedMarker.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {

    private final BaiduMap map;
    private final IconGenerator iconGenerator;
    /**
     * Keys are the markers returned by addOverlay, so only markers drawn here resolve to a
     * cluster.
     */
    private final Map<Marker, Cluster<T>> markers = new HashMap<>();
    private Marker selectedMarker;
    /**
     * The icon the selected marker had before selection, restored on clear.
     */
    private BitmapDescriptor selectedNormalIcon;

    public DefaultClusterRenderer(Context context, BaiduMap map) {
        this.map = map;
        this.iconGenerator = new IconGenerator(context);
    }

    /** Replaces the markers drawn with one per cluster. */
    public void onClustersChanged(List<Cluster<T>> clusters) {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        // The selected marker was just removed, so its saved icon is not restored.
        selectedMarker = null;
        for (Cluster<T> cluster : clusters) {
            // addOverlay with MarkerOptions returns a Marker; the title holds the cluster size.
            Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(cluster.getPosition())
                    .icon(iconOf(cluster, false)).title(String.valueOf(cluster.getSize())));
            markers.put(marker, cluster);
        }
    }

    public Cluster<T> getCluster(Marker marker) {
        return markers.get(marker);
    }

    public void selectMarker(Marker marker) {
        // Clearing first keeps a single selection; a marker not drawn here leaves nothing
        // selected.
        clearSelectedMarker();
        Cluster<T> cluster = markers.get(marker);
        if (cluster == null) {
            return;
        }
        selectedMarker = marker;
        selectedNormalIcon = marker.getIcon();
        marker.setIcon(iconOf(cluster, true));
    }

    /** The selected marker is drawn as the others again. */
    public void clearSelectedMarker() {
        if (selectedMarker != null && selectedNormalIcon != null) {
            selectedMarker.setIcon(selectedNormalIcon);
        }
        selectedMarker = null;
        selectedNormalIcon = null;
    }

    private BitmapDescriptor iconOf(Cluster<T> cluster, boolean selected) {
        // Only an unselected single item uses its own image; every selected marker is text, e.g.
        // "[3]" for three items.
        if (cluster.getSize() == 1 && !selected) {
            BitmapDescriptor own = cluster.getItems().iterator().next().getBitmapDescriptor();
            if (own != null) {
                return own;
            }
        }
        String text = selected ? "[" + cluster.getSize() + "]" : String.valueOf(cluster.getSize());
        return BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(text));
    }
}
