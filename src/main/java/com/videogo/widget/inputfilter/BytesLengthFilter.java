package com.videogo.widget.inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.nio.charset.StandardCharsets;

/**
 * Keeps text within a number of UTF-8 bytes (a Wi-Fi name holds 32 bytes, so fewer Chinese
 * characters fit than Latin ones). Input that would pass the limit is cut at the last whole
 * character that fits.
 */
public class BytesLengthFilter implements InputFilter {

    public final int maxBytes;

    public BytesLengthFilter(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    private static int bytes(CharSequence text) {
        return text.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = maxBytes - (bytes(dest) - bytes(dest.subSequence(dstart, dend)));
        CharSequence input = source.subSequence(start, end);
        if (bytes(input) <= keep) {
            return null;
        }
        if (keep <= 0) {
            return "";
        }
        int used = 0;
        int i = 0;
        while (i < input.length()) {
            int cp = Character.codePointAt(input, i);
            int size = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8).length;
            if (used + size > keep) {
                break;
            }
            used += size;
            i += Character.charCount(cp);
        }
        return input.subSequence(0, i);
    }
}
