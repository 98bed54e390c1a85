/*
 * Declares one int constant per bindable name used by this module's data binding, each the key
 * through which layouts and bound objects refer to a property or layout variable. The 157 fields
 * hold every integer from 0 to 156 exactly once, so no two names share an id. Being static final
 * ints set from literals, they are compile-time constants that javac copies into each class that
 * reads them, so a changed value only reaches classes that are compiled again.
 * DataBinderMapperImpl.convertBrIdToString turns only id 0 back into a name.
 */
package com.videogo.devicemedia;

/**
 * Holds no state and no methods, only the id table; nothing is ever instantiated, and every use
 * reads a field such as BR.item directly.
 */
public class BR {
    /**
     * camera (52), cameraNum (113), cameraNumDesc (53) and cameraVMNum (54) are separate ids, so a
     * change reported under one of them is not reported under the others even though the names
     * overlap.
     */
    public final static int camera = 52;
    public final static int height = 19;
    public final static int loading = 28;
    public final static int aiResourceGatherVM = 116;
    /**
     * isShow (142) and show (119) are different keys; a binding written against one name is never
     * served by the other's id.
     */
    public final static int isShow = 142;
    public final static int searchResourcePresenter = 100;
    public final static int videoCloudStatusDesc = 15;
    public final static int deviceListSmallCameraCardVMList = 147;
    public final static int isFirstGroup = 149;
    public final static int smartDeviceListHeader = 143;
    public final static int showNoDeviceAd = 136;
    public final static int singleFunc = 42;
    public final static int fisheyeMode = 58;
    public final static int cardConfigDataReady = 16;
    public final static int aiResourceInfoList = 61;
    public final static int cameraNumDesc = 53;
    public final static int isOffline = 73;
    public final static int smartDevice = 25;
    public final static int aiGatherInfo = 29;
    public final static int aiResourceInfo = 81;
    public final static int cameraListSchema = 139;
    public final static int expanded = 130;
    public final static int showIconBg = 46;
    public final static int nvrResourceCount = 17;
    public final static int showFriendInvite = 26;
    public final static int isLongClickAble = 74;
    public final static int cameraCloudStatus = 35;
    public final static int showMsgFollow = 55;
    public final static int subName = 68;
    public final static int searchResourceVm = 97;
    public final static int netErrorDesc = 71;
    public final static int status = 41;
    public final static int intelligentScene = 87;
    public final static int groupIcn = 112;
    public final static int nvrResourceInfo = 18;
    public final static int searchResourceList = 144;
    public final static int contentList = 77;
    public final static int clickViewMoreVm = 51;
    public final static int searchResourceItem = 62;
    public final static int isNvrCover = 65;
    /**
     * presenter (102), clickPresenter (85) and searchResourcePresenter (100) are three distinct
     * keys; a layout variable matches only the exact name it was declared with, and so only the id
     * listed beside that name.
     */
    public final static int presenter = 102;
    public final static int friendInviteDesc = 22;
    public final static int picUrl = 90;
    public final static int textTitle = 101;
    public final static int groupInfoListAddItem = 93;
    public final static int nvrGatherInfo = 34;
    public final static int miniprogram = 95;
    public final static int isShowRefreshCover = 98;
    public final static int isShowMoreOperationRed = 56;
    public final static int isShowGroupEmpty = 14;
    public final static int deviceName = 86;
    public final static int cameraWatchOverServiceInfo = 57;
    public final static int searchContent = 96;
    public final static int searchGroupVm = 36;
    public final static int vm = 152;
    public final static int bgViewVisibility = 69;
    public final static int watchOverServiceStatusDesc = 59;
    public final static int searchResourceType = 48;
    public final static int progressBarIcn = 129;
    public final static int groupName = 32;
    public final static int isShowAdd = 67;
    public final static int showIcn = 155;
    public final static int title = 121;
    public final static int isShowDelete = 76;
    /**
     * desc, at 156, carries the highest value in the table; since 0 to 156 are all taken, an added
     * name that must not collide with an existing one needs a value above it.
     */
    public final static int desc = 156;
    public final static int isShowCameraCardCloudVideo = 114;
    public final static int lineVM = 140;
    public final static int nvrResourceGatherVM = 23;
    public final static int groupInfoListCloseItem = 88;
    public final static int isShowHistory = 13;
    public final static int watchOverServiceWm = 31;
    public final static int inputContent = 125;
    public final static int showLoading = 45;
    public final static int isShowEmpty = 20;
    public final static int isShowError = 49;
    public final static int isShowGroupList = 103;
    public final static int msgUnread = 104;
    public final static int aiResourceCount = 120;
    public final static int isShowEditText = 141;
    public final static int isShared = 78;
    public final static int deviceInfo = 106;
    /**
     * item holds 2; only _all (0) and fragmet (1) have lower values.
     */
    public final static int item = 2;
    public final static int cameraNum = 113;
    public final static int actionBtnIconLink = 110;
    public final static int showSingleFunc = 75;
    public final static int groupId = 84;
    public final static int subActionDesc = 151;
    public final static int onActionListener = 153;
    public final static int showDeviceUseInfo = 44;
    public final static int smallCamera = 137;
    public final static int textMore = 7;
    public final static int isCurrentGroup = 8;
    public final static int clickPresenter = 85;
    public final static int nvrResourceInfoList = 128;
    public final static int show = 119;
    public final static int groupInfo = 50;
    public final static int isShowPackUpFunc = 72;
    public final static int deviceUseInfoUrl = 118;
    public final static int cameraCardVm = 64;
    public final static int cameraPictureAbnormalInfo = 33;
    public final static int isShowList = 5;
    public final static int hasActionBtn = 133;
    public final static int showRight = 124;
    public final static int watchOverServiceStatusTimeDesc = 150;
    public final static int isRefreshCoverComplete = 131;
    public final static int watchOverServiceStatusADDesc = 82;
    public final static int actionDesc = 154;
    public final static int deviceIconLink = 123;
    public final static int cameraCoverShareName = 109;
    public final static int searchGroupList = 132;
    public final static int offlineDesc = 91;
    public final static int cameraCardVMS = 134;
    public final static int firstFunc = 66;
    public final static int isShowLoading = 135;
    public final static int groupListInfo = 83;
    public final static int nvrCamNum = 12;
    public final static int watchOverServiceStatusIcn = 11;
    public final static int name = 111;
    public final static int actionStateDrag = 39;
    public final static int cloudVideoInfo = 38;
    public final static int cardStatusColor = 40;
    public final static int showLeft = 63;
    public final static int showNetError = 43;
    public final static int gatherName = 138;
    public final static int searchDeviceList = 107;
    public final static int color = 117;
    public final static int funcs = 148;
    public final static int searchDeviceVm = 126;
    public final static int reloadWeather = 127;
    public final static int homePageHeaderVm = 122;
    public final static int listHorizontalMargin = 105;
    public final static int isShowDeviceEmpty = 6;
    public final static int isShowCloseBtn = 47;
    public final static int isShowDeviceList = 80;
    public final static int videoCloudStatus = 30;
    public final static int homepageVm = 92;
    public final static int cardNameColor = 94;
    public final static int cameraVMNum = 54;
    public final static int cameraCardCloudVideoInfo = 115;
    public final static int func = 146;
    public final static int cameraInfo = 79;
    public final static int statusInfo = 4;
    public final static int cameraListHeader = 108;
    public final static int showMiddle = 37;
    public final static int switchTint = 3;
    public final static int fragmet = 1;
    /**
     * width (70) and height (19) carry no sizes; the numbers only identify the two names.
     */
    public final static int width = 70;
    /**
     * _all is 0, the id the data binding library uses to mean that every property of an object
     * changed at once; it is also the one entry DataBinderMapperImpl.InnerBrLookup turns back into
     * text, so convertBrIdToString(BR._all) returns "_all".
     */
    public final static int _all = 0;
    public final static int cameraStatus = 21;
    public final static int deviceListCameraCardVMList = 9;
    public final static int inputDeviceContent = 89;
    public final static int inputGroupContent = 24;
    public final static int offlineMode = 99;
    public final static int showAd = 27;
    public final static int showMoreFunc = 145;
    public final static int smartDeviceName = 60;
    /**
     * The last declared field is not the highest id: warningVisibility holds 10, so the order of
     * the lines says nothing about which values are free.
     */
    public final static int warningVisibility = 10;
}
