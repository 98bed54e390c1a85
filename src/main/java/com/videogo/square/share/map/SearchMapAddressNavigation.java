/*
 * Router-registered service that opens the address search screen for a result under the caller's
 * request code. The intent carries no address or city extras, and init does nothing.
 */
package com.videogo.square.share.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.xrouter.service.SearchMapAddressService;

@Route(path = "/search_map/SearchAddressActivity", extras = 9, name = "SearchMapAddressService")
public class SearchMapAddressNavigation implements SearchMapAddressService {
    @Override
    public void init(Context context) {

    }
    @Override
    public void gotoSearchAddressActivity(Activity activity, int requestCode){
        activity.startActivityForResult(new Intent(activity,SearchAddressActivity.class), requestCode);
    }


}
