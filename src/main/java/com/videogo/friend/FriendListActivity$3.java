/*
 * Handles the title bar's add button. Each click goes through the user-action interceptor's click
 * hook, which reaches onAddClickInternal through a closure. That method logs a stat event and
 * opens a two-item menu. The first item opens FriendAddActivity and the second opens
 * SelectFriendActivity with the group-create extra set. Each pick logs its own event and dismisses
 * the menu.
 */
package com.videogo.friend;

import android.content.Intent;
import android.view.View;

import com.videogo.stat.HikStat;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FriendListActivity$3 implements View.OnClickListener {
    /**
     * Filled once by ajc$preClinit from the static initializer and shared by every instance.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public final FriendListActivity activity;

    static {
        ajc$preClinit();
    }

    public FriendListActivity$3(FriendListActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendListActivity.java", FriendListActivity$3.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendListActivity$3", "android.view.View",
                "v", "", "void"), 218);
    }

    /**
     * OnClickListener方法
     * @see View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The closure unpacks this array by position, so its order must not change.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new FriendListActivity$3$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Checked exceptions from the hook are rethrown unchanged, without wrapping.
            throw rethrow(thrown);
        }
    }

    public static final void onAddClickInternal(final FriendListActivity$3 listener, View v, JoinPoint joinPoint) {
        HikStat.onEvent(19677);
        // The order of this array fixes the positions tested below: 0 means add a friend, 1 means
        // create a group.
        String[] menuStrings = {listener.activity.getString(R.string.add_friend), listener.activity.getString(R.string.create_group)};
        SelectMenuDialog menuDialog = new SelectMenuDialog(listener.activity, menuStrings, new SelectMenuDialog.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuDialog selectMenuDialog, int position) {
                // Any other position starts nothing, but the menu is still dismissed.
                if (position == 0) {
                    HikStat.onEvent(19679);
                    Intent intent = new Intent(listener.activity, FriendAddActivity.class);
                    listener.activity.startActivity(intent);
                } else if (position == 1) {
                    HikStat.onEvent(19680);
                    // Opens the friend picker with the group-create extra set to true.
                    listener.activity.startActivity(new Intent(listener.activity, SelectFriendActivity.class).putExtra("com.videogo.EXTRA_GROUP_CREATE", true));
                }
                // Dismissal runs for every position, so the menu never stays open after a pick.
                selectMenuDialog.dismiss();
            }
        });
        menuDialog.show();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
