/*
 * Device picker screen: it lists the user's device cameras, optionally under collapsible
 * camera-group headers, and lets the user tick up to 10 of them. onCreate passes onCreateBody to
 * the device-info interceptor. That body reads the preselected list from the intent, wires the
 * title bar and the list, and asks the presenter for devices; displayDeviceList then stores the
 * devices and groups and builds DeviceAdapter. The adapter keeps mObjects, a flat list of
 * CameraGroup headers and DeviceCameraPair rows, rebuilt by setList in normal mode and by
 * setFilter in search mode. The view holders edit the shared mSelectedDeviceCameras and
 * groupExpandedStates.
 */
package com.videogo.message.filter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.oblatix.ezvizlog.OblatixLog;
import com.google.android.material.appbar.AppBarLayout;
import com.videogo.log.control.AppActionEvent;
import com.videogo.message.R;
import com.videogo.message.R2;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.DeviceCameraPair;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.ezviz.EZEmptyView;
import com.videogo.widget.ezviz.list.EZListSearchInputHeader;
import com.videogo.widget.ezviz.list.EZMultipleSelectItem;
import com.videogo.widget.recyclerview.PinnedHeaderItemDecoration;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class SelectDeviceActivity extends BaseActivity<SelectDeviceContract.Presenter> implements SelectDeviceContract.View, View.OnClickListener {
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R2.id.app_bar)
    public AppBarLayout mAppBarLayout;
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.search_input)
    public EZListSearchInputHeader mSearchInputHeader;
    @BindView(R2.id.search_header)
    public View mSearchHeader;
    @BindView(R2.id.device_recycle_list_view)
    public RecyclerView mDeviceListView;
    @BindView(R2.id.list_footer)
    public View mListFooter;

    /**
     * Set up in displayDeviceList. setFilter removes it and sets the field to null during search,
     * and refresh adds a new one, so null here means filtered results without pinned headers.
     */
    public PinnedHeaderItemDecoration pinnedHeaderDecoration;
    /**
     * Created in initData during onCreate, so it posts to the main thread; GroupViewHolder uses it
     * to post range notifications.
     */
    public Handler handler;
    /**
     * True while the search input replaces the title bar. Only setSearchMode changes it;
     * getItemViewType reads it to choose which empty placeholder to show.
     */
    public boolean searching;
    /**
     * Keeps the TextWatcher from being registered again each time search mode is re-entered.
     */
    private boolean searchWatcherAdded;

    /**
     * Full device list from displayDeviceList; the adapter builds mObjects from it without
     * modifying it.
     */
    public List<DeviceCameraPair> mDeviceCameras;
    public List<CameraGroup> mCameraGroups;
    public DeviceAdapter deviceAdapter;
    /**
     * Expanded flag for each group, keyed by group id. SparseBooleanArray.get without a default
     * returns false for an unknown id, so such a group reads as collapsed.
     */
    public SparseBooleanArray groupExpandedStates = new SparseBooleanArray();
    /**
     * Current selection, seeded from the list passed to createIntent and cut to 10 by each
     * enforceSelectionLimit call.
     */
    public List<DeviceCameraPair> mSelectedDeviceCameras;

    private static final String EXTRA_DEVICE_LIST = "com.videogo.EXTRA_DEVICE_LIST";

    static {
        ajc$preClinit();
    }

    /**
     * Builds the join-point static parts that onCreate and onClick hand to the interceptors; it
     * runs from the static initialiser, so they exist before either method is first called.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("SelectDeviceActivity.java", SelectDeviceActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.message.filter.SelectDeviceActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 111);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.message.filter.SelectDeviceActivity",
                "android.view.View", "v", "", "void"), 242);
    }

    /**
     * The static accessors from here on let listener classes in their own files, such as
     * SelectDeviceActivity$2 and $5, reach this activity's fields and methods.
     */
    public static List getSelectedDeviceCameras(SelectDeviceActivity activity) {
        return activity.mSelectedDeviceCameras;
    }

    public static DeviceAdapter getDeviceAdapter(SelectDeviceActivity activity) {
        return activity.deviceAdapter;
    }

    public static PinnedHeaderItemDecoration getPinnedHeaderDecoration(SelectDeviceActivity activity) {
        return activity.pinnedHeaderDecoration;
    }

    public static PinnedHeaderItemDecoration setPinnedHeaderDecoration(SelectDeviceActivity activity,
            PinnedHeaderItemDecoration decoration) {
        activity.pinnedHeaderDecoration = decoration;
        return decoration;
    }

    /**
     * Trims the selection to 10 and refreshes the title.
     */
    public static void checkSelectionLimit(SelectDeviceActivity activity) {
        activity.enforceSelectionLimit();
    }

    public static Handler getHandler(SelectDeviceActivity activity) {
        return activity.handler;
    }

    public static boolean isSearching(SelectDeviceActivity activity) {
        return activity.searching;
    }

    public static List getCameraGroups(SelectDeviceActivity activity) {
        return activity.mCameraGroups;
    }

    public static SparseBooleanArray getGroupExpandedStates(SelectDeviceActivity activity) {
        return activity.groupExpandedStates;
    }

    public static List getDeviceCameras(SelectDeviceActivity activity) {
        return activity.mDeviceCameras;
    }

    public static int indexOfSelected(SelectDeviceActivity activity, DeviceCameraPair pair) {
        return activity.indexOfSelected(pair);
    }

    public static void hideInput(SelectDeviceActivity activity, View view) {
        activity.hideInputMethod(view);
    }

    public static void applySearchMode(SelectDeviceActivity activity, boolean on) {
        activity.setSearchMode(on);
    }

    /**
     * Wraps the preselected list with Parceler under EXTRA_DEVICE_LIST; initData unwraps it.
     */
    public static Intent createIntent(Context context, @NonNull List<DeviceCameraPair> deviceCameras) {
        return new Intent(context, SelectDeviceActivity.class)
                .putExtra(EXTRA_DEVICE_LIST, Parcels.wrap(deviceCameras));
    }

    // 实际逻辑在 onCreateBody 中，经拦截器调用
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any Throwable from the interceptor or from onCreateBody, checked or not, is rethrown
        // unchanged through rethrow$.
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new SelectDeviceActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Order matters. setContentView must come before ButterKnife.bind so the bound views exist.
     * initData must come before setupTitleBar, whose enforceSelectionLimit reads
     * mSelectedDeviceCameras. The presenter must be set before loadDeviceList calls
     * getPresenter().
     */
    public static final void onCreateBody(SelectDeviceActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.select_device_page);
        ButterKnife.bind(activity);
        activity.setPresenter(new SelectDevicePresenter(activity));
        activity.initData();
        activity.setupTitleBar();
        activity.initViews();
        activity.loadDeviceList();
    }

    public final void initData() {
        handler = new Handler();
        // An absent or null list falls back to a new ArrayList, since the holders later add to and
        // remove from the selection.
        mSelectedDeviceCameras = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_DEVICE_LIST));
        if (mSelectedDeviceCameras == null) {
            mSelectedDeviceCameras = new ArrayList<>();
        }
    }

    public final void setupTitleBar() {
        // The back button leads to onBackPressed, and the right text button posts the selection
        // and finishes.
        mTitleBar.addBackButton(new SelectDeviceActivity$1(this));
        mTitleBar.addRightTextButton(getText(R.string.complete_txt), new SelectDeviceActivity$2(this));

        // Applied once at start in case the intent brought more than 10 devices. deviceAdapter is
        // still null here, so only the list and the title change.
        enforceSelectionLimit();
    }

    /**
     * 初始化Views.
     */
    public final void initViews() {
        mListFooter.setVisibility(View.GONE);
        mDeviceListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mDeviceListView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // Half a density-independent pixel converted to pixels, used as the gap under device
            // rows.
            public int offset = CommonUtils.dip2px(SelectDeviceActivity.this.getApplicationContext(), 0.5f);

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                c.drawColor(Color.TRANSPARENT);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Only a device row (type 0) followed directly by another device row gets the
                // bottom gap. For rows [group, device, device, group], only position 1 gets it: no
                // gap appears above a header or after the last row.
                RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);

                boolean adjacentBelowIsDevice = false;

                if (vh.getItemViewType() == 0) {
                    int position = vh.getAdapterPosition();
                    adjacentBelowIsDevice = position < deviceAdapter.getItemCount() - 1
                            && deviceAdapter.getItemViewType(position + 1) == 0;
                }

                int lineCount = adjacentBelowIsDevice ? offset : 0;
                outRect.set(0, 0, 0, lineCount);
            }
        });
        mDeviceListView.setItemAnimator(new DefaultItemAnimator());
        mDeviceListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While searching, any change in scroll state hides the keyboard for the focused
                // view.
                if (searching) {
                    hideInputMethod(getCurrentFocus());
                }
            }
        });
        // Starts with the app bar collapsed, without animation.
        mAppBarLayout.setExpanded(false, false);
        mSearchInputHeader.setOnExitClickListener(new SelectDeviceActivity$5(this));
    }

    // 实际逻辑在 handleSearchHeaderClick 中，经拦截器调用
    @Override
    @OnClick(R2.id.search_header)
    public void onClick(View view) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, view, point};
            interceptor.hookOnClick(new SelectDeviceActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void handleSearchHeaderClick(SelectDeviceActivity activity, View view, JoinPoint point) {
        // Only the search header id enters search mode; any other id is ignored. The action is
        // logged before the mode switch.
        if (view.getId() == R.id.search_header) {
            OblatixLog.log(new AppActionEvent(17042));
            activity.setSearchMode(true);
        }
    }

    @Override
    public void displayDeviceList(List<DeviceCameraPair> mDeviceCameras, List<CameraGroup> deviceGroups) {
        this.mDeviceCameras = mDeviceCameras;
        // mCameraGroups must be set before the adapter is constructed, because its constructor
        // calls setList, which reads the groups to decide whether to insert headers.
        mCameraGroups = deviceGroups;
        dismissLoadingRetryView();
        deviceAdapter = new DeviceAdapter(mDeviceCameras);
        mDeviceListView.setAdapter(deviceAdapter);
        // Pinned-header decoration for the grouped list; setFilter removes it while searching.
        pinnedHeaderDecoration = new PinnedHeaderItemDecoration();
        mDeviceListView.addItemDecoration(pinnedHeaderDecoration);
        // The search header is shown only when at least one device exists.
        mSearchHeader.setVisibility(mDeviceCameras.size() > 0 ? View.VISIBLE : View.GONE);
    }

    public final void loadDeviceList() {
        // The loading view shown here is dismissed in displayDeviceList.
        showLoadingView();
        getPresenter().getDeviceList();
    }

    /**
     * Trims from the tail, so the most recently appended picks go first. With 12 selected, the
     * toast appears, the last two entries are removed and the visible rows rebind against the
     * shorter list. The title is refreshed whether or not anything was trimmed.
     */
    public final void enforceSelectionLimit() {
        if (mSelectedDeviceCameras.size() > 10) {
            showToast(getString(R.string.select_device_exceed_prompt, 10));
            while (mSelectedDeviceCameras.size() > 10) {
                mSelectedDeviceCameras.remove(mSelectedDeviceCameras.size() - 1);
            }
            if (deviceAdapter != null) {
                deviceAdapter.notifyDataSetChanged();
            }
        }
        updateTitle();
    }

    public final void updateTitle() {
        // An empty selection shows the plain title; otherwise share_device is formatted with the
        // count, for example 3.
        if (mSelectedDeviceCameras.size() == 0) {
            mTitleBar.setTitle(R.string.select_device);
        } else {
            mTitleBar.setTitle(getResources().getString(R.string.share_device, mSelectedDeviceCameras.size()));
        }
    }

    public final void setSearchMode(boolean on) {
        // Does nothing when the mode is unchanged, so repeated calls don't toggle views or reset
        // the list again.
        if (searching != on) {
            searching = on;
            mSearchInputHeader.setVisibility(searching ? View.VISIBLE : View.GONE);
            mTitleBar.setVisibility(searching ? View.GONE : View.VISIBLE);
            // Rebinding matters here because getItemViewType reads searching to choose the empty
            // placeholder: type 2 outside search, type 3 inside.
            deviceAdapter.notifyDataSetChanged();

            if (searching) {
                showInputMethod(mSearchInputHeader.getInput());
                // The search header leaves the app bar during search; the exit branch adds it back
                // only when it has no parent, so it is never added twice.
                mAppBarLayout.removeView(mSearchHeader);
                if (!searchWatcherAdded) {
                searchWatcherAdded = true;
                mSearchInputHeader.getInput().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        deviceAdapter.setFilter(s.toString());
                    }
                });
                }
                // Each search starts with an empty filter: a flat list of all devices, with no
                // group headers and no pinned decoration.
                deviceAdapter.setFilter("");
            } else {
                hideInputMethod(getCurrentFocus());
                if (mSearchHeader.getParent() == null) {
                    mAppBarLayout.addView(mSearchHeader);
                }
                // Clearing the text can make the watcher call setFilter(""), which builds a flat
                // list. refresh runs after it, so the grouped list from setList replaces that flat
                // list and the pinned decoration comes back.
                mSearchInputHeader.getInput().setText(null);
                deviceAdapter.refresh();
            }
        }
    }

    /**
     * Matches on device serial. Then the channel numbers must match when both pairs have a camera,
     * or both pairs must lack a camera; a pair with a camera never matches one without. Returns
     * the first match: with selection [A/ch1, A/ch2], query A/ch2 gives 1, and A with no camera
     * gives -1.
     */
    public final int indexOfSelected(DeviceCameraPair pair) {
        for (int i = 0; i < mSelectedDeviceCameras.size(); ++i) {
            DeviceCameraPair p = mSelectedDeviceCameras.get(i);
            if (pair.getDevice().getDeviceSerial().equals(p.getDevice().getDeviceSerial())) {
                if (pair.getCamera() != null && p.getCamera() != null) {
                    if (pair.getCamera().getChannelNo() == p.getCamera().getChannelNo()) {
                        return i;
                    }
                } else if (pair.getCamera() == null && p.getCamera() == null) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Throws any Throwable unchanged without declaring it; the unchecked cast keeps the original
     * type.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static onCreateBody reach BaseActivity.onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Row for one DeviceCameraPair. As an inner class it edits the activity's selection directly.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
        @BindView(R2.id.camera_item)
        public EZMultipleSelectItem cameraItem;

        private DeviceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder itself receives the row widget's check changes.
            cameraItem.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = getLayoutPosition();
            DeviceCameraPair pair = (DeviceCameraPair) deviceAdapter.getItem(position);
            // Checking adds the pair only when it is absent, and unchecking removes it only when
            // present, so a repeated event leaves the list unchanged. The limit is applied next:
            // ticking an 11th device appends it, and enforceSelectionLimit removes it again at
            // once, with a toast.
            int index = indexOfSelected(pair);

            if (isChecked) {
                if (index == -1) {
                    mSelectedDeviceCameras.add(pair);
                }
            } else {
                if (index > -1) {
                    mSelectedDeviceCameras.remove(index);
                }
            }
            enforceSelectionLimit();
        }
    }

    /**
     * Header row for a CameraGroup. Its expand box is checked when the group is collapsed, the
     * inverse of groupExpandedStates.
     */
    public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            CompoundButton.OnCheckedChangeListener {
        public static JoinPoint.StaticPart onClickStaticPart = null;
        @BindView(R2.id.checkbox)
        public CheckBox checkbox;
        @BindView(R2.id.name)
        public TextView name;
        @BindView(R2.id.expand)
        public CheckBox expand;

        static {
            ajc$preClinit();
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("SelectDeviceActivity.java", GroupViewHolder.class);
            onClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.videogo.message.filter.SelectDeviceActivity$GroupViewHolder", "android.view.View", "v", "",
                    "void"), 602);
        }

        @OnCheckedChanged(R2.id.expand)
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            final int position = getAdapterPosition();
            CameraGroup group = (CameraGroup) deviceAdapter.getItem(position);
            if (buttonView.getId() == R.id.expand) {
                // Stores the inverse of the box, so checked means collapsed; bindViewHolderBody
                // applies the same inversion when it rebinds.
                groupExpandedStates.put(group.getId(), !isChecked);

                if (isChecked) {
                    // Collapse: removes consecutive device rows of this group right after the
                    // header and stops at the first row that isn't one. For a header at 3 with
                    // devices at 4–7, removeItem(4) runs four times and removed ends at 4.
                    int removed = 0;
                    // 删除后后续项前移，下标保持不变
                    for (int i = position + 1; i < deviceAdapter.getItemCount(); ) {
                        Object o = deviceAdapter.getItem(i);
                        if (o instanceof DeviceCameraPair && ((DeviceCameraPair) o).getGroupId() == group.getId()) {
                            deviceAdapter.removeItem(i);
                            ++removed;
                        } else {
                            break;
                        }
                    } // ~for
                    final int x = removed;
                    // The RecyclerView hears about the change later, through the handler, not
                    // inside this callback; the range starts after the header, for example
                    // notifyItemRangeRemoved(4, 4).
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            deviceAdapter.notifyItemRangeRemoved(position + 1, x);
                        }
                    });
                } else {
                    // Expand: walks the full device list in its order. Each pair of this group not
                    // yet in mObjects, tested with equals through containsItem, goes right after
                    // the header or after the previous insert. For a header at 3 with three
                    // members, the inserts land at 4, 5 and 6 and added ends at 3.
                    int added = 0;
                    int i = position;
                    for (DeviceCameraPair pair : mDeviceCameras) {
                        if (pair.getGroupId() == group.getId()) {
                            if (!deviceAdapter.containsItem(pair)) {
                                deviceAdapter.addItem(++i, pair);
                                ++added;
                            }
                        }
                    } // ~for

                    final int x = added;
                    // Posted like the collapse notice, covering the block of rows just inserted
                    // after the header.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            deviceAdapter.notifyItemRangeInserted(position + 1, x);
                        }
                    });
                }
            }
        }

        @Override
        @OnClick(R2.id.expand)
        public void onClick(View v) {
            // Passes the expand click to the user-action interceptor; handleExpandClick, which the
            // closure runs, has an empty body.
            try {
                JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] args = {this, v, point};
                interceptor.hookOnClick(new SelectDeviceActivity$GroupViewHolder$AjcClosure1(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        // 展开/收起由 onCheckedChanged 处理
        public static final void handleExpandClick(GroupViewHolder holder, View view, JoinPoint point) {
        }

        private GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Group headers hide their selection checkbox; only the expand toggle is used.
            checkbox.setVisibility(View.GONE);
            // A tap anywhere on the header flips the expand box, which in turn runs
            // onCheckedChanged above.
            itemView.setOnClickListener(new SelectDeviceActivity$GroupViewHolder$1(this, SelectDeviceActivity.this));
        }

        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Adapter over mObjects, a mixed list of CameraGroup headers and DeviceCameraPair rows. When
     * mObjects is empty it still reports one placeholder row.
     */
    public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
            PinnedHeaderItemDecoration.PinnedHeaderAdapter {
        public static JoinPoint.StaticPart onBindViewHolderStaticPart = null;

        public List<Object> mObjects;
        /**
         * Trimmed, lower-cased search text; null until the first setFilter call.
         */
        public String filterText;

        static {
            ajc$preClinit();
        }

        public DeviceAdapter(List<DeviceCameraPair> viewList) {
            // setList builds the initial list and notifies the view; it reads the activity's
            // mCameraGroups.
            setList(viewList);
        }

        public static String getFilterText(DeviceAdapter adapter) {
            return adapter.filterText;
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("SelectDeviceActivity.java", DeviceAdapter.class);
            onBindViewHolderStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onBindViewHolder",
                    "com.videogo.message.filter.SelectDeviceActivity$DeviceAdapter",
                    "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 478);
        }

        /**
         * Static bridge to refresh for callers outside the adapter.
         */
        public static void callRefresh(DeviceAdapter adapter) {
            adapter.refresh();
        }

        /**
         * addItem and removeItem change mObjects without notifying the RecyclerView; callers send
         * the matching range notification themselves, as GroupViewHolder does.
         */
        public void addItem(int location, Object item) {
            mObjects.add(location, item);
        }

        public boolean containsItem(Object item) {
            return mObjects.contains(item);
        }

        public Object removeItem(int location) {
            return mObjects.remove(location);
        }

        /**
         * 实际数据条数（不含空列表时的占位项）
         */
        public int getCount() {
            return mObjects.size();
        }

        public Object getItem(int position) {
            return mObjects.get(position);
        }

        @Override
        public int getItemCount() {
            // An empty list still yields one row so the placeholder can show; getCount gives the
            // real size.
            int count = getCount();
            return count == 0 ? 1 : count;
        }

        @Override
        public int getItemViewType(int position) {
            int count = getCount();
            // Types: 0 device, 1 group header, 2 empty-list view outside search, 3 no-result text
            // while searching. Types 2 and 3 occur only when mObjects is empty, at position 0.
            if (count == 0) {
                return searching ? 3 : 2;
            }
            Object item = mObjects.get(position);
            return item instanceof CameraGroup ? 1 : 0;
        }

        // 实际逻辑在 bindViewHolderBody 中，经拦截器调用
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            try {
                // The position is boxed with Conversions.intObject for both the join point and the
                // closure's state.
                JoinPoint point = Factory.makeJP(onBindViewHolderStaticPart, this, this, holder,
                        Conversions.intObject(position));
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] args = {this, holder, Conversions.intObject(position), point};
                interceptor.hookOnRecyclerViewItem(new SelectDeviceActivity$DeviceAdapter$AjcClosure1(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow$(throwable);
            }
        }

        public static final void bindViewHolderBody(DeviceAdapter adapter, RecyclerView.ViewHolder holder,
                int position, JoinPoint point) {
            // The type is recomputed from the position, so the holder cast below relies on
            // onCreateViewHolder having built a holder for that same type.
            int viewType = adapter.getItemViewType(position);
            if (viewType == 0) {
                DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
                DeviceCameraPair pair = (DeviceCameraPair) adapter.getItem(position);
                viewHolder.cameraItem.setNameText(pair.getName());
                // The checkbox shows whether the pair is in the selection, found with
                // indexOfSelected, not any state kept in the row.
                viewHolder.cameraItem.setChecked(adapter.getActivity().indexOfSelected(pair) > -1);
            } else if (viewType == 1) {
                GroupViewHolder viewHolder = (GroupViewHolder) holder;
                CameraGroup group = (CameraGroup) adapter.getItem(position);
                // Inverted: a collapsed group shows a checked expand box. A group missing from
                // groupExpandedStates reads as collapsed here.
                viewHolder.expand.setChecked(!adapter.getActivity().groupExpandedStates.get(group.getId()));
                viewHolder.name.setText(group.getName());
            } else if (viewType == 3) {
                // Fills the placeholder with the no-result prompt formatted with the current
                // filter text, and colours part of it with c1.
                TextView textView = (TextView) holder.itemView;
                SpannableString spannable = new SpannableString(adapter.getActivity().getString(R.string.search_no_result_prompt, adapter.filterText));
                spannable.setSpan(new ForegroundColorSpan(adapter.getActivity().getResources().getColor(R.color.c1)), 4, spannable.length() - 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannable);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            // Type 2 falls to the default case, the empty-device view. Type 3 is a plain centred
            // TextView whose text is set at bind time.
            switch (viewType) {
                case 0:
                    viewHolder = new DeviceViewHolder(getLayoutInflater().inflate(R.layout.select_device_simple_item, parent, false));
                    break;
                case 1:
                    viewHolder = new GroupViewHolder(getLayoutInflater().inflate(R.layout.select_device_group_section, parent, false));
                    break;
                case 3:
                    TextView textView = new TextView(SelectDeviceActivity.this);
                    textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.c5));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f5));
                    int pad = getResources().getDimensionPixelSize(R.dimen.device_set_padding);
                    textView.setPadding(pad, 0, pad, 0);
                    viewHolder = new RecyclerView.ViewHolder(textView) {
                    };
                    break;
                default:
                    EZEmptyView emptyView = new EZEmptyView(SelectDeviceActivity.this);
                    emptyView.setIcon(R.drawable.image_no_device);
                    emptyView.setText(R.string.not_devices_to_share);
                    viewHolder = new RecyclerView.ViewHolder(emptyView) {
                    };
                    break;
            }

            return viewHolder;
        }

        private SelectDeviceActivity getActivity() {
            return SelectDeviceActivity.this;
        }

        /**
         * Filters the flat device list only and never adds headers. Matching is a case-insensitive
         * substring test on the name: input "  Cam " becomes "cam" and matches "Front Camera".
         */
        public void setFilter(@NonNull String newFilter) {
            String filter = newFilter.trim().toLowerCase();
            // Skips a repeat of the same non-empty filter. An empty filter always rebuilds, which
            // setSearchMode relies on to reset the list.
            if (filter.equals(this.filterText) && !TextUtils.isEmpty(this.filterText)) {
                return;
            }
            this.filterText = filter;
            if (TextUtils.isEmpty(filterText)) {
                List<Object> objects = new ArrayList<>();
                objects.addAll(mDeviceCameras);
                mObjects = objects;
            } else {
                List<Object> objects = new ArrayList<>();
                for (DeviceCameraPair pair : mDeviceCameras) {
                    if (pair.getName().toLowerCase().contains(filterText)) {
                        objects.add(pair);
                    }
                }
                mObjects = objects;
            }
            // Pinned headers are dropped while filtering because the results contain no group
            // headers; refresh restores them.
            if (pinnedHeaderDecoration != null) {
                mDeviceListView.removeItemDecoration(pinnedHeaderDecoration);
                pinnedHeaderDecoration = null;
            }
            notifyDataSetChanged();
        }

        public void setList(List<DeviceCameraPair> deviceCameras) {
            List<Object> list = new ArrayList<>();
            // Headers are inserted only when there are more than one camera group; otherwise the
            // devices go into the list as given.
            if (mCameraGroups != null && mCameraGroups.size() > 1) {
                // Pairs of one group must sit next to each other in deviceCameras: a header is
                // emitted each time the group id differs from that of the previous kept pair.
                int previousGroupId = -2;
                CameraGroup group = null;
                boolean loaded = false;

                for (DeviceCameraPair pair : deviceCameras) {
                    // Pairs with group id -2 are skipped, so the initial -2 means the first kept
                    // pair always triggers a group lookup.
                    if (pair.getGroupId() == -2) {
                        continue;
                    }
                    if (pair.getGroupId() != previousGroupId) {
                        previousGroupId = pair.getGroupId();
                        group = null;
                        for (CameraGroup g : mCameraGroups) {
                            if (g.getId() == previousGroupId) {
                                group = g;
                                break;
                            }
                        }
                        // When no group has the pair's id, group stays null, and that pair and the
                        // pairs after it with the same id are left out.
                        if (group != null) {
                            // The first group found keeps its stored flag and is expanded by
                            // default. Each later group is expanded only if it holds a selected
                            // pair. Groups A, B, C with a selection in C give A expanded, B
                            // collapsed, C expanded.
                            if (!loaded) {
                                groupExpandedStates.put(group.getId(), groupExpandedStates.get(group.getId(), true));
                                loaded = true;
                            } else {
                                groupExpandedStates.put(group.getId(), hasSelectedInGroup(group.getId()));
                            }
                            list.add(group);
                        }
                    }
                    if (group != null && groupExpandedStates.get(group.getId())) { // 只有展开的组才添加数据到列表
                        list.add(pair);
                    }
                }
            } else {
                list.addAll(deviceCameras);
            }
            mObjects = list;
            notifyDataSetChanged();
        }

        /**
         * Linear scan that returns true as soon as a selected pair carries this group id.
         */
        public final boolean hasSelectedInGroup(int groupId) {
            for (DeviceCameraPair pair : mSelectedDeviceCameras) {
                if (groupId == pair.getGroupId()) {
                    return true;
                }
            }
            return false;
        }

        public final void refresh() {
            // Puts back the pinned decoration if search removed it, then rebuilds the grouped list
            // from the full device list.
            if (pinnedHeaderDecoration == null) {
                mDeviceListView.addItemDecoration(pinnedHeaderDecoration = new PinnedHeaderItemDecoration());
            }
            setList(mDeviceCameras);
        }

        @Override
        public boolean isPinnedViewType(int pos) {
            // No position is reported as pinned.
            return false;
        }

        /**
         * Throws any Throwable unchanged without declaring it.
         */
        private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
