/*
 * Checks that ShareDialog shows its targets in the order given and that tapping one reports it and
 * closes the dialog. collect gathers every TextView under the dialog's window in layout order, so
 * the first two must be the "WeChat" and "QQ" labels. A tap on the QQ label must reach the
 * listener once, carrying QQ, and dismiss the dialog.
 */
package com.videogo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The share sheet that message, album and QR code screens open: a tap shares to that target. */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * Walks the tree depth-first in child order and adds each TextView, buttons included, without
     * looking inside it, so the list follows layout order.
     */
    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void tapOnATargetSharesToItAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The targets are given as WeChat friend first and QQ second, and the labels are expected
        // in that order.
        ShareDialog dialog = new ShareDialog(activity, new ShareDialog.ShareItem[]{
                ShareDialog.ShareItem.WECHAT_FRIEND, ShareDialog.ShareItem.QQ});
        final List<ShareDialog.ShareItem> shared = new ArrayList<>();
        dialog.setOnShareListener(new ShareDialog.OnShareListener() {
            @Override
            public void onShare(DialogInterface d, ShareDialog.ShareItem shareItem) {
                shared.add(shareItem);
            }
        });
        dialog.show();

        List<TextView> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        assertEquals("WeChat", views.get(0).getText().toString());
        assertEquals("QQ", views.get(1).getText().toString());
        // Taps the QQ label itself, so the label view has to carry the click.
        views.get(1).performClick();

        assertEquals(1, shared.size());
        assertEquals(ShareDialog.ShareItem.QQ, shared.get(0));
        // The dialog closes after a share, without the listener dismissing it.
        assertFalse(dialog.isShowing());
    }
}
