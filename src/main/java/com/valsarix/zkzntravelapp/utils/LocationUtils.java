/*
 * Keeps a single process-wide instance that reads the device location from the first enabled
 * provider, GPS before network, and reports it to one AddressCallback. Each fix is cached in
 * location, then passed on as coordinates and, through a blocking Geocoder lookup, as the nearest
 * address. Setting a callback replays the cached fix at once. If there is no fix yet, it retries
 * the provider setup, which may have been skipped at construction for lack of permission.
 */
package com.valsarix.zkzntravelapp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 系统定位：LocationManager取经纬度，Geocoder解析地址
 */
public class LocationUtils {
    private static LocationUtils instance;
    /**
     * The application context is kept, so the singleton never holds on to the activity that
     * created it.
     */
    private final Context mContext;
    private final LocationManager locationManager;
    private AddressCallback addressCallback;
    private Location location;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location l) {
            setLocation(l);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private LocationUtils(Context context) {
        mContext = context.getApplicationContext();
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        getLocation();
    }

    public static LocationUtils getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; contexts passed in later calls are ignored.
            instance = new LocationUtils(context);
        }
        return instance;
    }

    public void setAddressCallback(AddressCallback addressCallback) {
        this.addressCallback = addressCallback;
        // With no fix yet, permission or a provider may have become available since construction,
        // so setup is tried again.
        if (location == null) {
            getLocation();
        } else {
            setLocation(location);
        }
    }

    @SuppressLint("MissingPermission")
    private void getLocation() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without fine or coarse location permission, nothing is registered and no callback
            // fires.
            return;
        }
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) continue;
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                setLocation(last);
            }
            // Updates arrive at most every 30000 ms and only after 10 m of movement. The return
            // stops the network provider from also being registered when GPS is enabled.
            locationManager.requestLocationUpdates(provider, 30000, 10, locationListener);
            return;
        }
    }

    private void setLocation(Location location) {
        // The fix is cached even without a callback, so a later setAddressCallback can replay it.
        this.location = location;
        if (addressCallback == null) return;
        // Coordinates are delivered before geocoding, so they still arrive when the address lookup
        // fails or finds nothing.
        addressCallback.onGetLocation(location.getLatitude(), location.getLongitude());
        try {
            // getFromLocation blocks on the calling thread, which here is the listener's thread or
            // the setter's.
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                addressCallback.onGetAddress(addresses.get(0), location);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removeLocationUpdatesListener() {
        // Stops updates but keeps the cached fix. A later setAddressCallback then replays that fix
        // without registering for updates again.
        locationManager.removeUpdates(locationListener);
    }

    public interface AddressCallback {
        void onGetAddress(Address address, Location location);

        void onGetLocation(double latitude, double longitude);
    }
}
