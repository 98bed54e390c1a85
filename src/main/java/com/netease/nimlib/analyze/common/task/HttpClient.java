/*
 * Minimal POST client for the analysis. Both send forms encode the parameters as UTF-8 form pairs.
 * One posts a JSON body with the pairs in the query string, and the other posts the pairs as the
 * form body. Failures inside post are returned as an HttpResponse with code 0 and the exception
 * instead of being thrown.
 */
package com.netease.nimlib.analyze.common.task;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Posts the analysis' requests: a JSON body (parameters in the address) or a form of the parameters. */
final class HttpClient {
    /**
     * Used as both the connect and the read timeout, so each phase gives up after about ten
     * seconds.
     */
    private static final int TIMEOUT_MS = 10000;

    static HttpResponse send(String url, Map<String, String> params, String body) {
        String query = encode(params);
        // Joins the query with & when the address already has one, otherwise with ?. For example,
        // r?a=1 with b=2 becomes r?a=1&b=2. An empty query leaves the address unchanged.
        String address = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        // A null body is posted as an empty one.
        return post(address, body == null ? "" : body, "application/json; charset=utf-8");
    }

    static HttpResponse send(String url, Map<String, String> params) {
        return post(url, encode(params), "application/x-www-form-urlencoded; charset=utf-8");
    }

    private static String encode(Map<String, String> params) {
        StringBuilder out = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                try {
                    if (out.length() > 0) {
                        out.append('&');
                    }
                    // Keys and values are URL-encoded, and a null value becomes empty, so an entry
                    // k with value null gives k=.
                    out.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    // UTF-8 is always supported by the platform, so this branch is not expected to
                    // run.
                    throw new IllegalStateException(e);
                }
            }
        }
        return out.toString();
    }

    private static HttpResponse post(String url, String body, String contentType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            // Output has to be enabled before getOutputStream, or the body cannot be written.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            // For codes of 400 and above the body is on the error stream, and getInputStream would
            // throw.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            // getErrorStream can return null when the server sent no body, and the text then stays
            // empty.
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = stream.read(buffer)) != -1) {
                        text.write(buffer, 0, read);
                    }
                }
            }
            // The whole response is buffered and decoded as UTF-8, whatever charset the response
            // declares.
            return new HttpResponse(url, code, text.toString("UTF-8"), null);
        } catch (Exception e) {
            // Any exception, from a malformed address to a timeout, gives code 0 and a null body.
            return new HttpResponse(url, 0, null, e);
        } finally {
            if (connection != null) {
                // Runs on both the success and the failure path, releasing the connection.
                connection.disconnect();
            }
        }
    }
}
