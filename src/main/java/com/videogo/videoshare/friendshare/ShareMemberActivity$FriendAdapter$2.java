/*
 * Handles the positive button of the member delete confirmation dialog, bound to the item that was
 * long-pressed. onClick logs the confirmation and fills one of two lists: a friend entry (mobile
 * and id) for a FriendShareInfo, or a group id for a GroupShareInfo. It sends both lists through
 * ShareRepository.shareToGroup with the activity's device id and local index. The reply is handled
 * asynchronously by ShareMemberActivity$FriendAdapter$2$1, which updates the screen.
 */
package com.videogo.videoshare.friendshare;

import android.content.DialogInterface;

import com.videogo.data.share.ShareRepository;
import com.videogo.http.bean.v3.share.ShareFriendReq;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;

import java.util.ArrayList;
import java.util.List;

public class ShareMemberActivity$FriendAdapter$2 implements DialogInterface.OnClickListener
{
  public final ShareMemberActivity.FriendAdapter adapter;
  /**
   * The item captured when the dialog opened; it is used instead of a position, so later list
   * changes do not change what gets removed.
   */
  public final Object item;

  public ShareMemberActivity$FriendAdapter$2(ShareMemberActivity.FriendAdapter adapter, Object item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    HikStat.onEvent(this.adapter.getActivity(), HikAction.ACTION_Share_chat_set_members_delete2_ensure);
    List<ShareFriendReq> friendReqs = new ArrayList<>();
    List<String> groupIds = new ArrayList<>();
    // An item of neither type leaves both lists empty, and the request is still sent.
    if ((item instanceof FriendShareInfo))
    {
      FriendShareInfo friendShareInfo = (FriendShareInfo)item;
      friendReqs.add(new ShareFriendReq(null, friendShareInfo.getFriendMobile(), friendShareInfo.getFriendId()));
    }
    if ((item instanceof GroupShareInfo)) {
      groupIds.add(((GroupShareInfo)item).getGroupId());
    }
    // localIndex is null when the device had no local resource info at creation; the null
    // arguments are passed to the repository as they are.
    ShareRepository.shareToGroup(ShareMemberActivity.getDeviceId(this.adapter.getActivity()), ShareMemberActivity.getLocalIndex(this.adapter.getActivity()), null, friendReqs, null, groupIds, null).asyncRemote(new ShareMemberActivity$FriendAdapter$2$1(this));
  }
}
