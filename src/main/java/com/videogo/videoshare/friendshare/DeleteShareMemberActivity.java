/*
 * Lists a camera's share members, groups first and then friends, so the user can tick the ones to
 * remove. The ids of ticked members are kept in selectedIds. toggle updates that set, the confirm
 * button's count and enabled state, and the row. deleteSelected sends a snapshot of the ids to
 * VideoShareRepository.removeSharedUser keyed by localIndex. On success it filters both lists by
 * that snapshot and returns the members left to the caller. On failure it re-enables the button so
 * the user can try again.
 */
package com.videogo.videoshare.friendshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.videoshare.R;
import com.videogo.videoshare.http.data.VideoShareRepository;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.ButterKnife;

/**
 * Removes members (friends and share groups) from a camera's share: the members are ticked, then
 * removed on the server; the members left go back to the caller (EXTRA_FRIEND_LIST,
 * EXTRA_GROUP_LIST) with RESULT_OK.
 */
public class DeleteShareMemberActivity extends RootActivity {

    public TitleBar mTitleBar;
    public RecyclerView mRecyclerView;

    /**
     * Taken from EXTRA_DEVICE_ID and, together with localIndex, used as the key for the removal
     * request.
     */
    public String deviceSerial;
    public int channelNo;
    public String localIndex;
    public List<FriendShareInfo> friendShares;
    public List<GroupShareInfo> groupShares;
    /** The ids (friend ids and group ids) ticked for removal. */
    public final Set<String> selectedIds = new HashSet<>();
    public Button deleteButton;

    /**
     * Both lists are wrapped with Parcels so they can travel in the intent. onCreate unwraps them
     * under the same keys.
     */
    public static Intent createIntent(Context context, String deviceSerial, int channelNo, String localIndex,
                                      List<FriendShareInfo> friendShares, List<GroupShareInfo> groupShares) {
        return new Intent(context, DeleteShareMemberActivity.class)
                .putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
                .putExtra("com.videogo.EXTRA_LOCAL_INDEX", localIndex)
                .putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(friendShares))
                .putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(groupShares));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_share_member);
        ButterKnife.bind(this);
        deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0);
        localIndex = getIntent().getStringExtra("com.videogo.EXTRA_LOCAL_INDEX");
        friendShares = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_FRIEND_LIST"));
        groupShares = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_GROUP_LIST"));
        // Missing lists become empty ones, so the position arithmetic and the item count below
        // never meet null.
        if (friendShares == null) {
            friendShares = new ArrayList<>();
        }
        if (groupShares == null) {
            groupShares = new ArrayList<>();
        }
        mTitleBar.setTitle(R.string.delete_share_member_title);
        mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The label is formatted with the ticked count, starting at 0. The button stays disabled
        // until something is ticked.
        deleteButton = mTitleBar.addRightTextButton(getString(R.string.delete_share_member_confirm, 0), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        deleteButton.setEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows map to members by position. With 2 groups and 3 friends, positions 0 and 1 are the
        // groups and position 3 is friend index 3 - 2 = 1.
        mRecyclerView.setAdapter(new MemberAdapter());
    }

    /** The member's id and name: groups first, then friends. */
    public final String idAt(int position) {
        return position < groupShares.size() ? groupShares.get(position).getGroupId()
                : friendShares.get(position - groupShares.size()).getFriendId();
    }

    /**
     * Uses the same split as idAt: a group's name, or a friend's show name.
     */
    public final String nameAt(int position) {
        return position < groupShares.size() ? groupShares.get(position).getGroupName()
                : friendShares.get(position - groupShares.size()).getShowName();
    }

    /**
     * Set.remove returns false when the id was not ticked, and then the id is added. So each click
     * flips the row between ticked and unticked.
     */
    public final void toggle(int position) {
        String id = idAt(position);
        if (!selectedIds.remove(id)) {
            selectedIds.add(id);
        }
        // The label and the enabled state follow the new count, and only this row is redrawn.
        deleteButton.setText(getString(R.string.delete_share_member_confirm, selectedIds.size()));
        deleteButton.setEnabled(!selectedIds.isEmpty());
        mRecyclerView.getAdapter().notifyItemChanged(position);
    }

    /** Removes the ticked members on the server, then returns the members left. */
    public final void deleteSelected() {
        // Nothing is ticked, so no request is sent.
        if (selectedIds.isEmpty()) {
            return;
        }
        // Disabled while the request runs so it cannot be sent twice. onError turns it back on.
        deleteButton.setEnabled(false);
        // A copy of the set, so ticks changed while the request runs do not alter which members
        // are filtered out afterwards.
        final List<String> ids = new ArrayList<>(selectedIds);
        VideoShareRepository.removeSharedUser(deviceSerial, localIndex, ids).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                // The members left are the friends and groups whose ids were not in the snapshot
                // that was sent.
                List<FriendShareInfo> friendsLeft = new ArrayList<>();
                for (FriendShareInfo info : friendShares) {
                    if (!ids.contains(info.getFriendId())) {
                        friendsLeft.add(info);
                    }
                }
                List<GroupShareInfo> groupsLeft = new ArrayList<>();
                for (GroupShareInfo info : groupShares) {
                    if (!ids.contains(info.getGroupId())) {
                        groupsLeft.add(info);
                    }
                }
                // The caller reads the lists back under the same extra keys that createIntent
                // used.
                Intent data = new Intent()
                        .putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(friendsLeft))
                        .putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(groupsLeft));
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                // After the base handling, the button is re-enabled and the error code is shown,
                // so the user can retry. The ticks stay as they were.
                super.onError(e);
                deleteButton.setEnabled(true);
                showToast(R.string.delete_share_member_fail, e.getErrorCode());
            }
        });
    }

    /**
     * One row layout serves both groups and friends. The row's selected state and a check mark
     * show whether it is ticked.
     */
    private final class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.friend_list_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            TextView name = holder.itemView.findViewById(R.id.friend_name);
            TextView status = holder.itemView.findViewById(R.id.status);
            name.setText(nameAt(position));
            // The ticked state is read from selectedIds on each bind, so recycled rows never keep
            // a stale tick.
            boolean selected = selectedIds.contains(idAt(position));
            holder.itemView.setSelected(selected);
            status.setText(selected ? "\u2713" : "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's current position is read when clicked, not the position it was
                    // bound with.
                    toggle(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Groups plus friends. This matches the split used by idAt and nameAt.
            return groupShares.size() + friendShares.size();
        }
    }
}
