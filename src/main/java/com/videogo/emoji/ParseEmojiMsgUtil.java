/*
 * Searches the text for tags; each tag's hex part is split on "-", each piece is parsed as a code
 * point, and an EmojiSpan covering the whole tag draws the result. For example "[e]2764-fe0f[/e]"
 * becomes U+2764 followed by U+FE0F. Since only spans are added, the text's length and indices
 * stay as in the input.
 */
package com.videogo.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws the expression tags that {@link EmojiParser} writes ("[e]1f604[/e]") as their emoji. The
 * text itself keeps the tags (toString() still holds them); each tag is drawn as its emoji.
 */
public class ParseEmojiMsgUtil {

    /**
     * Only lowercase hex matches, which is what Integer.toHexString writes in EmojiParser.
     */
    private static final Pattern TAG = Pattern.compile("\\[e\\]([0-9a-f]+(?:-[0-9a-f]+)*)\\[/e\\]");

    private ParseEmojiMsgUtil() {
    }

    public static CharSequence getExpressionString(Context context, String text) {
        if (text == null) {
            // Null input gives an empty plain string, not a Spannable.
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = TAG.matcher(text);
        while (matcher.find()) {
            StringBuilder emoji = new StringBuilder();
            try {
                for (String hex : matcher.group(1).split("-")) {
                    // A number too big for an int (NumberFormatException) or outside the code
                    // point range makes this throw; that tag then gets no span and shows as raw
                    // text.
                    emoji.appendCodePoint(Integer.parseInt(hex, 16));
                }
            } catch (IllegalArgumentException e) {
                continue;
            }
            spannable.setSpan(new EmojiSpan(emoji.toString()), matcher.start(), matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Draws one emoji in place of the tag's characters. */
    private static final class EmojiSpan extends ReplacementSpan {
        private final String emoji;

        EmojiSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // The width is that of the emoji in the line's paint, however long the tag is; fm is
            // left untouched, so the line height follows the paint.
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Drawn on the line's baseline y, starting at x.
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
