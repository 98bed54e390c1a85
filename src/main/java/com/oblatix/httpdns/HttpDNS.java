package com.oblatix.httpdns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's host name cache: addresses looked up once are kept for ten minutes, so that requests
 * do not wait on DNS each time. The cache is cleared when the app keeps crashing at start (a bad
 * address may be why). The user and the log address tag what it reports.
 */
public final class HttpDNS {
    private static final long TTL_MS = 10 * 60 * 1000;

    private static final Map<String, Entry> CACHE = new ConcurrentHashMap<>();
    private static volatile String userId;
    private static volatile String dclogUrl;

    private static final class Entry {
        final List<InetAddress> addresses;
        final long expires;

        Entry(List<InetAddress> addresses, long expires) {
            this.addresses = addresses;
            this.expires = expires;
        }
    }

    private HttpDNS() {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static void setDclogUrl(String url) {
        dclogUrl = url;
    }

    public static String getDclogUrl() {
        return dclogUrl;
    }

    /** The host's addresses, from the cache while they are fresh. */
    public static List<InetAddress> lookup(String host) throws UnknownHostException {
        Entry entry = CACHE.get(host);
        long now = System.currentTimeMillis();
        if (entry != null && entry.expires > now) {
            return entry.addresses;
        }
        List<InetAddress> addresses = Arrays.asList(InetAddress.getAllByName(host));
        CACHE.put(host, new Entry(addresses, now + TTL_MS));
        return addresses;
    }

    public static void clearCache() {
        CACHE.clear();
    }
}
