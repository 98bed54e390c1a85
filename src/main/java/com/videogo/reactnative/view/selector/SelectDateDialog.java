/*
 * Subclasses the base date dialog so that its listener receives this subclass. A private Relay
 * takes the base callbacks and forwards them, with the stored dialog, to the caller's
 * OnDateSelectListener.
 */
package com.videogo.reactnative.view.selector;

import android.content.Context;

/**
 * 日期选择（年、月、日），选中结果回调本对话框
 */
public class SelectDateDialog extends com.videogo.ysmp.widget.selector.SelectDateDialog {

    public SelectDateDialog(Context context, String title, String subTitle, String[] selected, OnDateSelectListener listener) {
        // The relay is built before this exists, so its dialog field is set right after super
        // returns; a callback fired during the super constructor would pass null.
        super(context, title, subTitle, selected, new Relay(listener));
        ((Relay) this.listener).dialog = this;
    }

    public interface OnDateSelectListener {
        void onCanceled();

        void onSelect(SelectDateDialog dialog, String[] values);
    }

    private static class Relay implements com.videogo.ysmp.widget.selector.SelectDateDialog.OnDateSelectListener {
        private final OnDateSelectListener target;
        private SelectDateDialog dialog;

        Relay(OnDateSelectListener target) {
            this.target = target;
        }

        @Override
        public void onSelect(com.videogo.ysmp.widget.selector.SelectDateDialog d, String[] selectedArr) {
            target.onSelect(dialog, selectedArr);
        }

        @Override
        public void onCanceled() {
            target.onCanceled();
        }
    }
}
