/*
 * Stand-in for the Baidu location SDK: locating options. Kept; the stand-in LocationClient answers from
 * its setting whatever they say.
 */
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
