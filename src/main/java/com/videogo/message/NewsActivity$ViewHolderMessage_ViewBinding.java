/*
 * Binds the message-summary holder's icon, title, content, unread counter and notice views to a
 * row and releases them on unbind. Every field here is required, so a row missing any of these ids
 * makes the constructor throw. refreshMessage relies on all five being set.
 */
package com.videogo.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsActivity$ViewHolderMessage_ViewBinding implements Unbinder {
    public NewsActivity.ViewHolderMessage target;

    @UiThread
    public NewsActivity$ViewHolderMessage_ViewBinding(NewsActivity.ViewHolderMessage target, View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.unread = Utils.findRequiredViewAsType(source, R.id.unread_number, "field 'unread'", TextView.class);
        // notice is bound as a plain View with no type cast, because refreshMessage only toggles
        // its visibility.
        target.notice = Utils.findRequiredView(source, R.id.notice, "field 'notice'");
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        NewsActivity.ViewHolderMessage target = this.target;
        // Guards against double unbinding: target is cleared on the first call, so a second call
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.icon = null;
        target.title = null;
        target.content = null;
        target.unread = null;
        target.notice = null;
    }
}
