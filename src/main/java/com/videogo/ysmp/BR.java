/*
 * Integer ids for bindable properties and layout variables, in the shape of an Android data
 * binding BR class, so layouts and view models refer to each property by name through these
 * constants. The 157 fields are listed in name order. Their values run from 0 to 156 with every
 * value used exactly once, so each id maps back to a single name.
 */
package com.videogo.ysmp;

/**
 * Holds only static final int fields, which are compile-time constants, so code that uses them
 * embeds the literal values and must be rebuilt if any value changes.
 */
public class BR {
  /**
   * Under the data binding convention this class follows, id 0 stands for all properties at once,
   * and no named field here takes 0.
   */
  public static final int _all = 0;

  /**
   * Values do not follow name order: actionBtnIconLink is 110 while the next field, actionDesc, is
   * 154, so never derive one id from another or from its position in the list.
   */
  public static final int actionBtnIconLink = 110;

  public static final int actionDesc = 154;

  public static final int actionStateDrag = 39;

  public static final int aiGatherInfo = 29;

  public static final int aiResourceCount = 120;

  public static final int aiResourceGatherVM = 116;

  public static final int aiResourceInfo = 81;

  public static final int aiResourceInfoList = 61;

  public static final int bgViewVisibility = 69;

  public static final int camera = 52;

  public static final int cameraCardCloudVideoInfo = 115;

  /**
   * cameraCardVm (64) and cameraCardVMS (134) are distinct ids even though their names are nearly
   * the same; choosing the wrong one targets another property.
   */
  public static final int cameraCardVm = 64;

  public static final int cameraCardVMS = 134;

  public static final int cameraCloudStatus = 35;

  public static final int cameraCoverShareName = 109;

  public static final int cameraInfo = 79;

  public static final int cameraListHeader = 108;

  public static final int cameraListSchema = 139;

  public static final int cameraNum = 113;

  public static final int cameraNumDesc = 53;

  public static final int cameraPictureAbnormalInfo = 33;

  public static final int cameraStatus = 21;

  public static final int cameraVMNum = 54;

  public static final int cameraWatchOverServiceInfo = 57;

  public static final int cardConfigDataReady = 16;

  public static final int cardNameColor = 94;

  public static final int cardStatusColor = 40;

  public static final int clickPresenter = 85;

  public static final int clickViewMoreVm = 51;

  public static final int cloudVideoInfo = 38;

  public static final int color = 117;

  public static final int contentList = 77;

  /**
   * desc holds the largest value, 156, even though it sits near the start of the list.
   */
  public static final int desc = 156;

  public static final int deviceIconLink = 123;

  public static final int deviceInfo = 106;

  public static final int deviceListCameraCardVMList = 9;

  public static final int deviceListSmallCameraCardVMList = 147;

  public static final int deviceName = 86;

  public static final int deviceUseInfoUrl = 118;

  public static final int expanded = 130;

  public static final int firstFunc = 66;

  public static final int fisheyeMode = 58;

  public static final int fragmet = 1;

  public static final int friendInviteDesc = 22;

  public static final int func = 146;

  public static final int funcs = 148;

  public static final int gatherName = 138;

  public static final int groupIcn = 112;

  public static final int groupId = 84;

  public static final int groupInfo = 50;

  public static final int groupInfoListAddItem = 93;

  public static final int groupInfoListCloseItem = 88;

  public static final int groupListInfo = 83;

  public static final int groupName = 32;

  public static final int hasActionBtn = 133;

  public static final int height = 19;

  /**
   * homePageHeaderVm is 122 and homepageVm is 92; names are matched exactly, including
   * capitalization.
   */
  public static final int homePageHeaderVm = 122;

  public static final int homepageVm = 92;

  public static final int inputContent = 125;

  public static final int inputDeviceContent = 89;

  public static final int inputGroupContent = 24;

  public static final int intelligentScene = 87;

  public static final int isCurrentGroup = 8;

  public static final int isFirstGroup = 149;

  public static final int isLongClickAble = 74;

  public static final int isNvrCover = 65;

  public static final int isOffline = 73;

  public static final int isRefreshCoverComplete = 131;

  public static final int isShared = 78;

  /**
   * isShow (142) and show (119) are separate ids, as is showIcn (155); the "is" prefix is part of
   * the name.
   */
  public static final int isShow = 142;

  public static final int isShowAdd = 67;

  public static final int isShowCameraCardCloudVideo = 114;

  public static final int isShowCloseBtn = 47;

  public static final int isShowDelete = 76;

  public static final int isShowDeviceEmpty = 6;

  public static final int isShowDeviceList = 80;

  public static final int isShowEditText = 141;

  public static final int isShowEmpty = 20;

  public static final int isShowError = 49;

  public static final int isShowGroupEmpty = 14;

  public static final int isShowGroupList = 103;

  public static final int isShowHistory = 13;

  public static final int isShowList = 5;

  public static final int isShowLoading = 135;

  public static final int isShowMoreOperationRed = 56;

  public static final int isShowPackUpFunc = 72;

  public static final int isShowRefreshCover = 98;

  /**
   * item (2) and fragmet (1) hold the smallest ids after _all.
   */
  public static final int item = 2;

  public static final int lineVM = 140;

  public static final int listHorizontalMargin = 105;

  public static final int loading = 28;

  public static final int miniprogram = 95;

  public static final int msgUnread = 104;

  public static final int name = 111;

  public static final int netErrorDesc = 71;

  public static final int nvrCamNum = 12;

  public static final int nvrGatherInfo = 34;

  public static final int nvrResourceCount = 17;

  public static final int nvrResourceGatherVM = 23;

  public static final int nvrResourceInfo = 18;

  public static final int nvrResourceInfoList = 128;

  public static final int offlineDesc = 91;

  public static final int offlineMode = 99;

  public static final int onActionListener = 153;

  public static final int picUrl = 90;

  public static final int presenter = 102;

  public static final int progressBarIcn = 129;

  public static final int reloadWeather = 127;

  /**
   * The search-prefixed fields have scattered values, from 36 for searchGroupVm to 144 for
   * searchResourceList.
   */
  public static final int searchContent = 96;

  public static final int searchDeviceList = 107;

  public static final int searchDeviceVm = 126;

  public static final int searchGroupList = 132;

  public static final int searchGroupVm = 36;

  public static final int searchResourceItem = 62;

  public static final int searchResourceList = 144;

  public static final int searchResourcePresenter = 100;

  public static final int searchResourceType = 48;

  public static final int searchResourceVm = 97;

  public static final int show = 119;

  public static final int showAd = 27;

  public static final int showDeviceUseInfo = 44;

  public static final int showFriendInvite = 26;

  public static final int showIcn = 155;

  public static final int showIconBg = 46;

  public static final int showLeft = 63;

  public static final int showLoading = 45;

  public static final int showMiddle = 37;

  public static final int showMoreFunc = 145;

  public static final int showMsgFollow = 55;

  public static final int showNetError = 43;

  public static final int showNoDeviceAd = 136;

  public static final int showRight = 124;

  public static final int showSingleFunc = 75;

  public static final int singleFunc = 42;

  public static final int smallCamera = 137;

  public static final int smartDevice = 25;

  public static final int smartDeviceListHeader = 143;

  public static final int smartDeviceName = 60;

  /**
   * status (41) and statusInfo (4) are unrelated ids; a shared prefix says nothing about the
   * values.
   */
  public static final int status = 41;

  public static final int statusInfo = 4;

  public static final int subActionDesc = 151;

  public static final int subName = 68;

  public static final int switchTint = 3;

  public static final int textMore = 7;

  public static final int textTitle = 101;

  public static final int title = 121;

  public static final int videoCloudStatus = 30;

  public static final int videoCloudStatusDesc = 15;

  /**
   * vm is 152, separate from every longer name ending in Vm or VM, such as cameraCardVm at 64.
   */
  public static final int vm = 152;

  public static final int warningVisibility = 10;

  public static final int watchOverServiceStatusADDesc = 82;

  public static final int watchOverServiceStatusDesc = 59;

  public static final int watchOverServiceStatusIcn = 11;

  public static final int watchOverServiceStatusTimeDesc = 150;

  public static final int watchOverServiceWm = 31;

  /**
   * width is the last field, but its value is 70, and height, listed earlier, is 19.
   */
  public static final int width = 70;
}
