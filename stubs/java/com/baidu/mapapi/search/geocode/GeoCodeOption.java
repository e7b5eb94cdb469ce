// Stand-in for the Baidu map SDK's GeoCodeOption (not served by any registry): the address to look up.
package com.baidu.mapapi.search.geocode;

/** A city and the address within it. */
public class GeoCodeOption {

    String city = "";
    String address = "";

    public GeoCodeOption city(String city) {
        this.city = city;
        return this;
    }

    public GeoCodeOption address(String address) {
        this.address = address;
        return this;
    }
}
