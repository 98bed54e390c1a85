/*
 * Shows the resources of one AI gather in a two-column draggable grid and lets the user drag a
 * resource out of the gather onto the home page. The gather id comes from the intent. Each
 * onResume looks that gather up in the camera group on a pool thread, then either builds the
 * adapter on the first load or refreshes it on later loads. While a cell is dragged, a banner
 * slides up and its text tells whether the cell is over the drop zone. A drop there removes the
 * resource, saves the changed gathers locally, rewrites the group's gather list and posts a group
 * refresh event.
 */
package com.videogo.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.homepage.RefreshGroupListEvent;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.ezhybridnativesdk.EZReactNativeUtils;
import com.videogo.home.data.HomePageDataUtils;
import com.videogo.home.event.DeviceStatusRefreshEvent;
import com.videogo.home.vewModel.AiResourceGatherVM;
import com.videogo.home.widget.DragSortGridView;
import com.videogo.homepage.BR;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.ModuleHomePageActivityAiresourceGatherBinding;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.reactnative.navigator.RNHomePageGuideNavigator;
import com.videogo.resources.airesoureces.AiResourceGatherSortHelper;
import com.videogo.resources.airesoureces.AiResourceSortHelper;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(extras = 5, path = "/homepage/AiResourceGatherActivity")
public class AiResourceGatherActivity extends BaseActivity implements DragSortGridView.OnDragSelectListener {

    public static final String TAG = AiResourceGatherActivity.class.getSimpleName();


    public ModuleHomePageActivityAiresourceGatherBinding binding;

    public AiResourceGatherVM viewModel;

    public String gatherId;

    public String gatherName;

    /**
     * Fixed in initData. The gather lookup and the list rewrite in removeResource both use this
     * id, not whichever group is current later.
     */
    public int groupId;

    /**
     * Set by loadGatherInfo only when a gather matches gatherId. If it is still null on the first
     * load, onResume closes the activity. removeResource edits its resource list in place.
     */
    public AiGatherInfo gatherInfo;

    // 聚合信息列表
    public List<AiResourceInfo> aiResourceInfoList = new ArrayList<>();

    public CompositeDisposable disposables;

    public AiResourceGatherAdapter adapter;

    /**
     * Distance in pixels the banner sits below its resting place while hidden. Both animators are
     * built from this value.
     */
    public int translationOffset;

    public ObjectAnimator showAnimator;

    public ObjectAnimator hideAnimator;

    /**
     * Empties and disables the drag background before finishing, then plays the same fade used on
     * entry.
     */
    @Override
    public void finish() {
        if (binding.smartDeviceDragBg != null) {
            binding.smartDeviceDragBg.removeAllViews();
            binding.smartDeviceDragBg.setEnabled(false);
        }
        super.finish();
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.module_home_page_activity_airesource_gather);
        // Paired with the unregister in onDestroy; DeviceStatusRefreshEvent arrives through
        // onEvent.
        EventBus.getDefault().register(this);
        viewModel = new AiResourceGatherVM();
        binding.setVariable(BR.aiResourceGatherVM, viewModel);

        disposables = new CompositeDisposable();
        initData();
        initView();
    }

    /**
     * Fixes groupId to the group current at creation. Turning loading on marks the next onResume
     * result as the first load.
     */
    public void initData() {
        gatherId = getIntent().getStringExtra("com.videogo.EXT_GATHER_ID");
        gatherName = getIntent().getStringExtra("com.videogoEXTRA_AI_GATHER_NAME");
        groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        gatherInfo = null;
        viewModel.setShowLoading(true);
    }

    public final void initView() {
        binding.smartDeviceGatherCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupGridView();
        initToHomeView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards resume to the React Native instance manager; onPause and onDestroy forward the
        // matching calls.
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostResume(this, null);
        // defer runs loadGatherInfo on the long pool when the subscription is made, and the result
        // is handled on the main thread.
        Observable.defer(new Callable<ObservableSource<?>>() {
            @Override
            public ObservableSource<Boolean> call() throws Exception {
                loadGatherInfo();
                return Observable.just(true);
            }
        })
                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        if (disposables != null) {
                            disposables.add(d);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The loading flag separates the first load from later resumes. On the
                        // first load the activity closes if no gather matched and otherwise builds
                        // the adapter. Later loads only redraw the adapter, which shares
                        // aiResourceInfoList.
                        if (gatherInfo != null && gatherInfo.getAiResourceInfoList() != null) {
                            aiResourceInfoList.clear();
                            aiResourceInfoList.addAll(gatherInfo.getAiResourceInfoList());
                        }
                        if (viewModel.isShowLoading()) {
                            viewModel.setShowLoading(false);
                            if (gatherInfo == null) {
                                finish();
                                return;
                            } else {
                                initAdapter();
                            }
                        } else {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        RNHomePageGuideNavigator.startRnHomePageGuide(AiResourceGatherActivity.this, RNHomePageGuideNavigator.SETPLACEMENT_NOVICE_GUIDE);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is treated like a first load only while loading is still
                        // shown; a failure on a later resume changes nothing.
                        if (viewModel.isShowLoading()) {
                            viewModel.setShowLoading(false);

                            if (gatherInfo == null) {
                                finish();
                            } else {
                                initAdapter();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Runs off the main thread. It picks the first gather in the group whose id equals gatherId,
     * and leaves gatherInfo unchanged when none matches. The first resource's set tag name, when
     * non-empty, replaces the name from the intent. The shared list is refilled from the gather
     * on the main thread in onNext.
     */
    public final void loadGatherInfo() {
        CameraGroupWrapper cameraGroup = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId);
        if (cameraGroup != null) {
            List<AiGatherInfo> aiInfoList = cameraGroup.getAiGatherInfoList();
            for (AiGatherInfo info : aiInfoList) {
                if (TextUtils.equals(info.getGatherId(), gatherId)) {
                    gatherInfo = info;
                    break;
                }
            }
        }
        if (gatherInfo == null) {
            return;
        }
        viewModel.convertAiGatherInfo(gatherInfo);
        if (gatherInfo.getAiResourceInfoList() != null
                && gatherInfo.getAiResourceInfoList().get(0) != null
                && !TextUtils.isEmpty(gatherInfo.getAiResourceInfoList().get(0).getSetTagName())) {
            gatherName = gatherInfo.getAiResourceInfoList().get(0).getSetTagName();
        }
        viewModel.setGatherName(gatherName);
    }

    @Override
    public void onPause() {
        super.onPause();
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause(this);
    }

    @Override
    public void onDestroy() {
        if (binding != null) {
            EZReactNativeUtils.unmountReactApplication(binding.smartDeviceGatherDsg);
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostDestroy(this);
        // Disposes a pending load so its observer does not run after destroy.
        if (disposables != null) {
            disposables.clear();
        }
    }


    /**
     * Two columns, with the drag background used as the animation frame. This activity receives
     * the select, move and drop callbacks.
     */
    public final void setupGridView() {
        binding.smartDeviceGatherDsg.setNumColumns(2);
        binding.smartDeviceGatherDsg.setAnimFrame(binding.smartDeviceDragBg);
        binding.smartDeviceGatherDsg.setDragModel(1);
        binding.smartDeviceGatherDsg.setOnDragSelectListener(this);
    }

    public final void initToHomeView() {
        binding.toHomeTv.setVisibility(View.GONE);
        translationOffset = CommonUtils.dip2px(this, 80);
        binding.toHomeTv.setTranslationY(translationOffset);
    }

    public final void initAdapter() {
        // The adapter gets the same list object, so later edits to aiResourceInfoList show after
        // notifyDataSetChanged. Both callers reach this only with gatherInfo non-null.
        adapter = new AiResourceGatherAdapter(this, aiResourceInfoList, gatherInfo.getGatherId());
        binding.smartDeviceGatherDsg.setAdapter(adapter);
    }

    @Override
    public void onDragSelect(View targetView) {
        // Enlarges the picked cell by 10%; onPutDown restores 1.0.
        targetView.setScaleX(1.1f);
        targetView.setScaleY(1.1f);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        showToHomeAnimation();
        // Only logs move coordinates and returns false, so the touch is not consumed and the
        // grid's own drag handling still receives it.
        targetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();

                switch (action) {
                    case MotionEvent.ACTION_MOVE: {
                        LogUtil.d(TAG, "getRawY : " + event.getRawY() + "   getRawX :  " + event.getRawX());
                        break;
                    }
                }

                return false;
            }
        });

    }

    /**
     * 展示到首页的动画
     */
    public final void showToHomeAnimation() {

        // Slides the banner from translationOffset through half of it to 0 over 200ms; an offset
        // of 160 goes 160, 80, 0, and because the division is integer an odd offset such as 161
        // passes through 80. At the end the close icon hides and toHomeTvVirtual shows. A call
        // while it is running does nothing, and a running hide is reversed first.
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(binding.toHomeTv, "translationY", translationOffset, translationOffset / 2,
                    0);
            showAnimator.setDuration(200);
            showAnimator.setRepeatCount(0);
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.smartDeviceGatherCloseIv.setVisibility(View.GONE);
                    binding.toHomeTvVirtual.setVisibility(View.VISIBLE);
                }
            });
        }
        if (!showAnimator.isRunning()) {
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.reverse();
            }
            showAnimator.start();
            binding.toHomeTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏到首页的动画
     */
    public final void hideToHomeAnimation() {
        // Mirror of the show slide, from 0 down to translationOffset. At the end it hides the
        // banner, restores the close icon and resets the text and colour to the drag prompt, so
        // the next show starts from the default state.
        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(binding.toHomeTv, "translationY", 0, translationOffset / 2,
                    translationOffset);
            hideAnimator.setDuration(200);
            hideAnimator.setRepeatCount(0);
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.toHomeTv.setVisibility(View.GONE);
                    binding.smartDeviceGatherCloseIv.setVisibility(View.VISIBLE);
                    binding.toHomeTv.setText("拖到此处放至首页");
                    binding.toHomeTv.setTextColor(getResources().getColor(R.color.c2));
                }
            });
        }
        if (!hideAnimator.isRunning()) {
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.reverse();
            }
            hideAnimator.start();
            binding.toHomeTvVirtual.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMove(View targetView, float downX, float downY) {
        // Uses the release prompt in yellow_1 while the dragged view is inside the drop zone, and
        // the drag prompt in c2 otherwise.
        if (isInHomeArea(targetView)) {
            binding.toHomeTv.setText("松开放至首页");
            binding.toHomeTv.setTextColor(getResources().getColor(R.color.yellow_1));
        } else {
            binding.toHomeTv.setText("拖到此处放至首页");
            binding.toHomeTv.setTextColor(getResources().getColor(R.color.c2));
        }
    }

    @Override
    public void onPutDown(View targetView, View targetView1) {
        // The banner hides and the scale resets on every drop, inside the zone or not.
        hideToHomeAnimation();
        targetView.setScaleX(1.0f);
        targetView.setScaleY(1.0f);
        // 資源数据
        AiResourceInfo data = (AiResourceInfo) targetView1.getTag(R.id.drag_item_data);
        // The resource data and the drop-zone test both come from the second view. The first view
        // is only rescaled and, on a miss, has its tag cleared before the grid redraws.
        if (data != null && isInHomeArea(targetView1)) {
            LogUtil.d(TAG, "item data : " + data.getResourceId());
            removeResource(data);
        } else {
            targetView.setTag(R.id.drag_item_data, null);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Measures how far the view's bottom reaches past the top of closeBg on screen and compares
     * that with half of 80dp. If 80dp is 160px the threshold is 80: a bottom at 1900 against a top
     * at 1800 gives 100, which counts as inside, while a bottom at 1850 gives 50, which does not.
     */
    public final boolean isInHomeArea(View targetView) {
        Rect rect = new Rect();
        targetView.getGlobalVisibleRect(rect);
        int bottomVievPos = rect.bottom;
        Rect titleRect = new Rect();
        binding.closeBg.getGlobalVisibleRect(titleRect);
        int LocatTitleTop = titleRect.top;
        int bottomHomePageRange = CommonUtils.dip2px(this, 80) / 2;
        int bottomInHomeDis = bottomVievPos - LocatTitleTop;
        return bottomInHomeDis > bottomHomePageRange;
    }

    /**
     * The resource leaves the shared list and the grid first. It is then saved as its own
     * single-resource gather whose id is the resource id, and only after that is it taken out of
     * gatherInfo. The local gatherInfo is this new gather and shadows the field, which is reached
     * as this.gatherInfo.
     */
    public final void removeResource(AiResourceInfo data) {
        aiResourceInfoList.remove(data);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        HomePageDataUtils.getInstance().updateResourceGatherInfo(data, false);
        AiGatherInfo gatherInfo = new AiGatherInfo();
        gatherInfo.setGatherId(data.getResourceId());
        List<AiResourceInfo> aiResourceInfoList = new ArrayList<>();
        aiResourceInfoList.add(data);
        gatherInfo.setAiResourceInfoList(aiResourceInfoList);
        gatherInfo.setGroupId(data.getGroupId());
        gatherInfo.setSetTag(data.getSetTag());
        DeviceRepository.saveAiGather(gatherInfo, false).local();
        List<AiResourceInfo> gatherInfoList = this.gatherInfo.getAiResourceInfoList();
        // Removes the first entry with the same resource id. The immediate break keeps the
        // for-each iterator from advancing over the changed list.
        for (AiResourceInfo info : gatherInfoList) {
            if (TextUtils.equals(data.getResourceId(), info.getResourceId())) {
                gatherInfoList.remove(info);
                break;
            }
        }
        this.gatherInfo.setAiResourceInfoList(gatherInfoList);
        boolean isShowSingleResource = false;

        // When one resource is left, the gather dissolves: its record is deleted, and it is
        // re-saved under the remaining resource's id with its sort order cleared. finish() does
        // not return here, so the group list below is still rewritten. Otherwise the shortened
        // gather and its order are saved.
        if (gatherInfoList.size() == 1) {
            isShowSingleResource = true;
            DeviceRepository.deleteAiGather(this.gatherInfo).local();
            AiResourceInfo resourceInfo = gatherInfoList.get(0);
            HomePageDataUtils.getInstance().updateResourceGatherInfo(resourceInfo, false);
            this.gatherInfo.setAiResourceInfoList(gatherInfoList);
            this.gatherInfo.setGatherId(resourceInfo.getResourceId());
            DeviceRepository.saveAiGather(this.gatherInfo, false).local();
            AiResourceGatherSortHelper.getInstance().clearAiInfoGatherListSort(gatherId);
            finish();
        } else {
            DeviceRepository.saveAiGather(this.gatherInfo, false).local();
            AiResourceGatherSortHelper.getInstance().saveAiInfoGatherList(this.gatherInfo.getAiResourceInfoList(), gatherId);
        }
        // Finds the old gather as the same object or by the original gatherId. If it dissolved, the updated gather
        // replaces it at the same index, and the removed resource's new gather is inserted right
        // after. With no match the list is left as it was.
        List<AiGatherInfo> aiInfoList = CameraGroupHelper.INSTANCE.getCameraGroupById(groupId).getAiGatherInfoList();
        for (int index = 0; index < aiInfoList.size(); index++) {
            AiGatherInfo current = aiInfoList.get(index);
            if (current == this.gatherInfo || TextUtils.equals(gatherId, current.getGatherId())) {
                if (isShowSingleResource) {// 聚合只剩一个资源时，用更新后的聚合替换原聚合
                    aiInfoList.remove(index);
                    aiInfoList.add(index, this.gatherInfo);
                }
                // 添加移出的单个资源
                aiInfoList.add(index + 1, gatherInfo);
                break;
            }
        }
        // The order is saved before the group list is set. The shown count is then updated and
        // listeners are told to refresh.
        AiResourceSortHelper.getInstance().saveAiInfoList(aiInfoList, groupId);
        CameraGroupHelper.INSTANCE.setAiGatherInfoList(groupId, aiInfoList, true, false);
        viewModel.setAiResourceCount(this.aiResourceInfoList.size());
        EventBus.getDefault().post(new RefreshGroupListEvent(null, false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusRefreshEvent event) {
        refreshResourceList(event.deviceSerial);
    }

    /**
     * Does nothing before the adapter exists or while the activity is not resumed. If any shown
     * resource has this device serial, the whole list is reloaded from gatherInfo once and
     * redrawn. Null entries are skipped.
     */
    public final void refreshResourceList(String deviceSerial) {
        if (aiResourceInfoList == null || adapter == null || !isOnResumed()) {
            return;
        }
        for (int i = 0; i < aiResourceInfoList.size(); i++) {
            AiResourceInfo info = aiResourceInfoList.get(i);
            if (info == null) continue;
            if (TextUtils.equals(info.getDeviceSerial(), deviceSerial)) {
                aiResourceInfoList.clear();
                aiResourceInfoList.addAll(gatherInfo.getAiResourceInfoList());
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
