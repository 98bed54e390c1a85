/*
 * Shows one location on a Baidu map. The latitude and longitude come from intent extras, and once
 * the map has loaded it is centred there at zoom 16 with a fixed marker. onCreate hands creation
 * to YsDeviceInfoInterceptor with a closure that calls performOnCreate. performOnCreate runs
 * super.onCreate and sets the layout, then finds the views, sets up the data, title bar and views
 * in that order. onResume, onPause and onDestroy are passed on to the MapView.
 */
package com.videogo.hybrid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 类 描 述：地图Activity
 */
@Route(path = "/web/MapActivity", extras = 5)
public class MapActivity extends RootActivity {

    /**
     * Built once in the static initializer, so it exists before any onCreate builds a join point
     * from it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    public TitleBar titleBar;
    public MapView mapView;
    public BaiduMap baiduMap;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("MapActivity.java", MapActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.hybrid.MapActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 33);
    }

    /**
     * Depends on findViews having run, because titleBar is null until then.
     */
    public Button addTitleRightButton(int drawable, View.OnClickListener l) {
        return titleBar.addRightButton(drawable, l);
    }

    /**
     * Must run after setContentView, because findViewById only searches the content view that has
     * been set.
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        mapView = (MapView) findViewById(R.id.map);
    }


    public MapView getMapView() {
        return mapView;
    }

    public final void initData() {
        // mapView must already be found, so this runs after findViews.
        baiduMap= mapView.getMap();
        final Intent intent = getIntent();
        // Missing extras default to 0, so an intent without a location gives LatLng(0, 0) instead
        // of an error.
        double latitude = intent.getDoubleExtra("com.videogo.EXTRA_LATITUDE", 0);
        double longitude = intent.getDoubleExtra("com.videogo.EXTRA_LONGITUDE", 0);
        final LatLng latLng = new LatLng(latitude, longitude);
        // The zoom and the marker are applied only after the map reports it has loaded.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                if (latLng != null) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 16));
                    // The marker is not draggable, so it stays on the given point.
                    baiduMap.addOverlay(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.address_map_marker)).position(latLng).draggable(false));
                }
            }
        });
    }

    // Activity creation is routed through the device info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The state array order (this, bundle, join point) must match the casts in
            // MapActivity$AjcClosure1.run.
            interceptor.hookOnActivityCreate(new MapActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            // Passes any Throwable out of onCreate as is through the unchecked cast in rethrow.
            throw rethrow(th);
        }
    }

    public static final void performOnCreate(MapActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so it goes through the private superOnCreate
        // instance method.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.map_page);

        // findViews comes first because initData uses mapView and initTitleBar uses titleBar.
        activity.findViews();
        activity.initData();
        activity.initTitleBar();
        activity.initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is destroyed after the activity's own teardown has run.
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // titleBar is null before findViews, so a setTitle call earlier in creation would throw
        // here.
        titleBar.setTitle(title);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.map);
        // The back button's click goes through the interceptor to onBackPressed.
        titleBar.addBackButton(new MapActivity$2(this));
    }

    public final void initViews() {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
