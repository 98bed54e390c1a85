/*
 * Screen that lists, adds, edits, switches and deletes a device's HomeNotRemindInfo entries,
 * backed by HomeNotRemindPresenter. onCreate goes through YsDeviceInfoInterceptor to
 * performOnCreate. performOnCreate sets the layout, binds the views and creates the presenter,
 * then runs initData, initView and setListeners. initData requests the list, and initView builds
 * the adapter over mHomeNotRemindInfos. Results come back through the presenter callbacks and
 * through onActivityResult from the add and edit screens. These handlers edit the one list and
 * switch the display between the list, the empty view and the refresh button.
 */
package com.videogo.doorlock.homenotremind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.doorlock.R;
import com.videogo.doorlock.R2;
import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 未回家提醒界面
 */
@Route(extras = 5, path = "/doorlock/HomeNotRemindActivity")
public class HomeNotRemindActivity extends BaseActivity<HomeNotRemindContract.Presenter> implements HomeNotRemindContract.View, View.OnClickListener {

    /**
     * Built once by ajc$preClinit in the static block; onCreate and onClick use them,
     * respectively.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R2.id.titleBar)
    public TitleBar  mTitleBar;
    @BindView(R2.id.refresh)
    public TextView  mRefresh;
    @BindView(R2.id.empty)
    public ConstraintLayout mEmpty;
    @BindView(R2.id.home_not_remind_list)
    public ListView  mHomeNotRemindList;

    /**
     * Read from the launching Intent in initData; it is null if the extra is missing, and it is
     * passed on as is to the presenter and to child screens.
     */
    public String                                  deviceId;
    /**
     * Given to the adapter in initView; the code changes it in place and calls
     * notifyDataSetChanged after each change.
     */
    public List<HomeNotRemindInfo>                 mHomeNotRemindInfos = new ArrayList<>();
    /**
     * Same object as getPresenter(), cast in initData; it is null before initData runs.
     */
    public HomeNotRemindPresenter                  presenter;
    public HomeNotRemindAdapter                    adapter;

    static {
        ajc$preClinit();
    }

    /**
     * Static accessor that HomeNotRemindActivity$2 uses to count the current entries.
     */
    public static List<HomeNotRemindInfo> getHomeNotRemindInfos(HomeNotRemindActivity activity) {
        return activity.mHomeNotRemindInfos;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("HomeNotRemindActivity.java", HomeNotRemindActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.homenotremind.HomeNotRemindActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 64);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.HomeNotRemindActivity", "android.view.View", "v", "", "void"), 270);
    }

    /**
     * Used by HomeNotRemindActivity$2 to pass the device id to the add screen.
     */
    public static String getDeviceId(HomeNotRemindActivity activity) {
        return activity.deviceId;
    }

    public static HomeNotRemindPresenter getHomeNotRemindPresenter(HomeNotRemindActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the creation through the device info interceptor
        try {
            // performOnCreate runs only if the interceptor invokes the run method of the closure
            // it receives.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new HomeNotRemindActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static final void performOnCreate(HomeNotRemindActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Order matters here. super.onCreate comes first, and setContentView must come before
        // ButterKnife.bind so the views exist. setPresenter must come before initData, which reads
        // the presenter back through getPresenter.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_homenotremind);
        ButterKnife.bind(activity);
        activity.setPresenter(new HomeNotRemindPresenter(activity,activity));

        // initData starts the list request, and the result callbacks use adapter. That field is
        // set only by initView on the next line.
        activity.initData();
        activity.initView();
        // setListeners needs the adapter from initView, because it registers the item callbacks on
        // it.
        activity.setListeners();
    }

    public final void initData()
    {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        presenter = (HomeNotRemindPresenter) getPresenter();
        // The result arrives in obtainHomeNotRemindListSuccess or obtainHomeNotRemindListFail.
        presenter.obtainHomeNotRemindList(deviceId);
    }

    public final void initView()
    {
        mTitleBar.setTitle(R.string.home_reminder);
        adapter = new HomeNotRemindAdapter(this,mHomeNotRemindInfos);
        mHomeNotRemindList.setAdapter(adapter);
    }

    public final void setListeners()
    {
        // Back button; HomeNotRemindActivity$1 ends in onBackPressed.
        mTitleBar.addBackButton(new HomeNotRemindActivity$1(this));

        // Add button; HomeNotRemindActivity$2 checks the eight-entry limit before opening the add
        // screen.
        mTitleBar.addRightButton(R.drawable.add_icon_im_2x, 10, new HomeNotRemindActivity$2(this));

        // Refresh clicks reach this activity's onClick, and onRefreshClick filters them by view
        // id.
        mRefresh.setOnClickListener(this);

        adapter.setOnClickListener(new HomeNotRemindAdapter.OnClickListener() {
            @Override
            public void onItemClick(HomeNotRemindInfo homeNotRemindInfo) {
                // onActivityResult checks request code 106 for edit and delete results; the entry
                // is wrapped with Parceler so it can travel in the Intent.
                startActivityForResult(new Intent(HomeNotRemindActivity.this,UpdateHomeNotRemindActivity.class)
                        .putExtra("com.videogo.EXTRA_DEVICE_ID",deviceId)
                        .putExtra("com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO",Parcels.wrap(homeNotRemindInfo)),106);
            }

            @Override
            public void onSwitchClick(boolean isChecked,final HomeNotRemindInfo homeNotRemindInfo) {
                HikStat.onEvent(15602);
                HomeNotRemindRequest homeNotRemindRequest = new HomeNotRemindRequest();
                // Sends the opposite of the current state: enable 1 becomes 0, and any other value
                // becomes 1. The local entry changes only later, in updateHomeNotRemindSuccess.
                homeNotRemindRequest.setEnable(homeNotRemindInfo.getEnable()==1?0:1);
                homeNotRemindRequest.setPresetEventIndex(homeNotRemindInfo.getPresetEventIndex());
                homeNotRemindRequest.setWeekDays(homeNotRemindInfo.getWeekDays());
                List<HomeNotRemindRequest.UserBean> userBeanList = new ArrayList<>();
                // Copies each user's index and name into request beans; the time plans below are
                // copied the same way, as begin and end times.
                for (HomeNotRemindInfo.UserIndexInfo userIndexInfo:homeNotRemindInfo.getUserIndexInfos()){
                    HomeNotRemindRequest.UserBean userBean = new HomeNotRemindRequest.UserBean();
                    userBean.setIndex(userIndexInfo.getIndex());
                    userBean.setName(userIndexInfo.getName());
                    userBeanList.add(userBean);
                }
                homeNotRemindRequest.setUser(userBeanList);
                List<HomeNotRemindRequest.TimeQuantumsBean> timeQuantumsBeanList = new ArrayList<>();
                for (HomeNotRemindInfo.TimePlan bean:homeNotRemindInfo.getTimePlans()){
                    HomeNotRemindRequest.TimeQuantumsBean timeQuantumsBean = new HomeNotRemindRequest.TimeQuantumsBean();
                    timeQuantumsBean.setBeginTime(bean.getBeginTime());
                    timeQuantumsBean.setEndTime(bean.getEndTime());
                    timeQuantumsBeanList.add(timeQuantumsBean);
                }
                homeNotRemindRequest.setTimeQuantums(timeQuantumsBeanList);
                LogUtil.infoLog(HomeNotRemindActivity.class.getSimpleName(), "request : " + JsonUtils.toJson(homeNotRemindRequest));
                // Passes isChecked through so the update callbacks can choose their toast and the
                // new enable value.
                presenter.updateHomeNotRemind(homeNotRemindInfo,homeNotRemindRequest,isChecked);
            }

            @Override
            public void onDeleteClick(HomeNotRemindInfo homeNotRemindInfo) {
                HikStat.onEvent(15603);
                // The entry stays in the list until deleteHomeNotRemindSuccess removes it; on
                // failure only a toast is shown.
                presenter.deleteHomeNotRemind(homeNotRemindInfo);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add screen result: request 105 with result code 1 appends the returned entry. A missing
        // extra or a null entry is ignored.
        if(requestCode == 105 && resultCode == 1 && data != null) {
            //新创建的门锁回家提醒
            HomeNotRemindInfo homeNotRemindInfo = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO"));
            if (homeNotRemindInfo != null) {
                // Switches from the empty view to the list, for the case where this is the first
                // entry.
                mHomeNotRemindList.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
                mHomeNotRemindInfos.add(homeNotRemindInfo);
                LogUtil.infoLog(HomeNotRemindActivity.class.getSimpleName() , "新创建的未回家提醒" + homeNotRemindInfo.toString());
                adapter.notifyDataSetChanged();
            }
        }
        // Edit screen result: result 124 replaces the entry and result 121 removes it, both
        // matched by preset event index.
        if(requestCode == 106){
            if(resultCode == 124 && data != null){
                //修改门锁回家提醒
                HomeNotRemindInfo homeNotRemindInfo = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO"));
                for(int i = 0; i < mHomeNotRemindInfos.size() ; i ++){
                    // TextUtils.equals treats two nulls as equal, and every matching position is
                    // replaced by the returned entry.
                    if( TextUtils.equals(mHomeNotRemindInfos.get(i).getPresetEventIndex(),homeNotRemindInfo.getPresetEventIndex())){
                        mHomeNotRemindInfos.set(i,homeNotRemindInfo);
                        LogUtil.infoLog(HomeNotRemindActivity.class.getSimpleName() , "修改的未回家提醒" + homeNotRemindInfo.toString());
                    }
                }
                // Redraws even when no index matched, which leaves the list unchanged.
                adapter.notifyDataSetChanged();
            }else if(resultCode == 121 && data != null){
                //删除门锁回家提醒
                HomeNotRemindInfo homeNotRemindInfo = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO"));
                //遍历
                for(int i = 0;i<mHomeNotRemindInfos.size();i++){
                    if(TextUtils.equals(homeNotRemindInfo.getPresetEventIndex(),mHomeNotRemindInfos.get(i).getPresetEventIndex())) {//用是否为同一个id作为区分
                        mHomeNotRemindInfos.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
                // After the last removal, the screen falls back to the empty view.
                if(mHomeNotRemindInfos.size() == 0) {
                    mEmpty.setVisibility(View.VISIBLE);
                    mHomeNotRemindList.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void obtainHomeNotRemindListSuccess(List<HomeNotRemindInfo> homeNotRemindInfos) {
        // Clears first, so a reload replaces the entries instead of appending; the refresh button
        // is hidden because the request succeeded.
        mHomeNotRemindInfos.clear();
        mRefresh.setVisibility(View.GONE);
        // A null list and an empty list both show the empty view. A list with, for example, 3
        // entries hides mEmpty and fills the list with those 3.
        if(homeNotRemindInfos!=null) {
            if(homeNotRemindInfos.size() > 0) {
                mHomeNotRemindList.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
            }
            else{
                mHomeNotRemindList.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            }
            LogUtil.infoLog(HomeNotRemindActivity.class.getSimpleName() , "获取到的未回家提醒" + homeNotRemindInfos.toString());
            mHomeNotRemindInfos.addAll(homeNotRemindInfos);
        }else{
            mHomeNotRemindList.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void obtainHomeNotRemindListFail(VideoGoNetSDKException e) {
        // On failure, both the list and the empty view are hidden and only the refresh button is
        // visible; its click requests the list again.
        mHomeNotRemindList.setVisibility(View.GONE);
        mEmpty.setVisibility(View.GONE);
        mRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteHomeNotRemindSuccess(HomeNotRemindInfo homeNotRemindInfo) {
        showToast(R.string.delete_quickly_locate_success);
        // List.remove(Object) matches by equals; the empty view appears if this was the last
        // entry.
        mHomeNotRemindInfos.remove(homeNotRemindInfo);
        adapter.notifyDataSetChanged();
        if(mHomeNotRemindInfos.size() == 0) {
            mEmpty.setVisibility(View.VISIBLE);
            mHomeNotRemindList.setVisibility(View.GONE);
        }
    }

    @Override
    public void deleteHomeNotRemindFail(VideoGoNetSDKException e) {
        showToast(R.string.delete_quickly_locate_fail);
    }

    @Override
    public void updateHomeNotRemindSuccess(boolean isChecked,HomeNotRemindInfo homeNotRemindInfo) {
        // isChecked true chooses the close-success text and stores enable 0; false chooses the
        // set-success text and stores enable 1. The adapter then redraws the switch.
        showToast(isChecked ? getString(R.string.cameradetail_close_success) : getString(R.string.alarm_setted_success));
        homeNotRemindInfo.setEnable(isChecked ? 0 : 1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateHomeNotRemindFail(VideoGoNetSDKException e,boolean isChecked) {
        // Same isChecked split, used for the failure texts; the entry itself is left unchanged.
        showToast(isChecked ? getString(R.string.detail_close_alarm_fail) : getString(R.string.detail_open_alarm_fail));
    }

    @Override
    public void onClick(View v) {
        // Runs the click through the user action interceptor
        try {
            // setListeners registers only the refresh view on this listener, and onRefreshClick
            // still checks the id.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new HomeNotRemindActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Hides the refresh button while reloading; the result callbacks decide what is shown next.
     */
    public static final void onRefreshClick(HomeNotRemindActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.refresh) {
            activity.mRefresh.setVisibility(View.GONE);
            activity.presenter.obtainHomeNotRemindList(activity.deviceId);
        }
    }

    /**
     * Rethrows any Throwable unchecked, so checked exceptions from the interceptors leave onCreate
     * and onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach BaseActivity.onCreate, which a static method cannot
     * call through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
