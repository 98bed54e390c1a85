/*
 * Holds a lock user's validity settings. The Parceler annotation with FIELD serialization lets
 * Parcels wrap it and pass it between screens, reading and writing the public fields directly.
 */
package com.videogo.doorlock.http.bean;

import com.videogo.doorlock.http.model.TimeQuantum;
import org.parceler.Parcel;

import java.util.List;

/** A lock user's validity: on/off, the date range (yyyy-MM-dd) and up to three daily periods. */
@Parcel(Parcel.Serialization.FIELD)
public class ExpiryDateRequest {
    public int enable;
    public String startDate;
    public String endDate;
    /**
     * The periods and dates are kept as given; nothing here limits the list's length or checks the
     * dates.
     */
    public List<TimeQuantum> timeQuantums;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<TimeQuantum> getTimeQuantums() {
        return timeQuantums;
    }

    public void setTimeQuantums(List<TimeQuantum> timeQuantums) {
        this.timeQuantums = timeQuantums;
    }
}
