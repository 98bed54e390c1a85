/*
 * Value object for the device facts that InfoHelper.buildDeviceInfo collects. toJson turns it into
 * a JSON object with snake_case keys, and toString prints every field.
 */
package com.netease.nimlib.analyze.data.info;

import com.netease.nimlib.analyze.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo implements JsonConvertible {
    public String brand;
    /**
     * Total external storage in bytes, or 0 when storage is not mounted or cannot be read.
     */
    public long diskSize;
    public String imei;
    public String language;
    /**
     * The constructor never sets this, so it stays null unless assigned directly.
     */
    public String mac;
    /**
     * Total memory in bytes. It is 0 when MemTotal cannot be read and -1 when its unit is not
     * recognized.
     */
    public long memorySize;
    public String model;
    public String rom;
    public String systemName;
    public String systemVersion;
    public String timeZone;

    /**
     * sdkInt is stored as its decimal string in systemVersion, so 29 becomes "29".
     */
    public DeviceInfo(String brand, String model, String imei, long diskSize, long memorySize, String systemName, int sdkInt, String rom, String language, String timeZone) {
        this.brand = brand;
        this.model = model;
        this.imei = imei;
        this.diskSize = diskSize;
        this.memorySize = memorySize;
        this.systemName = systemName;
        this.rom = rom;
        this.systemVersion = String.valueOf(sdkInt);
        this.language = language;
        this.timeZone = timeZone;
    }

    @Override
    public final JSONObject toJson() {
        // mac is printed by toString() but not written here. If JSONException is thrown, the keys written
        // before it are kept in the returned value.
        JSONObject json = new JSONObject();
        try {
            json.put("brand", this.brand);
            json.put("model", this.model);
            json.put("imei", this.imei);
            json.put("disk_size", this.diskSize);
            json.put("memory_size", this.memorySize);
            json.put("system_name", this.systemName);
            json.put("system_version", this.systemVersion);
            json.put("rom", this.rom);
            json.put("language", this.language);
            json.put("timezone", this.timeZone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public final String toString() {
        return "DeviceInfo{brand='" + this.brand + '\'' + ", model='" + this.model + '\'' + ", imei='" + this.imei + '\'' + ", mac='" + this.mac + '\'' + ", diskSize=" + this.diskSize + ", memorySize=" + this.memorySize + ", systemName='" + this.systemName + '\'' + ", systemVersion='" + this.systemVersion + '\'' + ", rom='" + this.rom + '\'' + ", language='" + this.language + '\'' + ", timeZone='" + this.timeZone + '\'' + '}';
    }
}
