/*
 * Lists the friends and groups that a device channel is shared with, and supports search, add,
 * open and delete. The intent supplies mFriendShareInfos and mGroupShareInfos. FriendAdapter
 * copies them into mDisplayList, groups first and then friends, and filters that copy by search
 * text. Selection results, delete replies and EventBus events change the two backing lists; the
 * adapter is then rebuilt or redrawn and the title count rewritten. onCreate, clicks and row
 * binding are handed as AspectJ closures to interceptors, with the real bodies in doOnCreate,
 * doOnClick, bindItemView and handleItemClick. onBackPressed returns both lists as the result.
 */
package com.videogo.videoshare.friendshare;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.friendevent.FriendInfoUpdateEvent;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.videoshare.FriendShareInfoUpdateEvent;
import com.videogo.videoshare.R;
import com.videogo.videoshare.R2;
import com.videogo.widget.ImageViewCircle;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.parceler.Parcels;

public class ShareMemberActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Join point descriptions for onCreate and onClick, built once by ajc$preClinit when the class
     * loads and reused for every call.
     */
    public static JoinPoint.StaticPart createStaticPart;
    public static JoinPoint.StaticPart clickStaticPart;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.search)
    public EditText mSearch;
    @BindView(R2.id.search_delete)
    public ImageView mDelSearch;
    @BindView(R2.id.recyclerview_all_member)
    public RecyclerView mAllMemberRecycleView;

    /**
     * Channel number from the intent, or 0 if the extra is absent; together with deviceId it
     * decides which FriendShareInfoUpdateEvent events apply to this screen.
     */
    public int channelNo;

    public String deviceId;

    /**
     * Local index of the device's first resource, or null when that resource list is null or
     * empty; it is sent with removal requests.
     */
    public String localIndex;

    /**
     * Backing lists shared with the adapter, the delete reply and the event handlers. mDisplayList
     * holds the same element objects, so a field change shows after a redraw, but an added or
     * removed element shows only after updateData or filterItems.
     */
    public List<FriendShareInfo> mFriendShareInfos;
    public List<GroupShareInfo> mGroupShareInfos;

    public FriendAdapter adapter;

    static {
        ajc$preClinit();
    }

    /**
     * The static accessors give the listener, dialog and callback classes access to this
     * activity's fields.
     */
    public static String getDeviceId(ShareMemberActivity activity) {
        return activity.deviceId;
    }

    public static int getChannelNo(ShareMemberActivity activity) {
        return activity.channelNo;
    }

    public static List<FriendShareInfo> getFriendShareInfos(ShareMemberActivity activity) {
        return activity.mFriendShareInfos;
    }

    public static List<GroupShareInfo> getGroupShareInfos(ShareMemberActivity activity) {
        return activity.mGroupShareInfos;
    }

    public static FriendAdapter getAdapter(ShareMemberActivity activity) {
        return activity.adapter;
    }

    public static String getLocalIndex(ShareMemberActivity activity) {
        return activity.localIndex;
    }

    /**
     * Reads the screen's input from the intent. It must run before setupTitleBar and initViews,
     * which read both lists.
     */
    public void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0);
        mFriendShareInfos = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_FRIEND_LIST"));
        mGroupShareInfos = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_GROUP_LIST"));
        // A missing group extra becomes an empty list, so the size and addAll calls later have a
        // list to work on.
        if (mGroupShareInfos == null) {
            mGroupShareInfos = new ArrayList<>();
        }
        // Uses the local() result of the device repository lookup by serial, and only the first
        // resource's local index is kept.
        List<ResourceInfo> resourceInfos = DeviceRepository.getResourceListBySerial(deviceId).local();
        if (resourceInfos != null && resourceInfos.size() > 0) {
            localIndex = resourceInfos.get(0).getLocalIndex();
        }
    }

    public final void setupTitleBar() {
        // The title shows the combined member count; for example, 3 groups and 4 friends give 7.
        mTitleBar.setTitle(getString(R.string.all_member, mFriendShareInfos.size() + mGroupShareInfos.size()));
        mTitleBar.addBackButton(new ShareMemberActivity$1(this));
        mTitleBar.addRightTextButton(getString(R.string.add), new ShareMemberActivity$2(this));
    }

    public final void initViews() {
        mAllMemberRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The field is assigned as the adapter is set. The adapter constructor reads both lists,
        // so initData must already have filled them.
        mAllMemberRecycleView.setAdapter(adapter = new FriendAdapter());
        mDelSearch.setVisibility(View.GONE);
        // Touching the list takes focus from the search box and hides the keyboard. Returning
        // false leaves the touch to the list, so scrolling and row clicks still work.
        mAllMemberRecycleView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mSearch.clearFocus();
                hideInputMethod(mSearch);
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 1 with RESULT_OK is applied; any other result leaves the screen
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            List<FriendShareInfo> friendShareInfos = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_FRIEND_LIST"));
            List<GroupShareInfo> groupShareInfos = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_GROUP_LIST"));
            // The friend list is refilled in place, so the adapter and the other callbacks keep
            // the same list object. The group list is replaced only when the result carries one;
            // otherwise the old groups stay.
            mFriendShareInfos.clear();
            mFriendShareInfos.addAll(friendShareInfos);
            if (groupShareInfos != null) {
                mGroupShareInfos.clear();
                mGroupShareInfos.addAll(groupShareInfos);
            }
            // updateData ignores the search text, so all members are shown after a selection even
            // if the search box still holds text.
            adapter.updateData();
            adapter.notifyDataSetChanged();
            mTitleBar.setTitle(getString(R.string.all_member, mFriendShareInfos.size() + mGroupShareInfos.size()));
        }
    }

    @Override
    public void onBackPressed() {
        // Every back press returns both current lists with RESULT_OK, whether or not anything
        // changed here.
        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(mFriendShareInfos));
        intent.putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(mGroupShareInfos));
        setResult(RESULT_OK, intent);
        finish();
    }

    // The click is handed to the user action interceptor, which runs doOnClick through the closure
    @Override
    @OnClick(R2.id.search_delete)
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(clickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, point};
            interceptor.hookOnClick(new ShareMemberActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Only the search clear button is handled. Setting empty text fires the search watcher, which
     * hides the button and refills the display list with all members.
     */
    public static final void doOnClick(ShareMemberActivity activity, View view, JoinPoint joinPoint) {
        if (view.getId() == R.id.search_delete) {
            activity.mSearch.setText("");
        }
    }

    // Creation is handed to the device info interceptor, which runs doOnCreate through the closure
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(createStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new ShareMemberActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void doOnCreate(ShareMemberActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_share_member);
        ButterKnife.bind(activity);
        // The isRegistered check avoids registering twice, which EventBus refuses with an
        // exception.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
        activity.initData();
        activity.setupTitleBar();
        activity.initViews();
        activity.addSearchWatcher();
    }

    /**
     * Lets the static doOnCreate run BaseActivity.onCreate, which a static method cannot reach
     * through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the event handlers from touching this screen's views and lists after
        // it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void addSearchWatcher() {
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while there is text. Each change refilters from
                // the full backing lists rather than from the current display list.
                mDelSearch.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                adapter.filterItems(s.toString());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FriendShareInfoUpdateEvent event) {
        // Events for another device or channel are ignored, and an event with an empty subSerial
        // applies to every screen. For example, an event with the matching serial but channel 2 is
        // skipped on a screen showing channel 1.
        if (!TextUtils.isEmpty(event.subSerial) &&
                (!event.subSerial.equals(deviceId) || event.channelNo != channelNo)) {
            return;
        }
        // Only oper values 2 and 3 change the lists; any other value just rewrites the title
        // below.
        switch (event.oper) {
            // share info updated
            case 2:
                if (mFriendShareInfos != null) {
                    FriendShareInfo fsi = null;
                    // Finds the first friend with the event's friend id and copies the permission
                    // and week plans onto it. With no match nothing changes, but the list is still
                    // redrawn.
                    for (Iterator<FriendShareInfo> iter = mFriendShareInfos.iterator(); iter.hasNext(); ) {
                        fsi = iter.next();
                        if (fsi.getFriendId().equals(event.friendShareInfo.getFriendId())) {
                            fsi.setPermission(event.friendShareInfo.getPermission());
                            fsi.setWeekPlans(event.friendShareInfo.getWeekPlans());
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

                break;
            // share removed
            case 3:
                if (mFriendShareInfos != null) {
                    // index counts the friends before the removed one, so afterwards it is the
                    // position the next friend now occupies. If no friend matched, index equals
                    // the list size and the unlock loop below does not run.
                    int index = 0;
                    FriendShareInfo fsi = null;
                    for (Iterator<FriendShareInfo> iter = mFriendShareInfos.iterator(); iter.hasNext(); ) {
                        fsi = iter.next();
                        if (fsi.getFriendId().equals(event.friendShareInfo.getFriendId())) {
                            iter.remove();
                            break;
                        }
                        index++;
                    }

                    // When the removed friend was not locked, the first locked friend at or after
                    // its position is unlocked. For example, with [A unlocked, B locked, C
                    // locked], removing A gives index 0 and unlocks B.
                    if (fsi != null && fsi.isLock() == false) {
                        for (int i = index; i < mFriendShareInfos.size(); i++) {
                            FriendShareInfo f = mFriendShareInfos.get(i);
                            if (f.isLock()) {
                                f.setLock(false);
                                break;
                            }
                        }
                    }

                    // Refilters with the current search text, so the removed friend leaves the
                    // display list while the search stays applied.
                    adapter.filterItems(mSearch.getText().toString());
                    adapter.notifyDataSetChanged();
                }

                break;
        }
        // The null check covers an event that arrives before ButterKnife has bound the title bar.
        if (mTitleBar != null) {
            mTitleBar.setTitle(getString(R.string.all_member, mFriendShareInfos.size() + mGroupShareInfos.size()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FriendInfoUpdateEvent event) {
        // Friend events carry no device or channel, so they apply to any open share screen. Case 2
        // copies the new remark onto the matching friend. Case 3 removes the friend and unlocks
        // the next locked friend, in the same way as the share event.
        switch (event.oper) {
            // friend info updated
            case 2:
                if (mFriendShareInfos != null) {
                    for (FriendShareInfo friendShareInfo : mFriendShareInfos) {
                        if (friendShareInfo.getFriendId().equals(event.friend.getFriendId())) {
                            friendShareInfo.setFriendRemark(event.friend.getFriendRemark());
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            // friend removed
            case 3:
                if (mFriendShareInfos != null) {
                    int index = 0;
                    FriendShareInfo fsi = null;
                    for (Iterator<FriendShareInfo> iter = mFriendShareInfos.iterator(); iter.hasNext(); ) {
                        fsi = iter.next();
                        if (fsi.getFriendId().equals(event.friend.getFriendId())) {
                            iter.remove();
                            break;
                        }
                        index++;
                    }

                    // Same rule as for a removed share: if the removed friend was unlocked, the
                    // first locked friend from its old position on is unlocked.
                    if (fsi != null && fsi.isLock() == false) {
                        for (int i = index; i < mFriendShareInfos.size(); i++) {
                            FriendShareInfo f = mFriendShareInfos.get(i);
                            if (f.isLock()) {
                                f.setLock(false);
                                break;
                            }
                        }
                    }

                    adapter.filterItems(mSearch.getText().toString());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
        if (mTitleBar != null) {
            mTitleBar.setTitle(getString(R.string.all_member, mFriendShareInfos.size() + mGroupShareInfos.size()));
        }
    }

    /**
     * Builds the intent this screen reads in initData; the extra keys must match those read there
     * and those returned by onBackPressed.
     */
    public static Intent createIntent(Context context, String deviceId, int channelNo,
                                      List<FriendShareInfo> shareInfos, List<GroupShareInfo> groupShareInfos) {
        return new Intent(context, ShareMemberActivity.class)
                .putExtra("com.videogo.EXTRA_FRIEND_LIST", Parcels.wrap(shareInfos))
                .putExtra("com.videogo.EXTRA_GROUP_LIST", Parcels.wrap(groupShareInfos))
                .putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);
    }

    /**
     * Rethrows any Throwable unchanged and never returns; the RuntimeException return type only
     * allows the throw rethrow(...) form.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Shows the rows of mDisplayList, groups first and then friends, as a possibly filtered copy
     * of the activity's two lists. Adapter positions index mDisplayList, so binding, clicks and
     * deletes all resolve items through getItem.
     */
    public class FriendAdapter extends RecyclerView.Adapter<ShareMemberActivity.FriendAdapter.ItemViewHolder> {

        /**
         * Description of onBindViewHolder, built once by this class's ajc$preClinit and reused for
         * every bind.
         */
        public static JoinPoint.StaticPart bindStaticPart;

        public List<Object> mDisplayList;
        /**
         * One Glide request with the default avatar placeholder, built once and reused for every
         * friend row.
         */
        public RequestBuilder<Drawable> mRequestBuilder;

        static {
            ajc$preClinit();
        }

        public Object getItem(int position) {
            return mDisplayList.get(position);
        }

        public FriendAdapter() {
            mDisplayList = new ArrayList<>();
            // Null checks here let the adapter start even when a list is missing; filterItems
            // reads both lists without such checks.
            if (mGroupShareInfos != null) {
                mDisplayList.addAll(mGroupShareInfos);
            }
            if (mFriendShareInfos != null) {
                mDisplayList.addAll(mFriendShareInfos);
            }
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.default_user_avatar);
            mRequestBuilder = Glide.with(ShareMemberActivity.this)
                    .asDrawable()
                    .apply(options);
        }

        public void updateData() {
            mDisplayList.clear();
            if (mGroupShareInfos != null) {
                mDisplayList.addAll(mGroupShareInfos);
            }
            if (mFriendShareInfos != null) {
                mDisplayList.addAll(mFriendShareInfos);
            }
        }

        @Override
        public ShareMemberActivity.FriendAdapter.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(
                    R.layout.friend_list_item, viewGroup, false);
            return new ItemViewHolder(view);
        }

        // Binding is handed to the user action interceptor, which runs bindItemView through the closure
        @Override
        public void onBindViewHolder(ShareMemberActivity.FriendAdapter.ItemViewHolder itemViewHolder, int i) {
            try {
                JoinPoint point = Factory.makeJP(bindStaticPart, this, this, itemViewHolder, Conversions.intObject(i));
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, itemViewHolder, Conversions.intObject(i), point};
                interceptor.hookOnRecyclerViewItem(new ShareMemberActivity$FriendAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final void bindItemView(ShareMemberActivity.FriendAdapter adapter, ShareMemberActivity.FriendAdapter.ItemViewHolder itemViewHolder, int position, JoinPoint joinPoint) {
            Object item = adapter.getItem(position);
            if (item instanceof FriendShareInfo) {
                FriendShareInfo friend = (FriendShareInfo) item;
                // Friend rows load the avatar through the shared request, show the lock icon only
                // for locked friends, and hide the group info block.
                adapter.mRequestBuilder
                        .load(friend.getAvatar())
                        .into(itemViewHolder.avatar);
                itemViewHolder.lockIcon.setVisibility(friend.isLock() ? View.VISIBLE : View.GONE);
                itemViewHolder.nameView.setText(friend.getShowName());
                itemViewHolder.groupInfoView.setVisibility(View.GONE);
            } else if (item instanceof GroupShareInfo) {
                GroupShareInfo groupShareInfo = (GroupShareInfo) item;
                itemViewHolder.nameView.setText(groupShareInfo.getGroupName());
                itemViewHolder.lockIcon.setVisibility(groupShareInfo.isLock() ? View.VISIBLE : View.GONE);
                // Locked groups hide the member count. Unlocked groups show the count followed by
                // the 人 suffix; for example, 5 members show as 5人.
                if (groupShareInfo.isLock()) {
                    itemViewHolder.groupInfoView.setVisibility(View.GONE);
                } else {
                    itemViewHolder.groupInfoView.setVisibility(View.VISIBLE);
                    itemViewHolder.groupCountView.setText(groupShareInfo.getMemeberCount() + "人");
                }
                // Clears any Glide load left on the recycled avatar view before setting the group
                // icon, so an earlier friend avatar cannot replace the icon when it finishes
                // loading.
                Glide.with(adapter.getActivity()).clear(itemViewHolder.avatar);
                itemViewHolder.avatar.setImageResource(R.drawable.default_group_icon);
            }
        }

        @Override
        public int getItemCount() {
            return mDisplayList.size();
        }

        /**
         * An empty or null filter restores the full list. Otherwise the list keeps groups whose
         * name, and friends whose show name, contain the filter as a case-sensitive substring;
         * empty names are skipped and the group-then-friend order is kept. For example, the filter
         * an keeps Dan but not ANN.
         */
        public void filterItems(String filter) {
            if (TextUtils.isEmpty(filter)) {
                mDisplayList.clear();
                mDisplayList.addAll(mGroupShareInfos);
                mDisplayList.addAll(mFriendShareInfos);
                return;
            }
            mDisplayList.clear();
            for (GroupShareInfo shareInfo : mGroupShareInfos) {
                if (!TextUtils.isEmpty(shareInfo.getGroupName())) {
                    if (shareInfo.getGroupName().contains(filter)) {
                        mDisplayList.add(shareInfo);
                    }
                }
            }
            for (FriendShareInfo friend : mFriendShareInfos) {
                if (!TextUtils.isEmpty(friend.getShowName())) {
                    if (friend.getShowName().contains(filter)) {
                        mDisplayList.add(friend);
                    }
                }
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder
                implements View.OnLongClickListener, View.OnClickListener {

            /**
             * Description of the row onClick, built once by the holder's ajc$preClinit.
             */
            public static JoinPoint.StaticPart itemClickStaticPart;

            public View itemView;
            public ImageViewCircle avatar;
            public TextView nameView;
            public TextView statusView;
            public View lockIcon;
            public View groupInfoView;
            public TextView groupCountView;

            static {
                ajc$preClinit();
            }

            /**
             * Looks up the row's child views once per holder, so binding only sets values. The
             * holder is its own click and long-click listener.
             */
            public ItemViewHolder(View view) {
                super(view);
                itemView = view;
                avatar = itemView.findViewById(R.id.friend_avatar);
                nameView = itemView.findViewById(R.id.friend_name);
                statusView = itemView.findViewById(R.id.status);
                // 状态暂时不显示
                statusView.setVisibility(View.GONE);
                lockIcon = itemView.findViewById(R.id.lock);
                groupCountView = itemView.findViewById(R.id.group_count);
                groupInfoView = itemView.findViewById(R.id.group_info);
                itemView.setOnLongClickListener(this);
                itemView.setOnClickListener(this);
            }

            public static void ajc$preClinit() {
                Factory factory = new Factory("ShareMemberActivity.java", ItemViewHolder.class);
                itemClickStaticPart = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick",
                                "com.videogo.videoshare.friendshare.ShareMemberActivity$FriendAdapter$ItemViewHolder",
                                "android.view.View", "v", "", "void"), 417);
            }

            // The click is handed to the user action interceptor, which runs handleItemClick through the closure
            @Override
            public void onClick(View view) {
                try {
                    JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, view);
                    YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                    Object[] state = {this, view, point};
                    interceptor.hookOnClick(new ShareMemberActivity$FriendAdapter$ItemViewHolder$AjcClosure1(state)
                            .linkClosureAndJoinPoint(69648));
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no click is delivered after it.
                FriendAdapter.showDeleteDialog(FriendAdapter.this, getAdapterPosition());
                return true;
            }

            public static final void handleItemClick(ShareMemberActivity.FriendAdapter.ItemViewHolder itemViewHolder, View view, JoinPoint joinPoint) {
                // Resolves the item from the holder's current adapter position at click time, not
                // at bind time.
                FriendAdapter.onItemClick(itemViewHolder.getAdapter(), itemViewHolder.getAdapterPosition());
            }

            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

            private FriendAdapter getAdapter() {
                return FriendAdapter.this;
            }
        }

        /**
         * Gives the static helpers and the other listener classes access to the enclosing
         * activity.
         */
        final ShareMemberActivity getActivity() {
            return ShareMemberActivity.this;
        }

        /**
         * The static forwarders let the holder, and the closures built for it, call the adapter's
         * instance methods.
         */
        public static void showDeleteDialog(ShareMemberActivity.FriendAdapter adapter, int i) {
            adapter.showDeleteDialog(i);
        }

        public static void onItemClick(ShareMemberActivity.FriendAdapter adapter, int i) {
            adapter.onItemClick(i);
        }

        /**
         * Captures the item when the dialog opens. The confirm handler then removes that item even
         * if the display list is refiltered before the user confirms. Both buttons also log a
         * statistics event.
         */
        public final void showDeleteDialog(int index) {
            Object item = getItem(index);
            HikStat.onEvent(this.getActivity(), HikAction.ACTION_Share_chat_set_members_delete2);
            new EZDialog.Builder(this.getActivity())
                    .setMessage(R.string.ensure_delete_group_member)
                    .setPositiveButton(R.string.confirm, new ShareMemberActivity$FriendAdapter$2(this, item))
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            HikStat.onEvent(ShareMemberActivity.FriendAdapter.this.getActivity(), HikAction.ACTION_Share_chat_set_members_delete2_cancel);
                        }
                    }).show();
        }

        /**
         * A friend opens the friend info screen through the router with the friend's converted
         * info. A group opens the React Native group detail page with JSON parameters for biz,
         * entry, id and name. Any error while building the JSON or starting the page is caught and
         * printed, so the click then does nothing.
         */
        public final void onItemClick(int position) {
            HikStat.onEvent(ShareMemberActivity.this, HikAction.ACTION_Share_chat_set_members_information);
            Object item = this.getItem(position);
            if (item instanceof FriendShareInfo) {
                FriendShareInfo friendShareInfo = (FriendShareInfo) item;
                XRouter.getRouter().create(FriendNavigator.class).toFriendInfoActivity(friendShareInfo.toFriendInfo());
            } else if (item instanceof GroupShareInfo) {
                GroupShareInfo groupShareInfo = (GroupShareInfo) item;

                try {
                    JSONObject jsonParam = new JSONObject();
                    jsonParam.put("biz", "YXDeviceShare");
                    jsonParam.put("entry", "GroupDetail");
                    jsonParam.put("groupId", groupShareInfo.getGroupId());
                    jsonParam.put("groupName", groupShareInfo.getGroupName());
                    RNActivityUtils.startReactNaive(ShareMemberActivity.this, jsonParam);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }

        /**
         * Builds bindStaticPart, which onBindViewHolder uses for every join point it creates.
         */
        public static void ajc$preClinit() {
            Factory factory = new Factory("ShareMemberActivity.java", ShareMemberActivity.FriendAdapter.class);
            bindStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.videoshare.friendshare.ShareMemberActivity$FriendAdapter",
                            "com.videogo.videoshare.friendshare.ShareMemberActivity$FriendAdapter$ItemViewHolder:int", "holder:position", "", "void"),
                    537);
        }

        private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }


    /**
     * Builds the static descriptions that onCreate and onClick pass to Factory.makeJP; it runs
     * from the class's static initializer, before either callback can be called.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ShareMemberActivity.java", ShareMemberActivity.class);
        createStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.friendshare.ShareMemberActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 207);
        clickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.friendshare.ShareMemberActivity",
                "android.view.View", "view", "", "void"), 285);
    }
}
