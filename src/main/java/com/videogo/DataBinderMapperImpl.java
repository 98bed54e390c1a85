/*
 * Supplies the app-level data binding mapper: it lists the module mappers to merge in and answers
 * the runtime's own lookups from three static tables. Binding-resource ids become property names
 * through InnerBrLookup. Layout names become ids through InnerLayoutIdLookup. View layout ids are
 * checked against viewTagIds before a binding would be made. While the layout map and the tag-id
 * array stay empty, getLayoutId yields 0 and both getDataBinder overloads return null, so
 * convertBrIdToString is the lookup that returns real values. The tables are static, so every
 * instance shares them.
 */
package com.videogo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no per-instance state; each answer comes from the static tables below or from fresh mapper
 * objects.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a positive value when that layout has a binding; SparseIntArray.get
     * returns 0 for absent keys, which getDataBinder treats the same as no binding. It starts with
     * capacity 0 and no entries.
     */
    public static final SparseIntArray viewTagIds = new SparseIntArray(0);

    public static class InnerLayoutIdLookup {
        /**
         * Layout-name to layout-id table read by getLayoutId; with no entries, every lookup misses
         * and falls through to 0.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }

    public static class InnerBrLookup {
        /**
         * Index-to-name table for binding resource ids, filled once in the static block below with
         * keys 0 through 156; the capacity of 158 fits all 157 entries without growth.
         */
        public static final SparseArray<String> sKeys = new SparseArray<>(158);

        static {
            // Keys run consecutively from 0, so id n maps to the name put n steps after this one;
            // for example 2 gives item and 156 gives desc.
            sKeys.put(0, "_all");
            sKeys.put(1, "fragmet");
            sKeys.put(2, "item");
            sKeys.put(3, "switchTint");
            sKeys.put(4, "statusInfo");
            sKeys.put(5, "isShowList");
            sKeys.put(6, "isShowDeviceEmpty");
            sKeys.put(7, "textMore");
            sKeys.put(8, "isCurrentGroup");
            sKeys.put(9, "deviceListCameraCardVMList");
            sKeys.put(10, "warningVisibility");
            sKeys.put(11, "watchOverServiceStatusIcn");
            sKeys.put(12, "nvrCamNum");
            sKeys.put(13, "isShowHistory");
            sKeys.put(14, "isShowGroupEmpty");
            sKeys.put(15, "videoCloudStatusDesc");
            sKeys.put(16, "cardConfigDataReady");
            sKeys.put(17, "nvrResourceCount");
            sKeys.put(18, "nvrResourceInfo");
            sKeys.put(19, "height");
            sKeys.put(20, "isShowEmpty");
            sKeys.put(21, "cameraStatus");
            sKeys.put(22, "friendInviteDesc");
            sKeys.put(23, "nvrResourceGatherVM");
            sKeys.put(24, "inputGroupContent");
            sKeys.put(25, "smartDevice");
            sKeys.put(26, "showFriendInvite");
            sKeys.put(27, "showAd");
            sKeys.put(28, "loading");
            sKeys.put(29, "aiGatherInfo");
            sKeys.put(30, "videoCloudStatus");
            sKeys.put(31, "watchOverServiceWm");
            sKeys.put(32, "groupName");
            sKeys.put(33, "cameraPictureAbnormalInfo");
            sKeys.put(34, "nvrGatherInfo");
            sKeys.put(35, "cameraCloudStatus");
            sKeys.put(36, "searchGroupVm");
            sKeys.put(37, "showMiddle");
            sKeys.put(38, "cloudVideoInfo");
            sKeys.put(39, "actionStateDrag");
            sKeys.put(40, "cardStatusColor");
            sKeys.put(41, "status");
            sKeys.put(42, "singleFunc");
            sKeys.put(43, "showNetError");
            sKeys.put(44, "showDeviceUseInfo");
            sKeys.put(45, "showLoading");
            sKeys.put(46, "showIconBg");
            sKeys.put(47, "isShowCloseBtn");
            sKeys.put(48, "searchResourceType");
            sKeys.put(49, "isShowError");
            sKeys.put(50, "groupInfo");
            sKeys.put(51, "clickViewMoreVm");
            sKeys.put(52, "camera");
            sKeys.put(53, "cameraNumDesc");
            sKeys.put(54, "cameraVMNum");
            sKeys.put(55, "showMsgFollow");
            sKeys.put(56, "isShowMoreOperationRed");
            sKeys.put(57, "cameraWatchOverServiceInfo");
            sKeys.put(58, "fisheyeMode");
            sKeys.put(59, "watchOverServiceStatusDesc");
            sKeys.put(60, "smartDeviceName");
            sKeys.put(61, "aiResourceInfoList");
            sKeys.put(62, "searchResourceItem");
            sKeys.put(63, "showLeft");
            sKeys.put(64, "cameraCardVm");
            sKeys.put(65, "isNvrCover");
            sKeys.put(66, "firstFunc");
            sKeys.put(67, "isShowAdd");
            sKeys.put(68, "subName");
            sKeys.put(69, "bgViewVisibility");
            sKeys.put(70, "width");
            sKeys.put(71, "netErrorDesc");
            sKeys.put(72, "isShowPackUpFunc");
            sKeys.put(73, "isOffline");
            sKeys.put(74, "isLongClickAble");
            sKeys.put(75, "showSingleFunc");
            sKeys.put(76, "isShowDelete");
            sKeys.put(77, "contentList");
            sKeys.put(78, "isShared");
            sKeys.put(79, "cameraInfo");
            sKeys.put(80, "isShowDeviceList");
            sKeys.put(81, "aiResourceInfo");
            sKeys.put(82, "watchOverServiceStatusADDesc");
            sKeys.put(83, "groupListInfo");
            sKeys.put(84, "groupId");
            sKeys.put(85, "clickPresenter");
            sKeys.put(86, "deviceName");
            sKeys.put(87, "intelligentScene");
            sKeys.put(88, "groupInfoListCloseItem");
            sKeys.put(89, "inputDeviceContent");
            sKeys.put(90, "picUrl");
            sKeys.put(91, "offlineDesc");
            sKeys.put(92, "homepageVm");
            sKeys.put(93, "groupInfoListAddItem");
            sKeys.put(94, "cardNameColor");
            sKeys.put(95, "miniprogram");
            sKeys.put(96, "searchContent");
            sKeys.put(97, "searchResourceVm");
            sKeys.put(98, "isShowRefreshCover");
            sKeys.put(99, "offlineMode");
            sKeys.put(100, "searchResourcePresenter");
            sKeys.put(101, "textTitle");
            sKeys.put(102, "presenter");
            sKeys.put(103, "isShowGroupList");
            sKeys.put(104, "msgUnread");
            sKeys.put(105, "listHorizontalMargin");
            sKeys.put(106, "deviceInfo");
            sKeys.put(107, "searchDeviceList");
            sKeys.put(108, "cameraListHeader");
            sKeys.put(109, "cameraCoverShareName");
            sKeys.put(110, "actionBtnIconLink");
            sKeys.put(111, "name");
            sKeys.put(112, "groupIcn");
            sKeys.put(113, "cameraNum");
            sKeys.put(114, "isShowCameraCardCloudVideo");
            sKeys.put(115, "cameraCardCloudVideoInfo");
            sKeys.put(116, "aiResourceGatherVM");
            sKeys.put(117, "color");
            sKeys.put(118, "deviceUseInfoUrl");
            sKeys.put(119, "show");
            sKeys.put(120, "aiResourceCount");
            sKeys.put(121, "title");
            sKeys.put(122, "homePageHeaderVm");
            sKeys.put(123, "deviceIconLink");
            sKeys.put(124, "showRight");
            sKeys.put(125, "inputContent");
            sKeys.put(126, "searchDeviceVm");
            sKeys.put(127, "reloadWeather");
            sKeys.put(128, "nvrResourceInfoList");
            sKeys.put(129, "progressBarIcn");
            sKeys.put(130, "expanded");
            sKeys.put(131, "isRefreshCoverComplete");
            sKeys.put(132, "searchGroupList");
            sKeys.put(133, "hasActionBtn");
            sKeys.put(134, "cameraCardVMS");
            sKeys.put(135, "isShowLoading");
            sKeys.put(136, "showNoDeviceAd");
            sKeys.put(137, "smallCamera");
            sKeys.put(138, "gatherName");
            sKeys.put(139, "cameraListSchema");
            sKeys.put(140, "lineVM");
            sKeys.put(141, "isShowEditText");
            sKeys.put(142, "isShow");
            sKeys.put(143, "smartDeviceListHeader");
            sKeys.put(144, "searchResourceList");
            sKeys.put(145, "showMoreFunc");
            sKeys.put(146, "func");
            sKeys.put(147, "deviceListSmallCameraCardVMList");
            sKeys.put(148, "funcs");
            sKeys.put(149, "isFirstGroup");
            sKeys.put(150, "watchOverServiceStatusTimeDesc");
            sKeys.put(151, "subActionDesc");
            sKeys.put(152, "vm");
            sKeys.put(153, "onActionListener");
            sKeys.put(154, "actionDesc");
            sKeys.put(155, "showIcn");
            sKeys.put(156, "desc");
        }
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized exactly for the 55 mappers added below, so the list never grows; each call builds
        // new instances, and nothing is cached here.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(55);
        // The androidx base adapters mapper heads the list; each later entry is the mapper from
        // one other module package.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.oblatix.faceengine.DataBinderMapperImpl());
        arrayList.add(new com.oblatix.library.view.DataBinderMapperImpl());
        arrayList.add(new com.oblatix.xrouter.DataBinderMapperImpl());
        arrayList.add(new com.evvazo.multiitem.DataBinderMapperImpl());
        arrayList.add(new com.sothree.slidinguppanel.library.DataBinderMapperImpl());
        arrayList.add(new com.video.ysmp.homepageminiprogram.DataBinderMapperImpl());
        arrayList.add(new com.videogo.ad.DataBinderMapperImpl());
        arrayList.add(new com.videogo.add.DataBinderMapperImpl());
        arrayList.add(new com.videogo.adsdk.DataBinderMapperImpl());
        arrayList.add(new com.videogo.back.DataBinderMapperImpl());
        arrayList.add(new com.videogo.baidumap.DataBinderMapperImpl());
        arrayList.add(new com.videogo.baseplay.DataBinderMapperImpl());
        arrayList.add(new com.videogo.bsdiff.DataBinderMapperImpl());
        arrayList.add(new com.videogo.cateye.DataBinderMapperImpl());
        arrayList.add(new com.videogo.cloud.data.DataBinderMapperImpl());
        arrayList.add(new com.videogo.common.DataBinderMapperImpl());
        arrayList.add(new com.videogo.common.util.DataBinderMapperImpl());
        arrayList.add(new com.videogo.commonmsg.DataBinderMapperImpl());
        arrayList.add(new com.videogo.device.DataBinderMapperImpl());
        arrayList.add(new com.videogo.devicedetect.DataBinderMapperImpl());
        arrayList.add(new com.videogo.devicemedia.DataBinderMapperImpl());
        arrayList.add(new com.videogo.devicesetting.DataBinderMapperImpl());
        arrayList.add(new com.videogo.doorlock.DataBinderMapperImpl());
        arrayList.add(new com.videogo.flutter.DataBinderMapperImpl());
        arrayList.add(new com.videogo.friend.DataBinderMapperImpl());
        arrayList.add(new com.videogo.homepage.DataBinderMapperImpl());
        arrayList.add(new com.videogo.hybrid.DataBinderMapperImpl());
        arrayList.add(new com.videogo.live.DataBinderMapperImpl());
        arrayList.add(new com.videogo.liveplay.DataBinderMapperImpl());
        arrayList.add(new com.videogo.message.DataBinderMapperImpl());
        arrayList.add(new com.videogo.mutilplay.DataBinderMapperImpl());
        arrayList.add(new com.videogo.open.DataBinderMapperImpl());
        arrayList.add(new com.videogo.personalinfo.DataBinderMapperImpl());
        arrayList.add(new com.videogo.personalmanage.DataBinderMapperImpl());
        arrayList.add(new com.videogo.play.component.DataBinderMapperImpl());
        arrayList.add(new com.videogo.playback.DataBinderMapperImpl());
        arrayList.add(new com.videogo.player.DataBinderMapperImpl());
        arrayList.add(new com.videogo.playerdata.DataBinderMapperImpl());
        arrayList.add(new com.videogo.playerrouter.DataBinderMapperImpl());
        arrayList.add(new com.videogo.push.DataBinderMapperImpl());
        arrayList.add(new com.videogo.pushui.DataBinderMapperImpl());
        arrayList.add(new com.videogo.reactnative.DataBinderMapperImpl());
        arrayList.add(new com.videogo.sharesdk.DataBinderMapperImpl());
        arrayList.add(new com.videogo.smart.DataBinderMapperImpl());
        arrayList.add(new com.videogo.square.DataBinderMapperImpl());
        arrayList.add(new com.videogo.terminalmanage.DataBinderMapperImpl());
        arrayList.add(new com.videogo.update.DataBinderMapperImpl());
        arrayList.add(new com.videogo.user.DataBinderMapperImpl());
        arrayList.add(new com.videogo.userdata.DataBinderMapperImpl());
        arrayList.add(new com.videogo.valueadd.DataBinderMapperImpl());
        arrayList.add(new com.videogo.videolock.DataBinderMapperImpl());
        arrayList.add(new com.videogo.videoshare.DataBinderMapperImpl());
        arrayList.add(new com.videogo.ysmp.DataBinderMapperImpl());
        arrayList.add(new com.videogo.yssdk.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Returns a binding for one root view, or null when this mapper has none; it throws only for a
     * layout listed in viewTagIds whose view has no tag.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // An absent key comes back as 0, so a missing entry, an explicit 0 and a negative value
        // are all rejected by the next check. For an unlisted id, get returns 0, 0 <= 0 holds, and
        // null is returned without reading the view.
        int tagValue = viewTagIds.get(i);
        if (tagValue <= 0) {
            return null;
        }
        // A tagged view still yields null, because no binding object is created in this method.
        Object tag = view.getTag();
        if (tag != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int i) {
        // Follows the single-view rules, but a null or empty array returns null before views[0] is
        // read, so an empty array cannot raise an index error; only the first view's tag is
        // checked.
        if (views == null || views.length == 0 || viewTagIds.get(i) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        Integer num;
        // A null name returns 0 before the map is touched; otherwise the assignment inside the
        // condition lets one lookup serve as both the miss test and the result, and a miss also
        // gives 0.
        if (str == null || (num = InnerLayoutIdLookup.sKeys.get(str)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override
    public String convertBrIdToString(int i) {
        // SparseArray.get returns null for keys it does not hold, so any id below 0 or above 156
        // gives null; for example 152 gives vm and 157 gives null.
        return InnerBrLookup.sKeys.get(i);
    }
}
