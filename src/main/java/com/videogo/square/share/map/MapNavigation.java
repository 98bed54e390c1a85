/*
 * Implements SquareMapService for the router. Its only work is opening ShareMapActivity for a
 * result, passing a default address and, when one is given, a coordinate pair.
 */
package com.videogo.square.share.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.xrouter.service.SquareMapService;

@Route(extras = 9, name = "SquareMapService", path = "/square_map/ShareMapActivity")
public final class MapNavigation implements SquareMapService {
    /**
     * Needs no setup, so the body is empty.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void gotoShareMapActivity(Activity activity, int requestCode, String defaultAddress, Double... location) {
        Intent it = new Intent(activity, ShareMapActivity.class);
        it.putExtra("address", defaultAddress);
        // Coordinates are added only when exactly two values arrive, read as latitude then
        // longitude; zero, one or three values send the address alone.
        if (location.length == 2) {
            it.putExtra("latitude", location[0]);
            it.putExtra("longitude", location[1]);
        }
        // The picked result comes back to the caller activity's onActivityResult under
        // requestCode.
        activity.startActivityForResult(it, requestCode);
    }
}
