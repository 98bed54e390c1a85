/*
 * Butter Knife binding for one friend list row. The constructor looks up the check box, name,
 * avatar, status and arrow views by id under the row view and stores them on the holder, and
 * unbind clears them again. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, and the quoted field description goes into that error.
 */
package com.videogo.friend;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectFriendActivity$FriendViewHolder_ViewBinding implements Unbinder {
    public SelectFriendActivity.FriendViewHolder target;

    @UiThread
    public SelectFriendActivity$FriendViewHolder_ViewBinding(SelectFriendActivity.FriendViewHolder holder, View view) {
        this.target = holder;
        holder.check = Utils.findRequiredViewAsType(view, R.id.check, "field 'check'", CheckBox.class);
        holder.name = Utils.findRequiredViewAsType(view, R.id.friend_name, "field 'name'", TextView.class);
        holder.avatar = Utils.findRequiredViewAsType(view, R.id.friend_avatar, "field 'avatar'", ImageView.class);
        holder.status = Utils.findRequiredViewAsType(view, R.id.status, "field 'status'", TextView.class);
        holder.arrow = Utils.findRequiredViewAsType(view, R.id.arrow_next, "field 'arrow'", ImageView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        SelectFriendActivity.FriendViewHolder holder = this.target;
        // A second unbind fails here, since the first call already cleared target.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this the binding and the holder no longer hold references to the row's views.
        this.target = null;
        holder.check = null;
        holder.name = null;
        holder.avatar = null;
        holder.status = null;
        holder.arrow = null;
    }
}
