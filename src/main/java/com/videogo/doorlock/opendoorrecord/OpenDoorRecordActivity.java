/*
 * Shows a paged list of a door lock's open-door records, loads each page through the presenter and
 * opens a record's detail when it is clicked. onCreate binds the views, attaches the presenter,
 * then runs initView, initData and setListeners in that order, because initData uses the adapter
 * that initView creates. The presenter reports back through obtainOpenDoorRecordSuccess or
 * obtainOpenDoorRecordFail. The shared offset and pageSize fields decide which page the next
 * pull-up or retry requests. Loaded records build up in mOpenDoorRecordInfos, which is handed to
 * the adapter after each page.
 */
package com.videogo.doorlock.opendoorrecord;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.doorlock.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.reactnative.navigator.RNMessageNavigator;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LogUtil;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this route path so the router can open the screen by path.
 */
@Route(path = "/doorlock/OpenDoorRecordActivity", extras = 5)
public class OpenDoorRecordActivity extends BaseActivity<OpenDoorRecordContract.Presenter>  implements OpenDoorRecordContract.View, OpenDoorRecordAdapter.DoorItemClickListener{

    @BindView(R.id.titlebar)
    public TitleBar mTitleBar;

    @BindView(R.id.pulltorefreshlistview)
    public PullToRefreshPinnedSectionListView mPullToRefreshListView;

    @BindView(R.id.refresh)
    public TextView mRefresh;

    public OpenDoorRecordAdapter adapter;

    public String deviceId;
    public DeviceInfo deviceInfo;//设备节点

    /**
     * Index of the next record to request; it starts at 0 and grows by pageSize after each
     * non-empty page, so requests go 0, 20, 40 and so on.
     */
    public Integer offset =0;
    public Integer pageSize=20;

    /**
     * 查询列表数据
     */
    public List<OpenDoorRecordInfo> mOpenDoorRecordInfos = new ArrayList<>();

    public OpenDoorRecordPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_opendoorrecord);

        ButterKnife.bind(this);

        setPresenter(new OpenDoorRecordPresenter(this, this));

        initView();
        initData();
        setListeners();
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        presenter = (OpenDoorRecordPresenter) getPresenter();
        // Requests the first page at offset 0; the adapter must already exist because its click
        // listener is set next.
        presenter.obtainOpenDoorRecord(deviceId,offset,pageSize);
        adapter.setClickListener(this);

        // Read from local data only; onClickItem uses its category to choose how the detail screen
        // is opened.
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();

    }

    public final void initView() {
        mTitleBar.setTitle(getString(R.string.opendoor_record));
        mRefresh.setVisibility(View.GONE);
        mPullToRefreshListView.setHeaderRefreshEnabled(false);
        mPullToRefreshListView.setFooterRefreshEnabled(true);
        // Headers are plain; the footer subclass swaps its hint for the no-more-content text once
        // its refresh is disabled.
        mPullToRefreshListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean isHeader, PullToRefreshBase.Orientation orientation) {
                if (isHeader) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context) {
                        @Override
                        public void disableRefresh() {
                            super.disableRefresh();
                            mHintView.setText(R.string.no_more_content);
                        }
                    };
                }
            }
        });
        mPullToRefreshListView.setMode(IPullToRefresh.Mode.PULL_FROM_END);

        mPullToRefreshListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<PinnedSectionListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean isHeader) {
                // Pull-up at the list end loads the next page at the current offset; offset only
                // moves on success, so a failed pull asks for the same page again.
                presenter.obtainOpenDoorRecord(deviceId,offset,pageSize);
            }
        });
        adapter = new OpenDoorRecordAdapter(this);
        mPullToRefreshListView.setAdapter(adapter);
    }


    @Override
    public void obtainOpenDoorRecordFail(VideoGoNetSDKException e) {
        showToast(e);
        // Offset 0 means no page has loaded yet, so the retry text appears only for a failed first
        // load; later failures keep the rows shown and just stop the loading indicator.
        if (offset == 0){
            mRefresh.setVisibility(View.VISIBLE);
        }
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void obtainOpenDoorRecordSuccess(List<OpenDoorRecordInfo> openDoorRecordInfos) {
        LogUtil.infoLog("OpenDoorRecordActivity",openDoorRecordInfos.toString());
        mPullToRefreshListView.onRefreshComplete();
        // An empty page leaves offset unchanged and keeps footer refresh on, so the next pull asks
        // for the same offset again.
        if (openDoorRecordInfos.size()<=0){
            mPullToRefreshListView.setFooterRefreshEnabled(true);
            mPullToRefreshListView.setHeaderRefreshEnabled(false);

            return;
        }
        offset = offset+pageSize;
        mOpenDoorRecordInfos.addAll(openDoorRecordInfos);
        adapter.setList(mOpenDoorRecordInfos);
        // A short page, say 7 of 20, marks the end, so pull-up is turned off; a full page keeps
        // pull-from-end mode.
        if (openDoorRecordInfos.size()<pageSize){
            mPullToRefreshListView.setFooterRefreshEnabled(false);
        }else{
            mPullToRefreshListView.setMode(IPullToRefresh.Mode.PULL_FROM_END);
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 跳转点击事件
     *
     * @param msgId 开门记录
     */
    @Override
    public void onClickItem(OpenDoorRecordInfo msgId) {

        // Records without an alarm id are ignored, since the detail screen is keyed by message
        // type and alarm id.
        if (msgId != null && !TextUtils.isEmpty(msgId.getAlarmId())) {
            // Video locks open the detail with type and alarm id only; other locks also pass the
            // record's fields, with open time and open type stored as doubles in the map.
            if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.VideoLock){
                RNMessageNavigator.openPushMsgDetailIndex(this, msgId.getMsgType(), msgId.getAlarmId());

            }else{
                WritableMap data = new WritableNativeMap();
                data.putString("deviceName", msgId.getDeviceName());
                data.putDouble("gmtOpen", msgId.getGmtOpen());
                data.putDouble("openType", msgId.getOpenType());
                data.putString("userName", msgId.getUserName());
                data.putString("deviceSerial", msgId.getDeviceSerial());
                RNMessageNavigator.openPushMsgDetailIndex(this, msgId.getMsgType(),
                        msgId.getAlarmId(), data);
            }

        }
    }


    public final void setListeners() {
        mTitleBar.addBackButton((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenDoorRecordActivity.this.onBackPressed();
            }
        }));
        mRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the retry text and repeats the request at the current offset.
                mRefresh.setVisibility(View.GONE);
                presenter.obtainOpenDoorRecord(deviceId,offset,pageSize);
            }
        });

    }

}
