package com.videogo.model.v3.device;

import io.realm.annotations.PrimaryKey;

/** Whether a resource of the home list stands in a gather with others (kept per resource). */
public class ResourceGatherInfo {
    @PrimaryKey
    public String resourceId;
    /** True while the resource is gathered with others; false once it stands on its own. */
    public boolean isGather;
}
