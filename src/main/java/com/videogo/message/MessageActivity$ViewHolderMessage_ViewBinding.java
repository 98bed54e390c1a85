/*
 * Binds and unbinds the child views of one MessageActivity.ViewHolderMessage. The constructor
 * looks up the icon, title, content, unread-count and notice views by id under the given root and
 * stores them in the holder. unbind clears those fields and the held target.
 * Utils.findRequiredViewAsType fails if a view is missing or has the wrong type, and its message
 * names the field.
 */
package com.videogo.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageActivity$ViewHolderMessage_ViewBinding implements Unbinder {
    @UiThread
    public MessageActivity$ViewHolderMessage_ViewBinding(MessageActivity.ViewHolderMessage target, View view) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(view, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(view, R.id.title, "field 'title'", TextView.class);
        target.content = Utils.findRequiredViewAsType(view, R.id.content, "field 'content'", TextView.class);
        target.unread = Utils.findRequiredViewAsType(view, R.id.unread_number, "field 'unread'", TextView.class);
        // notice is kept as a plain View, so only its presence is required, not its type.
        target.notice = Utils.findRequiredView(view, R.id.notice, "field 'notice'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity.ViewHolderMessage target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // exactly once.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.icon = null;
            target.title = null;
            target.content = null;
            target.unread = null;
            target.notice = null;
        }
    }

    public MessageActivity.ViewHolderMessage target;
}
