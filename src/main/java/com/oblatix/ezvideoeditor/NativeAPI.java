/*
 * Loads two native libraries when the class initializes and declares excute_cmd, which passes a
 * string array to native code.
 */
package com.oblatix.ezvideoeditor;

public class NativeAPI {

    static {
        try {
            System.loadLibrary("jnidispatch");
            System.loadLibrary("ezvideoeditor");
        } catch (Exception e) {
        }
    }

    public static native int excute_cmd(String[] szCmd);

}
