// Stand-in for the Baidu location SDK's callback (com.baidu.location.BDLocationListener): an outside
// location service that can't be had here.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
