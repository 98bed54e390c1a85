/*
 * Describes one device, or one of its channels, shared with another user, and is carried between
 * components through Parceler. A channelNo of -1 means the whole device is shared. getCamera and
 * getDevice fill their fields on first use from local repository data and then reuse them.
 * setPermission masks the requested bits against what the device supports, so subSerial and
 * channelNo must be set before it is called.
 */
package com.videogo.model.v3.share;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.videogo.camera.CameraPermission;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.DeviceSupport;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class FriendShareCameraInfo {

  /**
   * 绑定 子帐号 ID
   */
  public String userId;
  /**
   * 被分享用户ID
   */
  public String shareUserId;
  /**
   * 设备的序列号
   */
  public String subSerial;
  /**
   * 如果该值不为-1，表示设备下的某个通道被分享，否则，为整个设备被分享
   **/
  public int channelNo = -1;
  /**
   * 通道名称
   **/
  public String channelName;
  /**
   * 分享的权限（二进制）
   **/
  public int permission = -1;
  /**
   * 设备信息
   */
  public DeviceInfo device;
  /**
   * 设备通道信息
   */
  public CameraInfo camera;
  /**
   * 分享后通道所属于的分组Id
   **/
  public int groupId = -2;
  public String rel;
  /***
   * 素材编号
   */
  public String materialNo;

  /**
   * 锁定/解锁
   */
  public boolean lock;

  public List<ShareWeekPlan> weekPlans;

  public String getRel() {
    return rel;
  }

  public void setRel(String rel) {
    this.rel = rel;
  }

  public String getSubSerial() {
    return subSerial;
  }

  public int getChannelNo() {
    return channelNo;
  }

  public boolean hasCamera() {
    return channelNo != -1;
  }

  public CameraInfo getCamera() {
    // Loaded only for a channel share; if the local lookup yields null, the field stays null and
    // the next call repeats the lookup.
    if (this.camera == null && channelNo != -1) {
      this.camera = CameraRepository
          .getCamera(subSerial, channelNo).local();
    }
    return this.camera;
  }

  public DeviceInfo getDevice() {
    if (this.device == null) {
      // Looks up by serial with no filters and caches the result the same way as getCamera.
      this.device = DeviceRepository
          .getDevice(this.subSerial, new DeviceDataSource.DeviceFilter[0]).local();
    }
    return this.device;
  }

  public String getUserId() {
    return this.userId;
  }

  public String getShareUserId() {
    return this.shareUserId;
  }

  public int getPermission() {
    return permission;
  }

  public String getChannelName() {
    return channelName;
  }

  public int getGroupId() {
    return groupId;
  }

  /**
   * Uses the camera name for a channel share and the device name for a whole-device share.
   */
  public String getShowName() {
    if (hasCamera()) {
      return getCamera().getCameraName();
    } else {
      return getDevice().getName();
    }
  }

  /**
   * 构造方法
   */
  public FriendShareCameraInfo() {

  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public void setShareUserId(String shareUserId) {
    this.shareUserId = shareUserId;
  }

  /**
   * Derives serial, channel and group from the passed objects; a whole-device share takes its
   * group id from CameraGroupRepository's local data instead of a camera.
   */
  public FriendShareCameraInfo(@NonNull DeviceInfo device, @Nullable CameraInfo camera) {
    this.device = device;
    this.camera = camera;
    this.subSerial = device.getDeviceSerial();
    if (camera != null) {
      this.channelNo = camera.getChannelNo();
      this.groupId = camera.getGroupId();
    } else {
      this.channelNo = -1;
      this.groupId = CameraGroupRepository.getCameraGroupId(this.subSerial).local();
    }
  }

  /**
   * A value of -1 is stored unchanged. For a whole device only the MESSAGE bit survives, so TALK
   * plus MESSAGE becomes MESSAGE alone. For a channel, TALK, MESSAGE and PTZ are cleared when the
   * device lacks the matching support.
   */
  public void setPermission(int permission) {
    if (permission != -1) { // permission = -1 未分享
      if (channelNo == -1) { //用户分享整个设备，只有告警消息能勾选
        permission = permission & CameraPermission.MESSAGE.getBinary();
      } else { //用户分享设备的某个通道
        // Needs getDevice to find the device by subSerial, so the serial must already be set.
        DeviceSupport deviceSupports = getDevice().getSupports();
        if (deviceSupports.getSupportTalk() == 0) {
          permission = permission & ~(CameraPermission.TALK.getBinary());
        }
        if (deviceSupports.getSupportDefence() == 0) {
          permission = permission & ~(CameraPermission.MESSAGE.getBinary());
        }
        // PTZ is removed only when both horizontal and vertical movement are unsupported; support
        // on either axis keeps it.
        if (deviceSupports.getSupportPtzLeftRight() == 0
            && getDevice().getSupports().getSupportPtzTopBottom() == 0) {
          permission = permission & ~(CameraPermission.PTZ.getBinary());
        }
      }
    }
    this.permission = permission;
  }

  public boolean isLock() {
    return lock;
  }

  public void setLock(boolean lock) {
    this.lock = lock;
  }

  public void setMaterialNo(String materialNo) {
    this.materialNo = materialNo;
  }

  public String getMaterialNo() {
    return materialNo;
  }

  public List<ShareWeekPlan> getWeekPlans() {
    return weekPlans;
  }

  public void setWeekPlans(List<ShareWeekPlan> weekPlans) {
    this.weekPlans = weekPlans;
  }
}
