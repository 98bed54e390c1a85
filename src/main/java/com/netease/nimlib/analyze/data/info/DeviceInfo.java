package com.netease.nimlib.analyze.data.info;

import com.netease.nimlib.analyze.JsonConvertible;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo implements JsonConvertible {
    public String brand;
    public long diskSize;
    public String imei;
    public String language;
    public String mac;
    public long memorySize;
    public String model;
    public String rom;
    public String systemName;
    public String systemVersion;
    public String timeZone;

    /**
     * The argument order differs from the field order: the int is the SDK level, stored as a
     * decimal string, and rom comes after systemName. mac is never set here and stays null unless
     * it is assigned directly.
     */
    public DeviceInfo(String str, String str2, String str3, long j, long j2, String str4, int i, String str5, String str6, String str7) {
        this.brand = str;
        this.model = str2;
        this.imei = str3;
        this.diskSize = j;
        this.memorySize = j2;
        this.systemName = str4;
        this.rom = str5;
        this.systemVersion = String.valueOf(i);
        this.language = str6;
        this.timeZone = str7;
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
