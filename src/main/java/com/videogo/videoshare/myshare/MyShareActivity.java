/*
 * Screen listing shares in two tabs, MyShareFragment on the left and OtherShareFragment on the
 * right, with title bar buttons that swap when batch selection mode is entered or left. onCreate
 * hands creation to YsDeviceInfoInterceptor through MyShareActivityCreateClosure. performCreate
 * then builds the popup, binds views, registers with EventBus and creates the fragments and title
 * buttons in that order. Title bar and popup clicks go through the numbered listener classes,
 * which reach this activity's fields through the static accessors below. Batch mode state is split
 * between this activity (button visibility, leftTabSelected) and MyShareFragment
 * (setShowBatchRenew and the selections).
 */
package com.videogo.videoshare.myshare;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.eventbus.reactnative.UpdateShareInfoEvent;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.videoshare.R;
import com.videogo.videoshare.cache.VideoShareCache;
import com.videogo.widget.TitleBar;
import com.videogo.widget.popupwindow.CommonPopupWindow;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path.
 */
@Route(path = "/share/MyShareActivity", extras = 5)
public class MyShareActivity extends BaseActivity {

    /**
     * Built once in the static initializer and reused by every onCreate to describe the join point
     * passed to the interceptor.
     */
    public static JoinPoint.StaticPart createStaticPart = null;

    /**取消批量选择按钮*/
    public Button cancelButton=null;
    /** 更多按钮 */
    public Button moreButton = null;

    /** 共享*/
    public Button addShareButton;
    /**
     * Select-all toggle on the left of the title bar. It is hidden outside batch mode, and its
     * selected flag means every item is chosen.
     */
    public Button selectAllButton;
    public Button backButton;

    /**
     * Items inside popupView. batchRenewalText's visibility also decides the popup height chosen
     * in MyShareActivity$3.
     */
    public TextView batchRenewalText;
    public TextView batchShareText;

    /**更多弹窗*/
    public CommonPopupWindow morePopupWindow;
    /**弹窗view*/
    public View popupView;

    /**
     * Kept from initFragments; the tab switches start their own transactions rather than reusing
     * fragmentTransaction.
     */
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;

    /**
     * Created in initFragments, where myShareFragment is added at once; otherShareFragment is
     * added to content_fl only the first time showRightTab runs.
     */
    public MyShareFragment myShareFragment;
    public OtherShareFragment otherShareFragment;

    /**
     * Remembers the tab chosen through onClick, so cancelAllSelectedMode can return to it after
     * batch mode, which always shows the left tab.
     */
    public boolean leftTabSelected = true;
    /**
     * Sum of the tab header and title bar heights, filled by measureHeaderHeight and read through
     * getHeadHeight.
     */
    public int headHeight;

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R.id.share_title_ll)
    public LinearLayout mShareTitleContainer;

    @BindView(R.id.title_left_layout)
    public RelativeLayout mShareLeftLayout;

    @BindView(R.id.tv_title_left_text)
    public TextView mShareLeftText;

    @BindView(R.id.title_left_line)
    public View mShareLeftLine;

    @BindView(R.id.title_right_layout)
    public RelativeLayout mShareRightLayout;

    @BindView(R.id.tv_title_right_text)
    public TextView mShareRightText;

    @BindView(R.id.title_right_line)
    public View mShareRightLine;

    @BindView(R.id.content_fl)
    public FrameLayout mContentFl;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("MyShareActivity.java", MyShareActivity.class);
        createStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.myshare.MyShareActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 98);
    }

    /**
     * Static accessors used by the listener classes to read this activity's views, popup and
     * fragment.
     */
    public static Button getSelectAllButton(MyShareActivity activity) {
        return activity.selectAllButton;
    }

    public static MyShareFragment getMyShareFragment(MyShareActivity activity) {
        return activity.myShareFragment;
    }

    public static TextView getBatchRenewalText(MyShareActivity activity) {
        return activity.batchRenewalText;
    }

    public static CommonPopupWindow getMorePopupWindow(MyShareActivity activity) {
        return activity.morePopupWindow;
    }

    public static View getPopupView(MyShareActivity activity) {
        return activity.popupView;
    }

    public static Button getMoreButton(MyShareActivity activity) {
        return activity.moreButton;
    }

    /**
     * Static entry points that let the popup item listeners call enterBatchMode and
     * openShareTarget.
     */
    public static void startBatchMode(MyShareActivity activity) {
        activity.enterBatchMode();
    }

    public static void startShareTarget(MyShareActivity activity) {
        activity.openShareTarget();
    }

    /**
     * Stores the newly built popup so later clicks can dismiss it, and returns the same window.
     */
    public static CommonPopupWindow setMorePopupWindow(MyShareActivity activity, CommonPopupWindow popupWindow) {
        activity.morePopupWindow = popupWindow;
        return popupWindow;
    }

    public final void onInitExtra() {

    }

    /** onCreate 经设备信息拦截器执行，拦截器再调用 performCreate */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(createStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = new Object[]{this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new MyShareActivityCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the interceptor's throwable unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Order matters. super.onCreate runs first, and setContentView must come before
     * ButterKnife.bind. The bound views are needed by measureHeaderHeight, initView and
     * addLeftButtons, and initFragments creates the myShareFragment that the title button handlers
     * use.
     */
    public static final void performCreate(MyShareActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through a private helper because this static method cannot call super.onCreate
        // itself.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_my_share);
        activity.initPopupView();
        ButterKnife.bind(activity);

        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }

        activity.measureHeaderHeight();

        activity.initFragments();
        activity.initView();
        activity.addLeftButtons();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer delivers UpdateShareInfoEvent to a destroyed activity,
        // then closes any popup still showing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (morePopupWindow != null) {
            morePopupWindow.dismiss();
        }
    }

    @OnClick({R.id.title_left_layout, R.id.title_right_layout})
    public void onClick(View view) {
        // Records which tab was picked before showing it; clicks on any other id do nothing.
        if (view.getId() == R.id.title_left_layout) {
            leftTabSelected = true;
            showLeftTab();
        } else if (view.getId() == R.id.title_right_layout) {
            leftTabSelected = false;
            showRightTab();
        }
    }

    public final void initPopupView(){
        // Inflated once with no parent; the same view is reused as the content of every popup that
        // handleMoreClick builds.
        popupView = LayoutInflater.from(this).inflate(R.layout.popup_window_my_share, null);
        batchRenewalText=(TextView) popupView.findViewById(R.id.share_batch_renewal);
        batchShareText=(TextView) popupView.findViewById(R.id.share_batch_share_devices);
        batchRenewalText.setOnClickListener(new MyShareActivity$6(this));
        batchShareText.setOnClickListener(new MyShareActivity$7(this));
    }

    public final void openShareTarget(){
        // The cache flag is one-shot. The first share after it is set opens
        // BatchShareDevicesActivity with request 100 and clears the flag, so later shares open the
        // friend list.
        if (VideoShareCache.getInstance().isIntoBatchShareDevicesActivity()) {
            Intent intent = new Intent(this, BatchShareDevicesActivity.class);
            startActivityForResult(intent, 100);
            VideoShareCache.getInstance().setIsIntoBatchShareDevicesActivity(false);
        } else{
            XRouter.getRouter().create(FriendNavigator.class).toFriendListActivity(true);
        }
    }

    /**进入批量多选模式*/
    public final void enterBatchMode(){

        // Batch mode works on myShareFragment, so the left tab is shown first. leftTabSelected is
        // left unchanged so cancelAllSelectedMode can restore the earlier tab.
        showLeftTab();

        // With the tab header hidden, the tabs cannot be switched while items are being selected.
        mShareTitleContainer.setVisibility(View.GONE);

        cancelButton.setVisibility(View.VISIBLE);
        moreButton.setVisibility(View.GONE);
        addShareButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);

        selectAllButton.setVisibility(View.VISIBLE);
        selectAllButton.setText(R.string.select_all);

        myShareFragment.setBatchRenewBtnVisibility(View.VISIBLE);
        myShareFragment.setBatchTipVisibility(View.VISIBLE);
        myShareFragment.setShowBatchRenew(true);

        // The title shows the current selection count, for example 0 right after entering if the
        // fragment holds no selection.
        mTitleBar.setTitle(getString(R.string.my_share_tip,
                myShareFragment.getSelectInfos().size()));

        // Refreshed last so the list redraws with setShowBatchRenew(true) already applied.
        myShareFragment.refreshData();
    }

    /**
     * 更新全选按钮状态和标题中的选中数量
     */
    public void setSelectAllInfo(boolean isSelectAll, int selectNum) {
        // For isSelectAll false and selectNum 2, the button reads select_all, batch renew is
        // enabled because 2 > 0, and the title shows 2. A selectNum of 0 disables batch renew.
        selectAllButton.setSelected(isSelectAll);
        selectAllButton.setText(isSelectAll ? R.string.cancel_all : R.string.select_all);
        myShareFragment.setBatchRenewBtnEnabled(selectNum>0);
        mTitleBar.setTitle(getString(R.string.my_share_tip,
                selectNum));
    }


    /**
     * 取消全部设备选择模式，恢复之前的列表，隐藏底部操作栏
     */
    public void cancelAllSelectedMode(){

        // The header comes back before the tab is shown, so tabs can be switched again.
        mShareTitleContainer.setVisibility(View.VISIBLE);

        if(leftTabSelected){
            showLeftTab();
        }else{
            showRightTab();
        }

        /**隐藏取消按钮*/
        cancelButton.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        addShareButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        selectAllButton.setVisibility(View.GONE);
        /**底部批量续期按钮隐藏*/
        myShareFragment.setBatchRenewBtnVisibility( View.GONE);
        myShareFragment.setBatchTipVisibility(View.GONE);

        myShareFragment.setShowBatchRenew(false);

        // Selection is cleared in both the fragment and the button, so the next batch mode starts
        // with nothing selected.
        myShareFragment.setSelectAllInfos(false);
        selectAllButton.setSelected(false);

        myShareFragment.setBatchRenewBtnEnabled(false);

        mTitleBar.setTitle(getString(R.string.my_share));

        // Refreshed after setShowBatchRenew(false) so the list redraws without selection state.
        myShareFragment.refreshData();
    }

    /**显示或隐藏取消按钮，并把下划线切回左侧标签*/
    public void showCancelButton(boolean show){
        // Only the underlines move to the left tab; text colours and the shown fragment stay as
        // they are, unlike in showLeftTab.
        if (show) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        mShareLeftLine.setVisibility(View.VISIBLE);
        mShareRightLine.setVisibility(View.GONE);
    }

    public final void showLeftTab() {
        mShareLeftText.setTextColor(getResources().getColor(R.color.orange));
        mShareRightText.setTextColor(getResources().getColor(R.color.black));
        mShareLeftLine.setVisibility(View.VISIBLE);
        mShareRightLine.setVisibility(View.GONE);
        // Starts a fresh transaction each time. myShareFragment was already added by
        // initFragments, so here it is only shown.
        getSupportFragmentManager().beginTransaction().show(myShareFragment).hide(otherShareFragment).commit();
    }

    public final void showRightTab() {
        mShareLeftText.setTextColor(getResources().getColor(R.color.black));
        mShareRightText.setTextColor(getResources().getColor(R.color.orange));
        mShareLeftLine.setVisibility(View.GONE);
        mShareRightLine.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // otherShareFragment is added on the first visit to the right tab, tagged with its simple
        // class name, and after that it is only shown or hidden.
        if (!otherShareFragment.isAdded()) {
            transaction.add(R.id.content_fl, otherShareFragment, OtherShareFragment.class.getSimpleName());
        }
        transaction.show(otherShareFragment).hide(myShareFragment).commit();
    }

    public final void measureHeaderHeight() {
        // Measuring with UNSPECIFIED gives each view's natural height before layout has run, so
        // headHeight is known right after binding.
        mShareTitleContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mTitleBar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        headHeight = mShareTitleContainer.getMeasuredHeight() + mTitleBar.getMeasuredHeight();
    }

    public final void initFragments() {
        // The null checks keep existing fragment instances if this runs again, and isAdded stops
        // myShareFragment from being added twice to the container.
        if (myShareFragment == null) {
            myShareFragment = new MyShareFragment();
        }
        if (otherShareFragment == null) {
            otherShareFragment = new OtherShareFragment();
        }
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        if (!myShareFragment.isAdded()) {
            fragmentTransaction.add(R.id.content_fl, myShareFragment, MyShareFragment.class.getSimpleName());
        }
        fragmentTransaction.show(myShareFragment);
        fragmentTransaction.commit();
    }

    public final void initView() {
        mTitleBar.setTitle(getString(R.string.my_share));
        addRightButtons();
        onInitExtra();
        /**取消按钮*/
        addCancelButton();

    }

    public int getHeadHeight() {
        return headHeight;
    }

    public final void addRightButtons() {
        // Both icon buttons are added in this order, with margins of 15 dp and 5 dp converted to
        // pixels. Their listeners open the More popup and the friend list.
        moreButton = mTitleBar.addRightButton(R.drawable.navigation_icon_more, CommonUtils.dip2px(this, 15), new MyShareActivity$3(this));

        addShareButton = mTitleBar.addRightButton(R.drawable.navigation_icon_haoyuo,CommonUtils.dip2px(this, 5), new MyShareActivity$4(this));
    }


    public final void addCancelButton() {
        // Guarded so repeated calls never add a second cancel button to the title bar.
        if (cancelButton == null) {
            cancelButton = mTitleBar.addRightTextButton(getString(R.string.cancel), new MyShareActivity$5(this));
            // getDimension returns pixels while setTextSize takes a scaled size, so the value is
            // divided by density. For example, a 42 px dimension at density 3 gives 14.
            cancelButton.setTextSize(getResources().getDimension(R.dimen.f6) / getResources().getDisplayMetrics().density);
            cancelButton.setTextColor(getResources().getColor(R.color.c1));
            /**获取设置实际大小的按钮的Layoutparams*/
            cancelButton.getLayoutParams().height=CommonUtils.dip2px(this, 30);
            cancelButton.getLayoutParams().width=CommonUtils.dip2px(this,85);
        }
    }

    public final void addLeftButtons() {
        backButton=mTitleBar.addBackButton(new MyShareActivity$1(this));
        // Back and select-all share the left side of the title bar. Select-all is hidden right
        // away and shown only by enterBatchMode.
        selectAllButton=mTitleBar.addLeftTextButton(getString(R.string.select_all), new MyShareActivity$2(this));

        selectAllButton.setVisibility(View.GONE);
        selectAllButton.setTextSize(getResources().getDimension(R.dimen.f6) / getResources().getDisplayMetrics().density);
        selectAllButton.setTextColor(getResources().getColor(R.color.c1));
        /**获取设置实际大小的按钮的Layoutparams*/
        selectAllButton.getLayoutParams().height=CommonUtils.dip2px(this, 30);
        selectAllButton.getLayoutParams().width=CommonUtils.dip2px(this,85);
    }

    /**
     * 设置左侧按钮是否可以点击
     */
    public void setLeftBtnEnabled(boolean isClickable){
        // Only the select-all button is affected; the back button keeps its state.
        selectAllButton.setEnabled(isClickable);
    }


    /**
     * 设置弹窗中批量续期项的可见性
     */
    public void setShareBatchRenewalVisibility(int visibility){
        batchRenewalText.setVisibility(visibility);
    }

    /**
     * Three cases. In batch mode the title actions and the popup's renewal item are hidden. With
     * an empty list the popup uses a 45 dp height without the renewal item. Otherwise the title
     * buttons and the renewal item are shown and the height is 85 dp. Layout params change only
     * once the popup holds the view.
     */
    public void updateEmptyState(){
        // The batch mode check comes first, so an empty list in batch mode still takes this
        // branch.
        if (myShareFragment.isShowBatchRenew()){
            moreButton.setVisibility(View.GONE);
            addShareButton.setVisibility(View.GONE);
            batchRenewalText.setVisibility(View.GONE);
        }else if (CollectionUtil.isEmpty(myShareFragment.getData())){
            batchRenewalText.setVisibility(View.GONE);
            // In this branch the title buttons keep whatever visibility they already had.
            ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
            if (layoutParams != null){
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = CommonUtils.dip2px(this, 45);
            }
        }else {
            moreButton.setVisibility(View.VISIBLE);
            addShareButton.setVisibility(View.VISIBLE);
            batchRenewalText.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = popupView.getLayoutParams();
            if (layoutParams != null){
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = CommonUtils.dip2px(this, 85);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 from openShareTarget is handled. RESULT_OK updates a shared camera from
        // the returned data, 121 removes one, and any other result, RESULT_CANCELED included,
        // loads the next page.
        if (requestCode == 100) {
            switch (resultCode) {
                case RESULT_OK: {
                    myShareFragment.updateSharedCamera(data);
                    break;
                }
                case 121: {
                    myShareFragment.removeSharedCamera(data);
                    break;
                }
                default: {
                    myShareFragment.loadNextPage();
                    break;
                }
            }
        }
        // Runs after every result, whatever the request code, so the popup and title buttons match
        // the fragment's current data.
        updateEmptyState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateShareInfoEvent event) {
        // Any share info update leaves batch mode and refreshes the list through
        // cancelAllSelectedMode; ThreadMode.MAIN makes these view changes run on the UI thread.
        cancelAllSelectedMode();
    }

    /** 不声明受检异常而重新抛出 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked exceptions from the interceptor leave onCreate,
        // which declares none, without wrapping.
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        // Called only from performCreate, which cannot reach super from a static context.
        super.onCreate(savedInstanceState);
    }
}
