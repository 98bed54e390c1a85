package com.videogo.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The emoji that comments and inputs carry as codes in brackets ("[smile]"): the table of codes
 * and the conversion of a text's codes into the emoji characters, drawn at a given size.
 */
public class Emoji {

    private static final Pattern CODE = Pattern.compile("\\[[a-z_]+\\]");
    private static final Map<String, String> TABLE = new LinkedHashMap<String, String>();

    static {
        TABLE.put("[smile]", "\uD83D\uDE04");
        TABLE.put("[grin]", "\uD83D\uDE01");
        TABLE.put("[joy]", "\uD83D\uDE02");
        TABLE.put("[wink]", "\uD83D\uDE09");
        TABLE.put("[blush]", "\uD83D\uDE0A");
        TABLE.put("[heart_eyes]", "\uD83D\uDE0D");
        TABLE.put("[kiss]", "\uD83D\uDE18");
        TABLE.put("[tongue]", "\uD83D\uDE1B");
        TABLE.put("[cool]", "\uD83D\uDE0E");
        TABLE.put("[thinking]", "\uD83E\uDD14");
        TABLE.put("[neutral]", "\uD83D\uDE10");
        TABLE.put("[sleepy]", "\uD83D\uDE34");
        TABLE.put("[cry]", "\uD83D\uDE22");
        TABLE.put("[sob]", "\uD83D\uDE2D");
        TABLE.put("[angry]", "\uD83D\uDE20");
        TABLE.put("[surprised]", "\uD83D\uDE2E");
        TABLE.put("[scream]", "\uD83D\uDE31");
        TABLE.put("[sweat]", "\uD83D\uDE13");
        TABLE.put("[thumbs_up]", "\uD83D\uDC4D");
        TABLE.put("[thumbs_down]", "\uD83D\uDC4E");
        TABLE.put("[clap]", "\uD83D\uDC4F");
        TABLE.put("[ok_hand]", "\uD83D\uDC4C");
        TABLE.put("[heart]", "\u2764\uFE0F");
        TABLE.put("[broken_heart]", "\uD83D\uDC94");
        TABLE.put("[rose]", "\uD83C\uDF39");
        TABLE.put("[sun]", "\u2600\uFE0F");
        TABLE.put("[moon]", "\uD83C\uDF19");
        TABLE.put("[star]", "\u2B50");
    }

    public final Context context;

    public Emoji(Context context) {
        this.context = context;
    }

    /** The codes, in the order the emoji panel shows them. */
    public static String[] codes() {
        return TABLE.keySet().toArray(new String[0]);
    }

    /** The character that a code stands for, or null for an unknown code. */
    public static String charOf(String code) {
        return TABLE.get(code);
    }

    /**
     * The text with each known code replaced by its emoji, drawn height pixels high (the width
     * follows the glyph). Unknown codes stay as they are.
     */
    public CharSequence convert(CharSequence text, int width, int height) {
        if (TextUtils.isEmpty(text)) {
            return text == null ? "" : text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = CODE.matcher(text);
        int last = 0;
        while (matcher.find()) {
            String emoji = TABLE.get(matcher.group());
            if (emoji == null) {
                continue;
            }
            builder.append(text, last, matcher.start());
            int start = builder.length();
            builder.append(emoji);
            if (height > 0) {
                builder.setSpan(new AbsoluteSizeSpan(height), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = matcher.end();
        }
        builder.append(text, last, text.length());
        return builder;
    }
}
