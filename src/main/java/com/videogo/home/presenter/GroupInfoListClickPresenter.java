package com.videogo.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.event.GroupSelectEvent;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.vewModel.GroupInfoListItemVM;
import com.videogo.reactnative.navigator.RNGroupNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * The clicks of the group list page: a group tile shows that group on the home page, its more
 * button edits it, the add tile adds a group, and close leaves the page.
 */
public class GroupInfoListClickPresenter {

    /** Shows the group on the home page and closes the list. */
    public void onGroupInfoClick(View view, GroupInfoListItemVM groupInfo) {
        if (groupInfo == null || groupInfo.cameraGroup == null) {
            return;
        }
        CameraGroupHelper.INSTANCE.setCurrentGroupId(groupInfo.cameraGroup.getId());
        EventBus.getDefault().post(new GroupSelectEvent(HomePageUtils.getCurrentIndex()));
        finish(view);
    }

    /** The group's page in the group editor. */
    public void onEditGroupClick(View view, GroupInfoListItemVM groupInfo) {
        if (groupInfo == null || groupInfo.cameraGroup == null) {
            return;
        }
        RNGroupNavigator.startRnHomeEditGroupPage(view.getContext(), groupInfo.cameraGroup,
                CameraGroupHelper.INSTANCE.getAllCameraGroup());
    }

    public void onAddGroupClick(View view) {
        RNGroupNavigator.startRnAddGroupPage(view.getContext(), null, CameraGroupHelper.INSTANCE.getAllCameraGroup());
    }

    public void onCloseGroupListPageClick(View view) {
        finish(view);
    }

    private static void finish(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                ((Activity) context).finish();
                return;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
    }
}
