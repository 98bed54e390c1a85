/*
 * Holds two public text fields, version and data, with no logic of its own.
 */
package com.videogo.model.v3.mall;

public class MallTitleSetting {
    public String version;
    public String data;

}
