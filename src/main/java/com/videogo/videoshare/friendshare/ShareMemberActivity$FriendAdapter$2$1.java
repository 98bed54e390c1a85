/*
 * Receives the result of the member-removal request sent from the delete dialog. On error it shows
 * a delete-failed toast and leaves the lists untouched. On success it shows a success toast and
 * removes the confirmed item from the activity's friend list or group list, chosen by the item's
 * type. It then rebuilds the adapter's display list with an empty filter, redraws the list and
 * rewrites the title with the new total.
 */
package com.videogo.videoshare.friendshare;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.share.DeviceShareInfoResp;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.videoshare.R;

public class ShareMemberActivity$FriendAdapter$2$1 extends AsyncListener<DeviceShareInfoResp, VideoGoNetSDKException> {
    /**
     * The dialog handler that started the request; it gives access to both the adapter and the
     * item that was confirmed for deletion.
     */
    public final ShareMemberActivity$FriendAdapter$2 confirmListener;

    public ShareMemberActivity$FriendAdapter$2$1(ShareMemberActivity$FriendAdapter$2 listener) {
        super();
        confirmListener = listener;
    }

    @Override
    public void onError(VideoGoNetSDKException e) {
        super.onError(e);
        this.confirmListener.adapter.getActivity().showToast(R.string.delete_failed);
    }

    @Override
    public void onResult(DeviceShareInfoResp deviceShareInfoResp, From from) {
        this.confirmListener.adapter.getActivity().showToast(R.string.delete_success);
        if (this.confirmListener.item instanceof FriendShareInfo) {
            // List.remove(Object) drops the first equal element; if nothing is equal, the list
            // stays unchanged and only the redraw follows.
            ShareMemberActivity.getFriendShareInfos(this.confirmListener.adapter.getActivity()).remove(this.confirmListener.item);
        }

        if (this.confirmListener.item instanceof GroupShareInfo) {
            ShareMemberActivity.getGroupShareInfos(this.confirmListener.adapter.getActivity()).remove(this.confirmListener.item);
        }

        // An empty filter rebuilds the display list as all groups followed by all friends,
        // whatever text is still in the search box.
        ShareMemberActivity.getAdapter(this.confirmListener.adapter.getActivity()).filterItems("");
        ShareMemberActivity.getAdapter(this.confirmListener.adapter.getActivity()).notifyDataSetChanged();
        // The title count is recomputed from both backing lists. For example, 2 groups and 3
        // friends left give 5.
        this.confirmListener.adapter.getActivity().mTitleBar.setTitle(
                this.confirmListener.adapter.getActivity().getString(R.string.all_member,
                        ShareMemberActivity.getFriendShareInfos(this.confirmListener.adapter.getActivity()).size() +
                                ShareMemberActivity.getGroupShareInfos(this.confirmListener.adapter.getActivity()).size()));
    }
}
