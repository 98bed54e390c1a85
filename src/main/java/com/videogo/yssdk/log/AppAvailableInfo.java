/*
 * Event record for an app stability report, passed to BaseEvent under the name
 * "app_available_info". Gson writes its fields under the short keys in @SerializedName.
 * YsLogController fills it with the launch count, crash count, crash messages as a JSON array in
 * extra, a score, and the start time of the reporting window.
 */
package com.videogo.yssdk.log;

import com.oblatix.ezvizlog.BaseEvent;
import com.google.gson.annotations.SerializedName;

public class AppAvailableInfo extends BaseEvent {
    @SerializedName("count")
    public int count;

    @SerializedName("domain")
    public String domain;

    @SerializedName("ec")
    public int errorCount;

    @SerializedName("extra")
    public String extra = "";

    /**
     * Boxed, so it stays null until set; the controller stores the window start in epoch
     * milliseconds.
     */
    @SerializedName("lt")
    public Long lt;

    @SerializedName("score")
    public int score;

    public AppAvailableInfo() {
        super("app_available_info");
    }

    public int getCount() {
        return this.count;
    }

    public String getDomain() {
        return this.domain;
    }

    public int getErrorCount() {
        return this.errorCount;
    }

    public String getExtra() {
        return this.extra;
    }

    public Long getLt() {
        return this.lt;
    }

    public int getScore() {
        return this.score;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLt(Long lt) {
        this.lt = lt;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
