/*
 * Prepares the intent for the React Native group-settings page. The target group and every group
 * in the list are converted to RnGroup and serialized to JSON. A visible-resource count summed
 * over the listed groups is sent as allDeviceNum. Counts come from the local DeviceRepository
 * cache of camera and AI resources, skipping entries whose conceal flag is 1. The start methods
 * choose the entry page, add a groupType, and start the activity, printing and swallowing any
 * exception.
 */
package com.videogo.reactnative.navigator;

import android.content.Context;
import android.content.Intent;

import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraResourceInfo;
import com.videogo.reactnative.RnGroup;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RNGroupNavigator {

    /**
     * 统计分组内未隐藏的摄像头和 AI 资源数
     */
    public static int getVisibleResourceCount(int groupId) {
        // Example: camera conceal flags [0, 1, 0] and AI flags [1, 0] give 2 + 1 = 3. If an
        // exception is thrown, for instance a null list in a for-each, the partial count reached
        // so far is returned.
        int count = 0;
        try {
            List<CameraResourceInfo> cameraResourceInfos = DeviceRepository.getCameraResources(groupId).local();
            List<AiResourceInfo> aiResourceInfos = DeviceRepository.getAiResources(groupId).local();
            for (CameraResourceInfo cameraResourceInfo : cameraResourceInfos) {
                if (cameraResourceInfo.getConceal() == 1) continue;
                count++;
            }
            for (AiResourceInfo aiResourceInfo : aiResourceInfos) {
                if (aiResourceInfo.getConceal() == 1) continue;
                count++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    @NotNull
    public static Intent getRnGroupIntent(Context myCtx, String entry, CameraGroup groupInfo1, List<CameraGroup> allGroupInfos1) {
        RnGroup rnGroup = new RnGroup();
        rnGroup.toRnGroup(groupInfo1);
        int allDeviceNum = 0;
        ArrayList<String> allGroupInfos = new ArrayList<>();
        for (CameraGroup groupInfo : allGroupInfos1) {
            RnGroup rnGroupInfo = new RnGroup();
            rnGroupInfo.toRnGroup(groupInfo);
            allGroupInfos.add(JsonUtils.toJson(rnGroupInfo));
            // Each listed group costs two local cache reads, one for camera resources and one for
            // AI resources.
            allDeviceNum += getVisibleResourceCount(groupInfo.getId());
        }
        Intent intent = new Intent(myCtx, EZReactBizActivity.class);
        intent.putExtra("biz", "YXModuleGroupSetting");
        intent.putExtra("entry", entry);
        intent.putExtra("allDeviceNum", allDeviceNum);
        intent.putExtra("groupInfo", JsonUtils.toJson(rnGroup));
        // The JSON strings keep the same order as the input list.
        intent.putStringArrayListExtra("allGroupInfos", allGroupInfos);
        return intent;
    }

    public static void startRnAddGroupPage(Context myCtx, CameraGroup groupInfo1, List<CameraGroup> allGroupInfos1) {
        try {
            // Uses the default entry "groupSetting" through the three-argument overload.
            Intent intent = getRnGroupIntent(myCtx, groupInfo1, allGroupInfos1);
            // The value "creatGroup" is sent spelled exactly as written.
            intent.putExtra("groupType", "creatGroup");
            myCtx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void startRnEditGroupPage(Context myCtx, CameraGroup groupInfo1, List<CameraGroup> allGroupInfos1) {
        try {
            Intent intent = getRnGroupIntent(myCtx, groupInfo1, allGroupInfos1);
            intent.putExtra("groupType", "editGroup");
            myCtx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startRnHomeEditGroupPage(Context myCtx, CameraGroup groupInfo1, List<CameraGroup> allGroupInfos1) {
        try {
            // The same group page is opened at entry "HomeGroupSetting" instead of the default.
            Intent intent = getRnGroupIntent(myCtx,"HomeGroupSetting", groupInfo1, allGroupInfos1);
            intent.putExtra("groupType", "editGroup");
            myCtx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent getRnGroupIntent(Context myCtx,  CameraGroup groupInfo1, List<CameraGroup> allGroupInfos1) {
        return getRnGroupIntent(myCtx, "groupSetting",groupInfo1,allGroupInfos1);
    }
}
