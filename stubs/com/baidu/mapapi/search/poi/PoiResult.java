// Stand-in for the Baidu map SDK's PoiResult: nothing in the tree reads it.
package com.baidu.mapapi.search.poi;

public class PoiResult {
}
