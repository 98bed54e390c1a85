/*
 * Vertical list whose rows are TextViews that setUpData rebuilds from scratch on each call.
 */
package com.videogo.update;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The new version's change log: one numbered line per entry. */
public class VersionFeatureView extends LinearLayout {

    public VersionFeatureView(Context context) {
        this(context, null);
    }

    public VersionFeatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Replaces the lines shown with logs, numbered from 1; empty entries are left out. */
    public void setUpData(String[] logs) {
        removeAllViews();
        if (logs == null) {
            return;
        }
        // Counts only kept entries, so numbers stay consecutive: {"a", " ", "b"} shows "1. a" and
        // "2. b".
        int number = 0;
        for (String log : logs) {
            if (log == null || log.trim().isEmpty()) {
                continue;
            }
            TextView line = new TextView(getContext());
            line.setText(++number + ". " + log.trim());
            line.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            line.setTextColor(0xFF666666);
            // Padding is in pixels, not dp, so it does not scale with screen density.
            line.setPadding(0, 4, 0, 4);
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
