/*
 * Sends form-encoded HTTP POST requests and reads their response bodies as strings. post builds
 * the body with getRequestData, writes it over a connection opened through
 * PrivacyMethod.openConnection, and passes the response stream to dealResponseResult only on
 * status 200. Errors are printed and swallowed rather than thrown. Callers therefore get null for
 * a malformed URL, an IOException or a non-200 status, and must treat null as failure.
 */
package com.oblatix.opensdk.oauth;

import android.util.Log;

import com.videogo.privacy.PrivacyMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class EZOpenSDKNetUtils {

    public static final String TAG = "EZOpenSDKNetUtils";

    /**
     * Joins entries as key=value pairs separated by '&', in the map's iteration order. Only values
     * are URL-encoded with the given charset; keys go in as written. Entries with null values are
     * dropped, so {clientId=a b, state=null} gives clientId=a+b.
     */
    public static StringBuffer getRequestData(Map<String, String> params, String encoding) {
        StringBuffer sb = new StringBuffer();
        try {
            // 通过map的entrySet()方法返回一个set后再遍历
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                sb.append(entry.getKey()).append("=").append(URLEncoder.encode(entry.getValue(), encoding)).append("&");
            }
            // Removes the trailing '&'. When nothing was appended this throws, the catch prints
            // the exception, and an empty buffer is returned.
            sb.deleteCharAt(sb.length() - 1);
            Log.d(TAG, "getRequestData : " + params.keySet());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * Drains the stream in 1 KB reads until read returns -1, then decodes the collected bytes with
     * the platform default charset. An IOException mid-read keeps the bytes already read. The
     * stream is not closed here; post closes it.
     */
    public static String dealResponseResult(InputStream inputStream) {
        String resultData = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        resultData = new String(byteArrayOutputStream.toByteArray());
        Log.d(TAG, "HttpURLConnection.dealResponseResult length = " + resultData.length());
        return resultData;
    }

    public static String post(String postUrl, Map<String, String> postParam) {

        String result = null;
        if (postUrl != null) {
            Log.d(TAG, "postUrl = " + postUrl);
        }
        HttpURLConnection httpURLConnection = null;
        StringBuffer params = getRequestData(postParam, "utf-8");
        // Values are percent-encoded ASCII, so with ASCII keys this array's length is the exact
        // Content-Length declared below.
        byte[] data = params.toString().getBytes();

        try {
            URL url = new URL(postUrl);
            httpURLConnection = (HttpURLConnection) PrivacyMethod.openConnection(url);
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setUseCaches(false);
            //设置请求体的类型是文本类型
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            //设置请求体的长度
            httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
            OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(data);
            outputStream.close();

            int responseCode = httpURLConnection.getResponseCode();
            Log.d(TAG, "HttpURLConnection.response = " + responseCode);

            // Any other status leaves result null, and no body is read.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                Log.d(TAG, "HttpURLConnection.HTTP_OK");
                InputStream inputStream = httpURLConnection.getInputStream();
                result = dealResponseResult(inputStream);
                inputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return result;
    }
}
