// Stand-in for the Baidu map SDK's ReverseGeoCodeResult (not served by any registry): the outcome of a reverse lookup.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** The outcome of looking up the address at a point; the app reads only its error. */
public class ReverseGeoCodeResult extends SearchResult {

    ReverseGeoCodeResult(ERRORNO error) {
        super(error);
    }
}
