// Stand-in for the Baidu map SDK's OnGetGeoCoderResultListener (not served by any registry): receives lookup results.
package com.baidu.mapapi.search.geocode;

/** Receives, on the main thread, the results of a GeoCoder's lookups. */
public interface OnGetGeoCoderResultListener {

    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
