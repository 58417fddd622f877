package com.belvinia.jieqianhua.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** Gives the platform's LocationManager a GPS fix, which the location stand-in hands on to the app. */
public final class LocationFix {
    private LocationFix() {
    }

    public static void give(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(114.06);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }
}
