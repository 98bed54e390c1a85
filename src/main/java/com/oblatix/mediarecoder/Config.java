/*
 * Builds VERSION_INFO by joining SDK_NAME and SDK_VERSION with a colon and a space.
 */
package com.oblatix.mediarecoder;

public class Config {

    public final static String SDK_NAME="mediarecoder";
    public final static String SDK_VERSION="ver1.0.20190314_1457";
    public final static String VERSION_INFO=SDK_NAME+": "+SDK_VERSION;

}
