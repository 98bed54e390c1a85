/*
 * Groups map items into grid-cell clusters in screen pixels at the zoom in effect when cluster
 * runs, and hands them to its DefaultClusterRenderer. Items are added or cleared under a lock;
 * nothing is redrawn until cluster is called. Zoom changes lead to a new cluster call through
 * onMapStatusChangeFinish. Marker taps are resolved through the renderer's marker-to-cluster map
 * into item or cluster listener calls.
 */
package com.videogo.baidumap.clusterutil.clustering;

import android.content.Context;
import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.videogo.baidumap.clusterutil.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Gathers the items that lie close together on screen (within a grid cell of GRID_SIZE pixels at
 * the current zoom) into clusters, has the renderer draw one marker per cluster, clusters again
 * when the zoom changes, and turns marker taps into cluster or item clicks.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {

    /** The side of a grid cell, in pixels. */
    public static final int GRID_SIZE = 100;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final BaiduMap map;
    /**
     * Guarded by its own lock, so items can be added from one thread while another clusters.
     */
    private final List<T> items = new ArrayList<>();
    private final DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    /**
     * NaN never equals a zoom, so the first status change always clusters.
     */
    private float clusteredZoom = Float.NaN;

    public ClusterManager(Context context, BaiduMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map);
        // Only marker clicks are registered here; onMapStatusChangeFinish runs only if this object
        // is also set as the map's status listener.
        map.setOnMarkerClickListener(this);
    }

    public DefaultClusterRenderer<T> getRenderer() {
        return renderer;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        synchronized (items) {
            items.addAll(newItems);
        }
    }

    public void addItem(T item) {
        synchronized (items) {
            items.add(item);
        }
    }

    public void clearItems() {
        synchronized (items) {
            items.clear();
        }
    }

    /** Gathers the items into clusters at the map's zoom and draws them. */
    public void cluster() {
        clusteredZoom = map.getZoom();
        // Insertion order keeps cells in the order their first item was met, so markers are added
        // in item order.
        Map<Long, StaticCluster<T>> cells = new LinkedHashMap<>();
        synchronized (items) {
            for (T item : items) {
                Point p = map.getProjection().toScreenLocation(item.getPosition());
                // The x cell goes into the high 32 bits and the y cell into the low 32 bits.
                // floorDiv puts negative pixels in cell -1, not cell 0: (250, -30) gives cells (2,
                // -1).
                long key = (((long) Math.floorDiv(p.x, GRID_SIZE)) << 32) ^ (Math.floorDiv(p.y, GRID_SIZE) & 0xffffffffL);
                StaticCluster<T> cell = cells.get(key);
                if (cell == null) {
                    cell = new StaticCluster<>();
                    cells.put(key, cell);
                }
                cell.add(item);
            }
        }
        // The renderer gets a fresh list and replaces every marker drawn before.
        renderer.onClustersChanged(new ArrayList<Cluster<T>>(cells.values()));
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    /** A new zoom gathers the items again. */
    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Pans at the same zoom keep the current clusters; only a zoom change clusters again.
        if (status != null && status.zoom != clusteredZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster == null) {
            // Not one of the renderer's markers, so false leaves the click to other handlers.
            return false;
        }
        renderer.selectMarker(marker);
        // A one-item cluster goes to the item listener when there is one; otherwise, and for
        // larger clusters, it goes to the cluster listener, and false when that is unset.
        if (cluster.getSize() == 1 && onClusterItemClickListener != null) {
            return onClusterItemClickListener.onClusterItemClick(cluster.getItems().iterator().next());
        }
        return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
    }

    /** A cluster whose centre is the mean of its items' positions. */
    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> members = new ArrayList<>();
        private double latitude;
        private double longitude;

        void add(T item) {
            members.add(item);
            latitude += item.getPosition().latitude;
            longitude += item.getPosition().longitude;
        }

        @Override
        public LatLng getPosition() {
            return new LatLng(latitude / members.size(), longitude / members.size());
        }

        @Override
        public Collection<T> getItems() {
            return members;
        }

        @Override
        public int getSize() {
            return members.size();
        }
    }
}
