/*
 * Subclasses the base time dialog, passing timeType through, so that its listener receives this
 * subclass. A private Relay forwards the base callbacks with the stored dialog to the caller's
 * OnTimeSelectListener.
 */
package com.videogo.reactnative.view.selector;

import android.content.Context;

/**
 * 时间选择（时、分，按 timeType 可含秒），选中结果回调本对话框
 */
public class SelectTimeDialog extends com.videogo.ysmp.widget.selector.SelectTimeDialog {

    public SelectTimeDialog(Context context, String title, String subTitle, int timeType, String[] selected, OnTimeSelectListener listener) {
        // The relay is built before this exists, so its dialog field is set right after super
        // returns; a callback fired during the super constructor would pass null.
        super(context, title, subTitle, timeType, selected, new Relay(listener));
        ((Relay) this.listener).dialog = this;
    }

    public interface OnTimeSelectListener {
        void onCanceled();

        void onSelect(SelectTimeDialog dialog, String[] values);
    }

    private static class Relay implements com.videogo.ysmp.widget.selector.SelectTimeDialog.OnTimeSelectListener {
        private final OnTimeSelectListener target;
        private SelectTimeDialog dialog;

        Relay(OnTimeSelectListener target) {
            this.target = target;
        }

        @Override
        public void onSelect(com.videogo.ysmp.widget.selector.SelectTimeDialog d, String[] selectedArr) {
            target.onSelect(dialog, selectedArr);
        }

        @Override
        public void onCanceled() {
            target.onCanceled();
        }
    }
}
