package com.videogo.widget.inputfilter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * Drops the characters of typed or pasted text that match the given pattern (e.g. the characters
 * a name may not contain), and tells the user why with the given tip.
 */
public class IllegalWordFilter implements InputFilter {

    public final Context context;
    public final Pattern pattern;
    public final CharSequence tip;

    public IllegalWordFilter(Context context, String regex, CharSequence tip) {
        this.context = context;
        this.pattern = Pattern.compile(regex);
        this.tip = tip;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String kept = pattern.matcher(input).replaceAll("");
        if (kept.length() == input.length()) {
            // Nothing illegal: the input stays as it is.
            return null;
        }
        if (tip != null && tip.length() > 0) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
        return kept;
    }
}
