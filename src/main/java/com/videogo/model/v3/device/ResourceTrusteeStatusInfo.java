/*
 * Holds a description string and an int status code, read through getters; the class is
 * Serializable.
 */
package com.videogo.model.v3.device;

public class ResourceTrusteeStatusInfo implements java.io.Serializable {
    public String description;
    public int status;

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

}
