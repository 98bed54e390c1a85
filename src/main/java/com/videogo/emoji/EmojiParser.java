package com.videogo.emoji;

import android.content.Context;

/**
 * Finds the emoji characters in a text and marks each one as an expression tag,
 * "[e]" + its code points in hex (joined by "-") + "[/e]", so that inputs that take no emoji can
 * tell them apart from plain text ({@link ParseEmojiMsgUtil} draws the tags back as emoji).
 */
public class EmojiParser {

    public static final String TAG_START = "[e]";
    public static final String TAG_END = "[/e]";

    private static volatile EmojiParser sInstance;

    private EmojiParser() {
    }

    public static EmojiParser getInstance(Context context) {
        if (sInstance == null) {
            synchronized (EmojiParser.class) {
                if (sInstance == null) {
                    sInstance = new EmojiParser();
                }
            }
        }
        return sInstance;
    }

    /** The text with each emoji (with its variation selector or joiners) as one expression tag. */
    public String parseEmoji(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            if (!isEmoji(cp)) {
                out.appendCodePoint(cp);
                i += Character.charCount(cp);
                continue;
            }
            out.append(TAG_START).append(Integer.toHexString(cp));
            i += Character.charCount(cp);
            while (i < text.length()) {
                int next = text.codePointAt(i);
                if (next == 0xFE0F || next == 0x200D || (next == 0x20E3)) {
                    out.append('-').append(Integer.toHexString(next));
                    i += Character.charCount(next);
                    if (next == 0x200D && i < text.length()) {
                        int joined = text.codePointAt(i);
                        out.append('-').append(Integer.toHexString(joined));
                        i += Character.charCount(joined);
                    }
                } else {
                    break;
                }
            }
            out.append(TAG_END);
        }
        return out.toString();
    }

    static boolean isEmoji(int cp) {
        if (cp >= 0x1F000 && cp <= 0x1FAFF) {
            return true;
        }
        return (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF && Character.getType(cp) == Character.OTHER_SYMBOL);
    }
}
