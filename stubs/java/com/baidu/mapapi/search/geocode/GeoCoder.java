// Stand-in for the Baidu map SDK's GeoCoder (not served by any registry): hands lookups on to android.location.Geocoder.
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.norsalin.employer.MyApplication;

import java.io.IOException;
import java.util.List;

/**
 * Looks up "city + address" with the platform geocoder (in the background) and hands the first
 * match, or RESULT_NOT_FOUND, to the listener on the main thread. After destroy() nothing more is
 * handed on.
 */
public class GeoCoder {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private OnGetGeoCoderResultListener listener;

    private GeoCoder(Context context) {
        this.context = context;
    }

    /** A coder working with the application's context. */
    public static GeoCoder newInstance() {
        return new GeoCoder(MyApplication.mContext);
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final String name = option.city + option.address;
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(name, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    deliver(addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    deliver(null);
                }
            });
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> addresses;
                    try {
                        addresses = geocoder.getFromLocationName(name, 1);
                    } catch (IOException e) {
                        addresses = null;
                    }
                    deliver(addresses);
                }
            }).start();
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }

    private void deliver(List<Address> addresses) {
        LatLng location = null;
        if (addresses != null && !addresses.isEmpty()) {
            location = new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
        }
        final GeoCodeResult result = new GeoCodeResult(location);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
    }
}
