/*
 * Lays out a single GridView of seven columns inside a vertical LinearLayout. The adapter and the
 * click listener both index Emoji.codes() by grid position, so cell i is always the table's i-th
 * code, in table order. A tap writes the code text, such as "[smile]", into the attached field
 * rather than the emoji character; Emoji.convert later draws it as the emoji. Taps do nothing
 * until setEditText has been called.
 */
package com.videogo.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The emoji panel under an input field (shown in place of the soft keyboard): a grid of the emoji
 * of Emoji's table; a tap puts the emoji's code into the field at the cursor.
 */
public class EmojiListLayout extends LinearLayout {

    /**
     * The table holds 28 codes, so seven columns give four full rows.
     */
    private static final int COLUMNS = 7;

    /**
     * Stays null until setEditText; insert returns early while it is null.
     */
    private EditText editText;
    private final GridView grid;

    public EmojiListLayout(Context context) {
        this(context, null);
    }

    public EmojiListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new EmojiAdapter());
        grid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                insert(Emoji.codes()[position]);
            }
        });
        // The grid fills the panel, so the height set through setLayoutHeight is the grid's height
        // too.
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The field that the emoji go into. */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    /** The panel takes the keyboard's height. */
    public void setLayoutHeight(int height) {
        // Until the panel has layout params (for example before it is added to a parent) the call
        // does nothing, and the height is not kept for later.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    void insert(String code) {
        if (editText == null) {
            return;
        }
        Editable text = editText.getText();
        // A field with no cursor reports -1; clamping to 0 puts the code at the start of the text.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // A selection made backwards has start greater than end, so the bounds are ordered first:
        // a selection from 5 to 2 becomes replace(2, 5, "[smile]"), which replaces the selected
        // text.
        text.replace(Math.min(start, end), Math.max(start, end), code);
    }

    private class EmojiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Each call to Emoji.codes() builds a fresh array from the table.
            return Emoji.codes().length;
        }

        @Override
        public Object getItem(int position) {
            return Emoji.codes()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled TextView keeps its old settings, so gravity, size and text are set again
            // on every call.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            view.setText(Emoji.charOf(Emoji.codes()[position]));
            // Screen readers announce the code text, such as "[smile]", not the emoji.
            view.setContentDescription(Emoji.codes()[position]);
            return view;
        }
    }
}
