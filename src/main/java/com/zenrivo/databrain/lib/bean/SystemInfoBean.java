/*
 * Holds device fields set one by one through setters. deviceId is the only field with a getter, so
 * it is the only value other code can read back from this class.
 */
package com.zenrivo.databrain.lib.bean;

/**
 * The device an event was sent from.
 */
public class SystemInfoBean {
    private String deviceId;
    private String appVersion;
    private String systemName;
    private String deviceName;
    private String imei;
    private String imsi;
    private String mac;
    /**
     * screenH and screenW start at zero and have separate setters, so nothing here keeps them in
     * the same orientation.
     */
    private int screenH;
    private int screenW;
    private String sdkVersion;
    private String systemVersion;
    /**
     * isp and net are free strings; this class does not limit their values.
     */
    private String isp;
    private String net;

    /**
     * Returns null until setDeviceId has been called.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setScreenH(int screenH) {
        this.screenH = screenH;
    }

    public void setScreenW(int screenW) {
        this.screenW = screenW;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setNet(String net) {
        this.net = net;
    }
}
