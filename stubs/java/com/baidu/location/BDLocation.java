package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation, which no registry serves: one result of
 * {@link LocationClient}. locType 61 is a GPS/platform fix, 62 means no fix could be had.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    int locType = TypeCriteriaException;
    double latitude;
    double longitude;
    String province;
    String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The province, e.g. "广东省", or null when unknown. */
    public String getProvince() {
        return province;
    }

    /** The city, e.g. "深圳市", or null when unknown. */
    public String getCity() {
        return city;
    }
}
