package com.netease.nimlib.config;

/**
 * Where uploaded files are downloaded from: a template with {bucket} and {object}, or else the
 * default host followed by bucket and object.
 */
public class NosConfig {
    private static String urlTemplate;
    private static String defaultHost = "nos.localhost";

    public static String getUrlTemplate() {
        return urlTemplate;
    }

    public static void setUrlTemplate(String template) {
        urlTemplate = template;
    }

    public static String getDefaultHost() {
        return defaultHost;
    }

    public static void setDefaultHost(String host) {
        defaultHost = host;
    }
}
