package com.rallevik.rtxmodformcpe.model;

import java.io.Serializable;

public class DeviceInfo implements Serializable {
    public String device_name;
    public String os_version;
    public String app_version;
    public String device_id;
    public String regid;

    /**
     * Every field stays null until the caller sets it.
     */
    public DeviceInfo() {
    }
}
