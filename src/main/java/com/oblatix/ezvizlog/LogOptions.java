/*
 * Holds the settings of the event logger and decides, per event type and per module, whether and
 * how often events are reported. Callers fill a Builder through its chained setters and call
 * build(), which hands the builder to the private constructor. That constructor raises the timer
 * interval and submit count to their minimums and assigns everything else as is, so the blacklist
 * set and the two maps stay shared with the builder. Afterwards reportable() combines the
 * blacklist with detailConfig, and getReportInterval() reads reportInterval; both fall back to
 * defaults when a map or an entry is missing.
 */
package com.oblatix.ezvizlog;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

public final class LogOptions {
    /**
     * 定时间隔（毫秒），不小于 MIN_TIMER_INTERVAL
     */
    public long timerInterval;
    /**
     * 提交条数，不小于 MIN_SUBMIT_COUNT
     */
    public int submitCount;
    public long launchTime;

    /**
     * 黑名单（该名单中的事件不进行上报）
     */
    public Set<String> blacklist;

    public int clientType;
    public boolean isHC;
    /**
     * 事件上报配置（value取值：0，不上报；未配置时默认为1）
     */
    public Map<String, Integer> detailConfig;
    /**
     * 各种模块的上报间隔（未配置时为0）
     */
    public Map<String, Long> reportInterval;

    public String dbNamePrefix;

    public String patchVersion;

    public SSLSocketFactory sSLSocketFactory;

    public String location;
    public String ip;

    /**
     * Returns 0 both when no map is set and when the module has no entry, so a caller cannot tell
     * an unset module from one configured with 0.
     */
    public long getReportInterval(String module) {
        if (reportInterval == null) {
            return 0;
        }
        Long interval = reportInterval.get(module);
        if (interval == null) {
            return 0;
        }
        return interval;
    }

    /**
     * An event is reported only if it is not blacklisted and its detailConfig value is not 0, so
     * any other value, negative ones included, counts as enabled. Example: with detailConfig
     * {"a"=0}, "a" is rejected, while "b" has no entry, falls back to 1 and is accepted unless it
     * is in the blacklist.
     */
    public boolean reportable(String eventType) {
        return !isBlacklist(eventType) && getDetailConfig(eventType) != 0;
    }

    private int getDetailConfig(String log) {
        if (detailConfig == null) {
            return 1;
        }
        Integer config = detailConfig.get(log);
        if (config == null) {
            return 1;
        }
        return config;
    }

    private boolean isBlacklist(String eventType) {
        return blacklist != null && blacklist.contains(eventType);
    }

    public static final long MIN_TIMER_INTERVAL = 60 * 1000;
    public static final int MIN_SUBMIT_COUNT = 500;

    /**
     * Values below the minimums are raised and larger ones are kept: a builder timerInterval of
     * 30000 becomes 60000, and a submitCount left at 0 becomes 500.
     */
    private LogOptions(Builder builder) {
        timerInterval = builder.timerInterval < MIN_TIMER_INTERVAL ? MIN_TIMER_INTERVAL : builder.timerInterval;
        submitCount = builder.submitCount < MIN_SUBMIT_COUNT ? MIN_SUBMIT_COUNT : builder.submitCount;
        blacklist = builder.blacklist;
        clientType = builder.clientType;
        isHC = builder.isHC;
        detailConfig = builder.detailConfig;
        reportInterval = builder.reportInterval;
        dbNamePrefix = builder.dbNamePrefix;
        patchVersion = builder.patchVersion;
        sSLSocketFactory = builder.sSLSocketFactory;
        location = builder.location;
        ip = builder.ip;
        launchTime = builder.launchTime;
    }

    public static final class Builder {
        public long timerInterval;
        public int submitCount;
        public Set<String> blacklist;
        public int clientType;
        public boolean isHC;
        public Map<String, Integer> detailConfig;
        public Map<String, Long> reportInterval;
        public String dbNamePrefix;
        public String patchVersion;
        public SSLSocketFactory sSLSocketFactory;
        public String location;
        public String ip;
        public long launchTime;

        /**
         * Creates the blacklist set and the reportInterval map so the adding setters can change
         * them directly. detailConfig stays null, so no event is turned off by detail config until
         * one is set.
         */
        public Builder() {
            blacklist = new HashSet<>();
            clientType = -1;
            reportInterval = new HashMap<>();
        }

        /**
         * Copies only the timer, count, blacklist, client type and the two maps, so prefix, patch
         * version, socket factory, location, ip and launch time start unset. The blacklist and
         * reportInterval references are shared, so calling blacklist() or reportInterval() on this
         * builder also changes opt.
         */
        public Builder(LogOptions opt) {
            timerInterval = opt.timerInterval;
            submitCount = opt.submitCount;
            blacklist = opt.blacklist;
            clientType = opt.clientType;
            isHC = opt.isHC;
            detailConfig = opt.detailConfig;
            reportInterval = opt.reportInterval;
        }

        public Builder timerInterval(long timerInterval) {
            this.timerInterval = timerInterval;
            return this;
        }

        public Builder dbNamePrefix(String dbNamePrefix) {
            this.dbNamePrefix = dbNamePrefix;
            return this;
        }

        public Builder submitCount(int submitCount) {
            this.submitCount = submitCount;
            return this;
        }

        public Builder blacklist(String[] blacklist) {
            for (String block : blacklist) {
                this.blacklist.add(block);
            }
            return this;
        }

        public Builder blacklist(String block) {
            blacklist.add(block);
            return this;
        }

        public Builder clientType(int clientType, boolean isHC) {
            this.clientType = clientType;
            this.isHC = isHC;
            return this;
        }

        /**
         * Replaces any earlier map rather than merging into it, and keeps the caller's map by
         * reference.
         */
        public Builder detailConfig(@NonNull Map<String, Integer> detailConfig) {
            this.detailConfig = detailConfig;
            return this;
        }

        /**
         * A repeated module overwrites its earlier interval.
         */
        public Builder reportInterval(String module, long interval) {
            reportInterval.put(module, interval);
            return this;
        }

        public Builder patchVersion(String patchVersion) {
            this.patchVersion = patchVersion;
            return this;
        }

        public Builder sSLSocketFactory(SSLSocketFactory sSLSocketFactory) {
            this.sSLSocketFactory = sSLSocketFactory;
            return this;
        }

        public Builder location(String location) {
            this.location = location;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder launchTime(long launchTime) {
            this.launchTime = launchTime;
            return this;
        }

        public LogOptions build() {
            return new LogOptions(this);
        }
    }
}
