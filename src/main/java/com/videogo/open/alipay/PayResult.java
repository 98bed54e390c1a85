/*
 * Splits the raw answer on ";" and keeps the braced value of the part that starts with
 * resultStatus. Empty input leaves the status null.
 */
package com.videogo.open.alipay;

import android.text.TextUtils;

/**
 * Alipay's payment answer, "resultStatus={...};memo={...};result={...}": its status.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                resultStatus = valueOf(part, "resultStatus");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // For example, "resultStatus={42}" has a prefix of 14 characters and '}' at 16, which
        // gives "42". A part without braces gives "".
        int end = part.lastIndexOf('}');
        return part.startsWith(prefix) && end >= prefix.length() ? part.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
