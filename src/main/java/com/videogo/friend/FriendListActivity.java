/*
 * Shows the user's friends and groups in an indexed, searchable list with a "new friend" header
 * row. onCreate, onClick and onItemClick hand their work to AspectJ interceptors, which run static
 * *Internal methods through closures. GetFriendListTask fetches every friend page and the group
 * list into FriendInfoCache. updateFriendList rebuilds the adapter from that cache, filtering,
 * sorting and reapplying the current search text. needRefresh, set by update events and group
 * clicks, makes onStart reload once. A long press on a friend leads to a remark dialog whose
 * filtered text ModifyFriendRemarkTask sends; failures from either task are shown by
 * handleLoadError.
 */
package com.videogo.friend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikAsyncTask;
import com.videogo.eventbus.friendevent.FriendInfoUpdateEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.GroupInfo;
import com.videogo.http.data.MyFriendRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.friend.FriendType;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.share.ShareInfoManager;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.dragtoplayout.DragTopLayout;
import com.videogo.widget.indexbar.IndexBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 好友列表界面
 */
@Route(path = "/friend/FriendListActivity", extras = 5)
public class FriendListActivity extends RootActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, AbsListView.OnScrollListener {
    /**
     * Join-point descriptions for onItemClick, onCreate and onClick, set once by ajc$preClinit
     * before any instance exists.
     */
    public static JoinPoint.StaticPart onItemClickJoinPoint = null;
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public RelativeLayout newFriendLayout;// 添加和新的好友页面
    public ListView friendListView;// 好友列表
    public TextView messageNoTv;// 新的好友消息个数
    public TextView newFriendMessageNoTv;// 新的好友消息个数
    public View newFriendItemView;
    public TitleBar titleBar;
    public Button addFriendButton;
    public FriendAdapter friendAdapter;
    public LinearLayout loadingLayout;// 正在加载进度条界面
    public LinearLayout emptyLayout;// 无好友界面
    public ExceptionView emptyExceptionView;
    public ExceptionView retryExceptionView;
    /**
     * Marks the shown data as possibly stale; onStart clears it and reloads once.
     */
    public boolean needRefresh = false;
    public DragTopLayout dragTopLayout;
    /**
     * Compares only first letters; onCreateInternal builds it before any load, because
     * updateFriendList sorts with it.
     */
    public Comparator<FriendInfo> mFriendComparator;
    public IndexBar indexBar;

    public EditText searchEditText;//搜索好友
    public ImageView searchDeleteView;//搜索框的删除图标
    public AlertDialog remarkDialog;//修改好友备注
    public EditText remarkEditText;
    public View remarkEditView;
    public TextWatcher remarkTextWatcher;

    /**
     * 错误描述
     */
    public String errorDes;

    /**
     * The last failure code written by either background task and read by handleLoadError; along
     * with errorDes, the task that fails last overwrites it.
     */
    public int errorCode;

    /**
     * The friend chosen by the last long press; ModifyFriendRemarkTask reads it and returns false
     * when it is null.
     */
    public FriendInfo selectedFriend;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FriendListActivity.java", FriendListActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.friend.FriendListActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 133);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.friend.FriendListActivity", "android.view.View", "v",
                "", "void"), 384);
        onItemClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.videogo.friend.FriendListActivity",
                "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 400);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The real setup runs in onCreateInternal, only when the device-info interceptor's
            // create hook proceeds through the closure.
            interceptor.hookOnActivityCreate(new FriendListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onCreateInternal(FriendListActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // The static method cannot call super on the instance, so it uses a private bridge that
        // does.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.friend_list_page);
        // The views must exist before updateActionVisibility and initListeners touch the title
        // button, the header row and the list.
        activity.findViews();
        activity.updateActionVisibility();

        activity.mFriendComparator = new Comparator<FriendInfo>() {
            @Override
            public int compare(FriendInfo o1, FriendInfo o2) {
                return o1.getFirstLetter().compareTo(o2.getFirstLetter());
            }
        };

        activity.initListeners();
        // The task fills FriendInfoCache in the background. The updateFriendList call below shows
        // whatever the cache already holds, and changes nothing if the cache has never been
        // filled.
        activity.new GetFriendListTask().execute();
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first; onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }

        activity.updateFriendList();
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FriendListUpdateEvent event) {
        updateFriendList();
        needRefresh = true;
    }

    public final void findViews() {
        // The new-friend row is inflated without a parent and becomes the list header, so its
        // count view and click target are looked up inside it, not in the activity layout.
        newFriendItemView = LayoutInflater.from(this).inflate(
                R.layout.friend_new_item, null);
        newFriendMessageNoTv = (TextView) newFriendItemView
                .findViewById(R.id.message_no_tv);
        newFriendLayout = (RelativeLayout) newFriendItemView
                .findViewById(R.id.new_friend);

        // Same id as the header's count view, but found in the activity layout; onStart updates
        // both.
        messageNoTv = (TextView) findViewById(R.id.message_no_tv);
        friendListView = (ListView) findViewById(R.id.friendlist);
        loadingLayout = (LinearLayout) findViewById(R.id.loading_ll);
        loadingLayout.setVisibility(View.INVISIBLE);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_ll);
        retryExceptionView = (ExceptionView) findViewById(R.id.retry_ev);
        emptyExceptionView = (ExceptionView) findViewById(R.id.empty_ev);
        // The header is added before setAdapter, which older ListView versions require; from here
        // on, list positions count this header as row 0.
        friendListView.addHeaderView(newFriendItemView);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.addBackButton(new FriendListActivity$2(this));
        titleBar.setTitle(R.string.my_friend);
        addFriendButton = titleBar.addRightButton(R.drawable.add_friend_selector, new FriendListActivity$3(this));

        friendAdapter = new FriendAdapter(this);
        friendListView.setAdapter(friendAdapter);

        dragTopLayout = (DragTopLayout) findViewById(R.id.drag_layout);
        searchEditText = (EditText) findViewById(R.id.search);
        searchDeleteView = (ImageView) findViewById(R.id.search_delete);
        searchDeleteView.setOnClickListener(this);
        newFriendLayout.setOnClickListener(this);
        searchEditText.clearFocus();
        searchEditText.setOnClickListener(this);
        // The draggable panel stays hidden until updateFriendList finds at least one friend.
        dragTopLayout.setVisibility(View.GONE);
        dragTopLayout.listener(new DragTopLayout.SimplePanelListener() {
            @Override
            public void onPanelStateChanged(DragTopLayout.PanelState newState) {
                super.onPanelStateChanged(newState);
                // When the panel collapses, the search box loses focus and the keyboard is hidden.
                if (newState == DragTopLayout.PanelState.COLLAPSED) {
                    searchEditText.clearFocus();
                    hideInputMethod(searchEditText);
                }
            }

            @Override
            public void onSliding(float ratio) {
                super.onSliding(ratio);
            }
        });

        dragTopLayout.closeTopView(false);

        indexBar = (IndexBar) findViewById(R.id.index_bar);
        indexBar.setSections(IndexBar.INDEX_SORT);
        indexBar.setIndexBarFilter(new IndexBar.IIndexBarFilter() {
            @Override
            public void filterList(float ratioInRoot, int y, String indexBarText) {
                // Maps the touched index letter to a list position; null means no entry for that
                // letter, and the list stays where it is.
                Integer position = friendAdapter.getPositionByIndex(indexBarText);

                if (position == null) {
                    return;
                }
                friendListView.setSelection(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, joinPoint};
            // onClickInternal runs only when the user-action interceptor's hook proceeds through
            // the closure.
            interceptor.hookOnClick(new FriendListActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClickInternal(FriendListActivity activity, View v, JoinPoint joinPoint) {
        // Dispatches on view id: the header's new-friend row, the search clear icon and the search
        // box itself; any other id is ignored.
        switch (v.getId()) {
            case R.id.new_friend://进入到新的好友页面
                HikStat.onEvent(activity, HikAction.ACTION_homepage_friends_good_new);
                Intent intent = new Intent(activity, NewFriendActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.search_delete:
                // Clearing the text fires the search watcher, which shows the header again and
                // refilters the adapter with an empty query.
                activity.searchEditText.setText("");
                break;
            case R.id.search:
                HikStat.onEvent(activity, HikAction.ACTION_homepage_friends_good_search);
                break;
            default:
                break;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An expanded panel always turns touch mode on; otherwise touch mode follows whether the
        // list is scrolled to its top.
        if (dragTopLayout.getState() == DragTopLayout.PanelState.EXPANDED) {
            dragTopLayout.setTouchMode(true);
        } else {
            dragTopLayout.setTouchMode(isListAtTop(view));
        }
    }

    public final boolean isListAtTop(AbsListView listView) {
        // True for a null list, a list with no children, or when the first visible child's top is
        // at or below the list's top edge; a top of -12 after a row scrolls partly off gives
        // false.
        return listView == null || listView.getChildCount() <= 0 ||
                listView.getChildAt(0).getTop() >= 0;
    }

    public final void updateActionVisibility() {
        // The EXTRA_FLAG extra, false by default, hides both the add button and the new-friend row
        // when set; otherwise both are shown.
        if (getIntent().getBooleanExtra("com.videogo.EXTRA_FLAG", false)) {
            addFriendButton.setVisibility(View.GONE);
            newFriendLayout.setVisibility(View.GONE);
        } else {
            addFriendButton.setVisibility(View.VISIBLE);
            newFriendLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // ShareInfoManager's invitation count drives both badges: a nonzero count shows them with
        // the number as text (3 becomes "3"), and zero hides them.
        if (ShareInfoManager.getInstance().getInvitationCount() != 0) {
            newFriendMessageNoTv.setVisibility(View.VISIBLE);
            messageNoTv.setVisibility(View.VISIBLE);
            newFriendMessageNoTv.setText(ShareInfoManager.getInstance().getInvitationCount()
                    + "");
            messageNoTv.setText(ShareInfoManager.getInstance().getInvitationCount()
                    + "");
        } else {
            newFriendMessageNoTv.setVisibility(View.GONE);
            messageNoTv.setVisibility(View.GONE);
        }
        // The flag is cleared before the reload, so one flag starts exactly one task.
        if (needRefresh) {
            needRefresh = false;
            new GetFriendListTask().execute();
        }

    }

    /**
     * 长按好友时的菜单，设置好友备注
     */
    public final void showFriendMenu() {
        // The menu has one item, so position 0 is the only choice, and it opens the remark dialog.
        String[] menuStrings = new String[1];
        menuStrings[0] = getResources().getString(R.string.friend_remark);

        SelectMenuDialog menuDialog = new SelectMenuDialog(this, menuStrings, new SelectMenuDialog.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuDialog selectMenuDialog, int position) {
                if (position == 0) {
                    showRemarkDialog();
                }
            }
        });
        menuDialog.show();
    }

    public final void showRemarkDialog() {
        // The dialog, its edit view and the watcher are built on the first call and reused on
        // later ones.
        if (remarkDialog == null) {
            remarkEditView = LayoutInflater.from(this).inflate(
                    R.layout.friend_name_edit_layout, null);
            remarkEditText = (EditText) remarkEditView.findViewById(R.id.friend_remark);

            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Nothing is sent for empty text; otherwise the already-filtered field text
                    // goes to the task as params[0].
                    if (!TextUtils.isEmpty(remarkEditText.getText().toString())) {
                        new ModifyFriendRemarkTask().execute(remarkEditText.getText().toString());
                    }
                }
            };

            remarkDialog = new AlertDialog.Builder(this)
                    .setView(remarkEditView)
                    .setPositiveButton(R.string.storage_sure, clickListener)
                    .setNegativeButton(R.string.storage_cancel, null)
                    .create();

            remarkTextWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Reads the whole field and writes back only if stripping changed it. That
                    // setText enters this watcher again, but the second pass finds nothing to
                    // strip, which ends the recursion.
                    String orginString = remarkEditText.getText().toString();
                    String dest = filterInvalidChars(orginString);
                    if (!orginString.equals(dest)) {
                        remarkEditText.setText(dest);
                    }
                    // The cursor moves to the end on every change, including after a rewrite.
                    remarkEditText.setSelection(remarkEditText.length());

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The positive button is enabled only while the field is not empty.
                    if (TextUtils.isEmpty(s.toString())) {
                        remarkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                    } else {
                        remarkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    }
                }
            };

            remarkEditText.addTextChangedListener(remarkTextWatcher);
        }

        Window dialogWindow = remarkDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
        }

        // getButton is used only after show, because AlertDialog creates its buttons when it is
        // shown. Each opening clears the field and disables the positive button, whatever text was
        // left from before.
        remarkDialog.show();
        remarkEditText.setText("");
        remarkDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
    }

    public final String filterInvalidChars(String word) {
        String regEx = "[^A-Za-z0-9\\u4E00-\\u9FA5_+$]";//只允许数字,英文,中文及_+$
        Pattern p = null;
        String str = "";
        try {
            p = Pattern.compile(regEx);
            // Every character outside the allowed set is removed, not replaced; "Tom-Lee 2!"
            // becomes "TomLee2".
            str = p.matcher(word).replaceAll("");
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position and id are boxed via Conversions, both for the join point's arguments and for
        // the closure state that AjcClosure5 unboxes by index.
        JoinPoint joinPoint = Factory.makeJP(onItemClickJoinPoint, this, this,
                new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
        Object[] state = {this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint};
        interceptor.hookOnItemClick(new FriendListActivity$AjcClosure5(state).linkClosureAndJoinPoint(69648));
    }

    public static final void onItemClickInternal(FriendListActivity activity, AdapterView<?> parent, View view,
            int position, long id, JoinPoint joinPoint) {
        HikStat.onEvent(activity, HikAction.ACTION_homepage_friends_good_information);
        // The parent's adapter is the ListView's header-aware wrapper, so position counts the
        // header row; the header's item data is null and matches no branch.
        Object object = parent.getAdapter().getItem(position);

        if (null != object && object instanceof FriendInfo) {
            FriendInfo friendInfo = (FriendInfo) object;
            Intent intent = new Intent(activity, FriendInfoActivity.class);
            intent.putExtra("com.videogo.EXTRA_FRIEND_INFO", friendInfo);
            // A friend who is not yet accepted opens the info screen in show-only mode.
            if (friendInfo.getFriendType() != FriendType.FRIEND_ACCEPT) {
                intent.putExtra("com.videogo.EXTRA_SHOW_ONLY", true);
            }
            activity.startActivityForResult(intent, 100);
        } else if (object instanceof GroupInfo) {
            GroupInfo groupInfo = (GroupInfo) object;
            // The React Native group-detail screen gets biz, entry, group id, name and manager
            // flag as JSON; a failure to build the params or start the screen is only logged.
            try {
                JSONObject params = new JSONObject();
                params.put("biz", "YXDeviceShare");
                params.put("entry", "GroupDetail");
                params.put("groupId", groupInfo.getGroupId());
                params.put("groupName", groupInfo.getGroupName());
                params.put("isManager", groupInfo.isMineGroup());
                RNActivityUtils.startReactNaive(activity, params);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The next onStart reloads the list after the group screen is left.
            activity.needRefresh = true;
            HikStat.onEvent(19678);
        } else if (object == Integer.valueOf(-1)) {
            HikStat.onEvent(19681);
            activity.startActivity(new Intent(activity, SelectFriendActivity.class).putExtra("com.videogo.EXTRA_GROUP_CREATE", true));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press while the panel is sliding is consumed with no action. Every path returns
        // true, so a long press never also counts as a click.
        if (dragTopLayout.getState() == DragTopLayout.PanelState.SLIDING) {
            return true;
        }
        Object object = parent.getAdapter().getItem(position);

        if (null != object && object instanceof FriendInfo) {
            selectedFriend = (FriendInfo) object;
            showFriendMenu();
        }

        return true;
    }

    public class ModifyFriendRemarkTask extends HikAsyncTask<Object, Object, Boolean> {

        @Override
        public Boolean doInBackground(Object... params) {
            if (null == selectedFriend)
                return false;
            // selectedFriend is read into a local once, so a new long press during the request
            // cannot split the update across two friends.
            FriendInfo const_SelectedFriend = selectedFriend;

            String remarkString = (String) params[0];
            try {
                // The server call comes first; the local remark change and the update event follow
                // only if it does not throw.
                VideoGoNetSDK.getInstance().modifyFriendRemark(const_SelectedFriend.getShareFriendId(), remarkString);
                const_SelectedFriend.setFriendRemark(remarkString);

                EventBus.getDefault().post(new FriendInfoUpdateEvent(const_SelectedFriend, 2));

            } catch (VideoGoNetSDKException e) {
                // The failure details go into the activity fields for handleLoadError(false),
                // which shows a toast, not the retry view.
                errorCode = e.getErrorCode();
                errorDes = e.getResultDes();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {
                handleLoadError(false);
            } else {
                // The remark was changed on the shared FriendInfo object, so a redraw is enough.
                friendAdapter.notifyDataSetChanged();
            }
        }
    }

    public class GetFriendListTask extends HikAsyncTask<Object, Object, List<FriendInfo>> {
        /**
         * The next page to request; each new task starts at 0, and it goes up by one for each page
         * received.
         */
        public int pageIndex = 0;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            // The spinner is shown only when the cache has never been filled; later reloads happen
            // without it.
            if (!FriendInfoCache.INSTANCE.isInit()) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public List<FriendInfo> doInBackground(Object... params) {
            ArrayList<FriendInfo> deviceList = new ArrayList<FriendInfo>();
            try {
                List<FriendInfo> response;
                // Pages of 20 are requested until one comes back with fewer than 20 or null. For
                // 45 friends that means pages 0, 1 and 2 of sizes 20, 20 and 5, ending with
                // pageIndex 3; exactly 40 needs a third, empty request.
                do {
                    response = VideoGoNetSDK.getInstance().getFriendList(
                            1, pageIndex, 20, "");
                    if (null != response) {
                        deviceList.addAll(response);
                        pageIndex++;
                    } else {
                        break;
                    }
                } while (response.size() == 20);

                // Groups are fetched after all friend pages; the cache is replaced with both lists
                // only after both calls return.
                List<GroupInfo> groupList = MyFriendRepository.getGroupInfos().remote();

                FriendInfoCache.INSTANCE.setFriendAllListCache(deviceList, groupList);
                FriendInfoCache.INSTANCE.sortList();

                return deviceList;
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                errorDes = e.getResultDes();
                // null tells onPostExecute that the load failed.
                return null;
            }
        }

        @Override
        public void onPostExecute(List<FriendInfo> result) {
            super.onPostExecute(result);
            loadingLayout.setVisibility(View.INVISIBLE);
            if (result == null) {
                // The true argument makes handleLoadError use the retry view, not a toast.
                handleLoadError(true);
            } else {
                updateFriendList();
            }
        }
    }

    public final void updateFriendList() {
        // Only accepted and invited friends are kept; entries of any other type are skipped.
        List<FriendInfo> tempList = FriendInfoCache.INSTANCE.getFriendAllListCache();
        List<FriendInfo> mFriendList = new ArrayList<>();
        for (FriendInfo friendInfo : tempList) {
            if (friendInfo.getFriendType() != FriendType.FRIEND_ACCEPT && friendInfo.getFriendType() != FriendType.FRIEND_INVITE) {
                continue;
            }
            mFriendList.add(friendInfo);
        }
        // Nothing changes until the cache has been filled once, so an early call during the first
        // load leaves the views as they are.
        if (FriendInfoCache.INSTANCE.isInit()) {
            // With no friends, the empty view shows and the panel hides; the return comes before
            // setLists, so groups are not shown in this case either.
            if (mFriendList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                retryExceptionView.setVisibility(View.GONE);
                dragTopLayout.setVisibility(View.GONE);
                return;
            }

            loadingLayout.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.GONE);
            retryExceptionView.setVisibility(View.GONE);
            dragTopLayout.setVisibility(View.VISIBLE);

            for (FriendInfo friendInfo : mFriendList) {
                LogUtil.debugLog("showName", friendInfo.getShowName());
            }

            try {
                // Collections.sort is stable, so friends with the same first letter keep the
                // cache's order; a comparison error is logged and display goes on.
                Collections.sort(mFriendList, mFriendComparator);
            } catch (Exception e) {
                e.printStackTrace();
            }

            List<GroupInfo> groupInfoList = FriendInfoCache.INSTANCE.getGroupInfoListCache();
            // searchLists reapplies the current query, so a refresh keeps an active search.
            friendAdapter.setLists(groupInfoList, mFriendList);

            friendAdapter.searchLists(searchEditText.getText().toString());
            friendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 处理请求失败
     */
    public final void handleLoadError(boolean emptyList) {
        // emptyList true means the list load failed and uses the retry view; false means the
        // remark change failed and uses a toast. Codes 99997 and 106002 go to ActivityUtil
        // handlers either way; 99991 and 99999 pick their own messages; any other code gets the
        // generic retry prompt or the remark-error text.
        switch (errorCode) {
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            case 99991:
                if (emptyList) {
                    retryExceptionView.setVisibility(View.VISIBLE);
                    retryExceptionView.setExceptionText(R.string.loading_fail_hint);
                } else {
                    showToast(errorDes, errorCode, R.string.loading_fail_hint);
                }
                break;
            case 99999:
                if (emptyList) {
                    retryExceptionView.setVisibility(View.VISIBLE);
                    retryExceptionView.setExceptionText(R.string.list_load_error_retry_prompt);
                } else {
                    showToast(errorDes, errorCode, R.string.list_load_error_retry_prompt);
                }
                break;
            default:
                if (emptyList) {
                    retryExceptionView.setVisibility(View.VISIBLE);
                    retryExceptionView.setExceptionText(R.string.list_load_error_retry_prompt);
                } else {
                    showToast(errorDes, errorCode, R.string.modify_friend_remark_error);
                }
                break;
        }
    }

    public final void initListeners() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // An empty query brings back the header with normal padding. Otherwise the header
                // is hidden and shifted up by its measured height, which is skipped while it is
                // not yet measured (height 0).
                if (arg0.toString().equals("")) {
                    newFriendItemView.setVisibility(View.VISIBLE);
                    newFriendItemView.setPadding(0, 0, 0, 0);
                } else {
                    newFriendItemView.setVisibility(View.GONE);
                    if (newFriendItemView.getHeight() > 0) {
                        newFriendItemView.setPadding(0, -newFriendItemView.getHeight(), 0, 0);
                    }
                }
                // Every text change refilters the adapter and redraws the list.
                friendAdapter.searchLists(arg0.toString());
                friendAdapter.notifyDataSetChanged();
            }
        });
        // The activity itself handles item clicks, long clicks and scrolling.
        friendListView.setOnItemClickListener(this);
        friendListView.setOnItemLongClickListener(this);
        friendListView.setOnScrollListener(this);

        emptyExceptionView.setOnButtonClickListener(new FriendListActivity$7(this));

        retryExceptionView.setOnButtonClickListener(new FriendListActivity$8(this));
    }

    /**
     * T is inferred as an unchecked type at each call site, so any Throwable is rethrown without
     * wrapping, and the return type lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
