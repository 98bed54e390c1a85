/*
 * Both public entry points turn the request into a list of format names and a mode string, then
 * share one private resolver. A list wins when every name matches a BarcodeFormat; otherwise the
 * mode picks a preset set. Null is returned when neither gives a set.
 */
package com.videogo.scan.main;

import android.content.Intent;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/** Reads which barcode formats a scan request asks for, from an intent or a zxing link. */
public final class DecodeFormatManager {

    private static final Pattern COMMA_PATTERN = Pattern.compile(",");

    /**
     * The preset sets are unmodifiable, so callers that get them can't change them.
     */
    public static final Set<BarcodeFormat> PRODUCT_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
            BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED));
    static final Set<BarcodeFormat> INDUSTRIAL_FORMATS = Collections.unmodifiableSet(EnumSet.of(
            BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.ITF,
            BarcodeFormat.CODABAR));
    static final Set<BarcodeFormat> QR_CODE_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.QR_CODE));
    static final Set<BarcodeFormat> DATA_MATRIX_FORMATS = Collections.unmodifiableSet(EnumSet.of(BarcodeFormat.DATA_MATRIX));

    private DecodeFormatManager() {
    }

    public static Set<BarcodeFormat> parseDecodeFormats(Intent intent) {
        List<String> scanFormats = null;
        // A comma-separated extra such as "QR_CODE,EAN_13" becomes two names.
        String scanFormatsString = intent.getStringExtra("SCAN_FORMATS");
        if (scanFormatsString != null) {
            scanFormats = Arrays.asList(COMMA_PATTERN.split(scanFormatsString));
        }
        return parseDecodeFormats(scanFormats, intent.getStringExtra("SCAN_MODE"));
    }

    public static Set<BarcodeFormat> parseDecodeFormats(Uri inputUri) {
        List<String> formats = inputUri.getQueryParameters("SCAN_FORMATS");
        // A single SCAN_FORMATS parameter may hold a comma-separated list and is split; repeated
        // parameters give one name each.
        if (formats != null && formats.size() == 1 && formats.get(0) != null) {
            formats = Arrays.asList(COMMA_PATTERN.split(formats.get(0)));
        }
        return parseDecodeFormats(formats, inputUri.getQueryParameter("SCAN_MODE"));
    }

    private static Set<BarcodeFormat> parseDecodeFormats(Iterable<String> scanFormats, String decodeMode) {
        if (scanFormats != null) {
            Set<BarcodeFormat> formats = EnumSet.noneOf(BarcodeFormat.class);
            try {
                for (String format : scanFormats) {
                    // Names are trimmed, so "QR_CODE, EAN_13" works; one unknown or empty name
                    // makes valueOf throw and abandons the whole list.
                    formats.add(BarcodeFormat.valueOf(format.trim()));
                }
                return formats;
            } catch (IllegalArgumentException iae) {
                // unknown format: fall back to the mode
            }
        }
        if ("PRODUCT_MODE".equals(decodeMode)) {
            return PRODUCT_FORMATS;
        }
        if ("ONE_D_MODE".equals(decodeMode)) {
            // A new set joining product and industrial formats, since the preset sets can't be
            // changed.
            Set<BarcodeFormat> formats = EnumSet.copyOf(PRODUCT_FORMATS);
            formats.addAll(INDUSTRIAL_FORMATS);
            return formats;
        }
        if ("QR_CODE_MODE".equals(decodeMode)) {
            return QR_CODE_FORMATS;
        }
        if ("DATA_MATRIX_MODE".equals(decodeMode)) {
            return DATA_MATRIX_FORMATS;
        }
        // Null when no list was usable and the mode is absent or unknown.
        return null;
    }
}
