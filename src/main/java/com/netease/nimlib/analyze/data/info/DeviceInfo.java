package com.netease.nimlib.analyze.data.info;

import com.netease.nimlib.analyze.JsonConvertible;

import org.a.b;
import org.a.c;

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
    public final c toJson() {
        // mac is printed by toString() but not written here. If b is thrown, the keys written
        // before it are kept in the returned value.
        c cVar = new c();
        try {
            cVar.b("brand", this.brand);
            cVar.b("model", this.model);
            cVar.b("imei", this.imei);
            cVar.a("disk_size", this.diskSize);
            cVar.a("memory_size", this.memorySize);
            cVar.b("system_name", this.systemName);
            cVar.b("system_version", this.systemVersion);
            cVar.b("rom", this.rom);
            cVar.b("language", this.language);
            cVar.b("timezone", this.timeZone);
        } catch (b e) {
            e.printStackTrace();
        }
        return cVar;
    }

    @Override
    public final String toString() {
        return "DeviceInfo{brand='" + this.brand + '\'' + ", model='" + this.model + '\'' + ", imei='" + this.imei + '\'' + ", mac='" + this.mac + '\'' + ", diskSize=" + this.diskSize + ", memorySize=" + this.memorySize + ", systemName='" + this.systemName + '\'' + ", systemVersion='" + this.systemVersion + '\'' + ", rom='" + this.rom + '\'' + ", language='" + this.language + '\'' + ", timeZone='" + this.timeZone + '\'' + '}';
    }
}
