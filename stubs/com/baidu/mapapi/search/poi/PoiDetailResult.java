// Stand-in for the Baidu map SDK's PoiDetailResult: a place's details (the tree reads only the address).
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
    private String address;

    public String getAddress() {
        return address;
    }
}
