package com.videogo.ezhybridnativesdk.nativemodules.update;

/**
 * One React Native business bundle: its business name (biz), version, the file it is kept in under
 * the bundle folder, where it is downloaded from and the file's MD5.
 */
public class BundleInfo {
    public String biz;
    public String version;
    public String name;
    public String url;
    public String md5;
}
