package com.oblatix.ezvizlog;

import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * An event reported as it is: its fields (by their SerializedName keys), the event name under
 * "systemName" and the time it was made.
 */
public class BaseEvent {
    @SerializedName("systemName")
    public String systemName;

    @SerializedName("logtime")
    public String logTime;

    public BaseEvent(String systemName) {
        this.systemName = systemName;
        this.logTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public String getSystemName() {
        return systemName;
    }
}
