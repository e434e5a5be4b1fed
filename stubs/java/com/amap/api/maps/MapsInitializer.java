// Stand-in for the AMap SDK privacy switches: the flags are stored in the app's preferences, where the
// AMap location client stand-in reads them (its constructor refuses to work until both are set).
package com.amap.api.maps;

import android.content.Context;

public final class MapsInitializer {
    /** Preferences file, read by com.amap.api.location.AMapLocationClient. */
    private static final String PREFS = "amap_privacy";

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean containsPrivacy, boolean shown) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("contains", containsPrivacy)
                .putBoolean("show", shown)
                .apply();
    }

    public static void updatePrivacyAgree(Context context, boolean agreed) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("agree", agreed)
                .apply();
    }
}
