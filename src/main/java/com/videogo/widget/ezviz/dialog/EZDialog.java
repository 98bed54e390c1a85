/*
 * Re-exposes the base dialog and its builder under this package. Each builder setter is overridden
 * only to return this subclass's Builder, so a chain of calls keeps this type all the way to
 * create or show. create and show are overridden to build this subclass, handing the configured
 * builder to the base constructor.
 */
package com.videogo.widget.ezviz.dialog;

import android.content.Context;
import android.content.DialogInterface.OnClickListener;
import android.view.View;

import androidx.annotation.StringRes;

/**
 * The app's common dialog under its older package: the same dialog as
 * {@link com.videogo.widget.oblatix.dialog.EZDialog}, whose Builder hands back this type.
 */
public class EZDialog extends com.videogo.widget.oblatix.dialog.EZDialog {

    /**
     * The builder carries all settings; this constructor passes it straight to the base dialog.
     */
    public EZDialog(Builder builder) {
        super(builder);
    }

    public static class Builder extends com.videogo.widget.oblatix.dialog.EZDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        public Builder(Context context, int theme) {
            super(context, theme);
        }

        /**
         * Each override delegates to the base setter, then returns this subclass's Builder, so the
         * next chained call still resolves to these overrides.
         */
        @Override
        public Builder setTitle(@StringRes int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public Builder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setMessage(@StringRes int messageId) {
            super.setMessage(messageId);
            return this;
        }

        @Override
        public Builder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setView(View view) {
            super.setView(view);
            return this;
        }

        @Override
        public Builder setPositiveButton(@StringRes int textId, final OnClickListener listener) {
            super.setPositiveButton(textId, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(@StringRes int textId, final OnClickListener listener) {
            super.setNegativeButton(textId, listener);
            return this;
        }

        @Override
        public EZDialog create() {
            // Builds a fresh dialog on each call; the same builder can make several dialogs.
            return new EZDialog(this);
        }

        @Override
        public EZDialog show() {
            // Builds through create so both paths give this subclass; the dialog is shown before
            // it is returned.
            EZDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
