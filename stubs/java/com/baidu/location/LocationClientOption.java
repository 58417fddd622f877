package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption, which no registry serves: the options
 * the app sets. Only the address flag changes what {@link LocationClient} does; the platform gives
 * WGS84 coordinates whatever coordinate type is asked for.
 */
public class LocationClientOption {
    /** Location modes of the Baidu SDK (spelling as in the SDK). */
    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    boolean isNeedAddress;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public void setIsNeedAddress(boolean needAddress) {
        isNeedAddress = needAddress;
    }
}
