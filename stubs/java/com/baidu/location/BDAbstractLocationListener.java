// Stand-in for the Baidu location SDK's listener base class (com.baidu.location.BDAbstractLocationListener):
// an outside location service that can't be had here. Subclasses receive each fix the client reports.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
    @Override
    public abstract void onReceiveLocation(BDLocation location);
}
