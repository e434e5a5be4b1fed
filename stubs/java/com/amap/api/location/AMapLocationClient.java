// Stand-in for the AMap location SDK's client, a device: fixes come from Android's LocationManager (last known
// fix, then updates at the option's interval), addresses from android.location.Geocoder, and the adcode/citycode
// from the district data file amap/districts.json. Every callback is posted to the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.amap.api.services.district.DistrictItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    /** Written by com.amap.api.maps.MapsInitializer. */
    private static final String PRIVACY_PREFS = "amap_privacy";
    private static Context geocoderContext;
    private static Geocoder geocoder;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            deliverFix(fix);
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (started && enabledProviders().isEmpty()) {
                deliverError(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "定位服务未开启，没有可用的定位提供者");
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            // Updates were requested for this provider at start; its fixes now arrive by themselves.
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Deprecated by the platform and never called on current versions.
        }
    };
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) throws Exception {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        SharedPreferences privacy = this.context.getSharedPreferences(PRIVACY_PREFS, Context.MODE_PRIVATE);
        if (!privacy.getBoolean("show", false) || !privacy.getBoolean("contains", false)) {
            throw new Exception("隐私政策未展示：请先调用 MapsInitializer.updatePrivacyShow(context, true, true)");
        }
        if (!privacy.getBoolean("agree", false)) {
            throw new Exception("隐私政策未同意：请先调用 MapsInitializer.updatePrivacyAgree(context, true)");
        }
    }

    /**
     * The Geocoder every client of this application uses (not an AMap member). Robolectric keeps the addresses
     * of ShadowGeocoder.setFromLocation per instance, so a test feeds this one:
     * shadowOf(AMapLocationClient.getGeocoder(app)).setFromLocation(addresses).
     */
    public static synchronized Geocoder getGeocoder(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != app) {
            geocoderContext = app;
            geocoder = new Geocoder(app, Locale.CHINA);
        }
        return geocoder;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option != null ? option : new AMapLocationClientOption();
    }

    public void startLocation() {
        stopLocation();
        started = true;
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限：请授予 ACCESS_FINE_LOCATION 或 ACCESS_COARSE_LOCATION");
            return;
        }
        List<String> providers = enabledProviders();
        if (providers.isEmpty()) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_CONNECTION, "定位服务未开启，没有可用的定位提供者");
            return;
        }
        LocationManager manager = locationManager();
        try {
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null) {
                    deliverFix(last);
                    break;
                }
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, option.getInterval(), 0f, platformListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            deliverError(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限：" + e.getMessage());
        }
    }

    public void stopLocation() {
        started = false;
        locationManager().removeUpdates(platformListener);
    }

    /** Stops the client and lets go of its listener; a destroyed client is not started again. */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The providers the option's mode allows, GPS first, that are switched on. */
    private List<String> enabledProviders() {
        List<String> wanted = new ArrayList<>();
        AMapLocationClientOption.AMapLocationMode mode = option.getLocationMode();
        if (mode != AMapLocationClientOption.AMapLocationMode.Battery_Saving) wanted.add(LocationManager.GPS_PROVIDER);
        if (mode != AMapLocationClientOption.AMapLocationMode.Device_Sensors) wanted.add(LocationManager.NETWORK_PROVIDER);
        List<String> enabled = new ArrayList<>();
        LocationManager manager = locationManager();
        for (String provider : wanted) {
            if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) enabled.add(provider);
        }
        return enabled;
    }

    private void deliverError(final int code, final String info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AMapLocation result = new AMapLocation("");
                result.errorCode = code;
                result.errorInfo = info;
                notifyListener(result);
            }
        });
    }

    private void deliverFix(final Location fix) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (started) notifyListener(describe(fix));
            }
        });
    }

    private void notifyListener(AMapLocation result) {
        if (started && listener != null) listener.onLocationChanged(result);
    }

    /** Turns a platform fix into an AMapLocation, reverse-geocoding it when the option asks for an address. */
    private AMapLocation describe(Location fix) {
        AMapLocation result = new AMapLocation(fix);
        if (!option.isNeedAddress()) return result;
        Address address = null;
        String failure = "逆地理编码失败：没有找到该位置的地址";
        try {
            List<Address> found = getGeocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) address = found.get(0);
        } catch (Exception e) {
            failure = "逆地理编码失败：" + e.getMessage();
        }
        if (address == null) {
            result.errorCode = AMapLocation.ERROR_CODE_FAILURE_PARSER;
            result.errorInfo = failure;
            return result;
        }
        result.country = text(address.getCountryName());
        result.province = text(address.getAdminArea());
        result.city = text(address.getLocality());
        result.district = text(address.getSubLocality());
        result.street = text(address.getThoroughfare());
        result.streetNum = text(address.getSubThoroughfare());
        result.address = address.getMaxAddressLineIndex() >= 0 ? text(address.getAddressLine(0)) : "";
        result.aoiName = text(address.getFeatureName());
        DistrictItem item = findDistrict(result.district);
        if (item == null) item = findDistrict(result.city);
        if (item != null) {
            result.adCode = item.getAdcode();
            result.cityCode = item.getCitycode();
        }
        return result;
    }

    private static String text(String value) {
        return value != null ? value : "";
    }

    /** The city or district of amap/districts.json with this exact name, or null. */
    private static DistrictItem findDistrict(String name) {
        for (DistrictItem item : DistrictItem.all()) {
            if (name.equals(item.getName())) return item;
        }
        return null;
    }
}
