// Stand-in for the Baidu location SDK's BDLocationListener: the interface with the one callback the tree implements.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
