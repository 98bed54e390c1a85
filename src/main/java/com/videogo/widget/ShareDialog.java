/*
 * Builds a bottom sheet entirely in code: a white vertical layout holding a grid of text cells,
 * one per share target, with a cancel cell below. Tapping a target calls share, which passes the
 * target to the listener and then dismisses the sheet. Cancel only dismisses. The constructor ends
 * by calling onOrientationChanged, which sets the grid's column count from the current orientation
 * and places the window at the bottom at full width. That method can be called again after a
 * rotation to lay the grid out anew.
 */
package com.videogo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.videogo.R;

/**
 * A sheet at the bottom of the screen offering the given share targets; a tap hands the target to
 * the OnShareListener and closes the sheet. Four targets a row upright, all in one row sideways.
 */
public class ShareDialog extends Dialog {

    /**
     * Each target pairs a string resource for its label with a drawable resource for its icon.
     */
    public enum ShareItem {
        WECHAT_FRIEND(R.string.share_to_wechat_friend, R.drawable.share_item_wechat),
        WECHAT_TIMELINE(R.string.share_to_wechat_timeline, R.drawable.share_item_timeline),
        QQ(R.string.share_to_qq, R.drawable.share_item_qq),
        QZONE(R.string.share_to_qzone, R.drawable.share_item_qzone),
        SINA_WEIBO(R.string.share_to_sina_weibo, R.drawable.share_item_weibo),
        ALBUM(R.string.share_to_album, R.drawable.share_item_album);

        public final int textResId;
        public final int iconResId;

        ShareItem(int textResId, int iconResId) {
            this.textResId = textResId;
            this.iconResId = iconResId;
        }

        public int getTextResId() {
            return textResId;
        }

        public int getIconResId() {
            return iconResId;
        }
    }

    public interface OnShareListener {
        void onShare(DialogInterface dialog, ShareItem shareItem);
    }

    private final ShareItem[] items;
    private final GridLayout grid;
    /**
     * This can stay null; share then only dismisses the sheet.
     */
    private OnShareListener onShareListener;

    public ShareDialog(Context context, ShareItem[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A null array counts as no targets, so the loop and the column count below still work;
        // the grid is then empty and only the cancel cell shows.
        this.items = items == null ? new ShareItem[0] : items;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        grid = new GridLayout(context);
        // item is final so that each click handler keeps its own target.
        for (final ShareItem item : this.items) {
            TextView view = itemView(context, context.getString(item.textResId), Color.parseColor("#222222"));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(item);
                }
            });
            grid.addView(view);
        }
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView cancel = itemView(context, context.getString(R.string.share_dialog_cancel), Color.parseColor("#888888"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Runs last because it needs the grid built and the content view set.
        onOrientationChanged();
    }

    private static TextView itemView(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        // The 16dp padding is turned into pixels with the density, so density 2 gives 32 pixels on
        // each side; setTextSize(14) is in sp.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
    }

    /** Shares to item as a tap on it does: the listener hears it, the sheet closes. */
    public void share(ShareItem item) {
        // The listener receives the dialog itself as the DialogInterface. dismiss runs whether or
        // not a listener is set, including when share is called directly from code.
        if (onShareListener != null) {
            onShareListener.onShare(this, item);
        }
        dismiss();
    }

    /** Lays the targets out again for the screen's orientation and keeps the sheet at the bottom, full width. */
    public void onOrientationChanged() {
        boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Upright the grid uses at most four columns: six targets give four columns, so rows of
        // four and two. Sideways every target sits in one row. Math.max keeps the count at 1 when
        // there are no targets.
        grid.setColumnCount(Math.max(1, landscape ? items.length : Math.min(4, items.length)));
        Window window = getWindow();
        // The bottom gravity and full width are applied only when the dialog has a window.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }
}
