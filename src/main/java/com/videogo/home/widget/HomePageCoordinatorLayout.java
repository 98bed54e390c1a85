/*
 * Hosts the inflated home page layout, which has a collapsing app bar, a weather/prompt fragment
 * area, a tab strip of camera groups and a ViewPager with one page per group. Only the
 * one-argument constructor builds this content. It inflates, binds, attaches the prompt fragment
 * and sets up the pager and tabs, in that order. App bar offsets drive the header alpha and the
 * listener callbacks. Page changes update the current group id in CameraGroupHelper and post an
 * OnPageSelectedEvent. A new group list passes through updateGroupList, then updateGroupTabs, then
 * restoreSelectedGroup.
 */
package com.videogo.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.event.GroupSelectEvent;
import com.videogo.home.event.OnPageSelectedEvent;
import com.videogo.home.presenter.HomePageClickPresenter;
import com.videogo.home.promptarea.HomePageHeaderVM;
import com.videogo.home.promptarea.PromptAreaFragment;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.homepage.databinding.HomePageActivityBinding;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.stat.HikStat;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.CommonVariable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePageCoordinatorLayout extends FrameLayout {

    public Context hostContext;
    public FragmentActivity hostActivity;
    public HomePageViewPagerAdapter viewPagerAdapter;
    public int groupTabBarHeight;
    public int promptAreaHeight;
    public int headerHeight;
    /**
     * The last app bar offset: 0 when expanded, down to minus the total scroll range when
     * collapsed; it is reapplied to the header alpha after page changes.
     */
    public int mVerticalOffset = 0;
    public HomePageActivityBinding viewDataBinding;
    public HomePageGroupTabAdapter groupTabAdapter;
    public OnPageSelectListener pageSelectListener;
    public OnAppBarLayoutChangeListener onAppBarLayoutChangeListener;

    public HomePageCoordinatorLayout(@NonNull Context context) {
        super(context);
        this.hostContext = context;
        // The context must be a FragmentActivity. hostActivity is read on the next line and later
        // for the pager's fragment manager.
        if (context instanceof FragmentActivity) {
            this.hostActivity = (FragmentActivity) context;
        }
        setBackgroundColor(hostActivity.getResources().getColor(R.color.transparent));
        inflateLayout();
    }


    public HomePageCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePageCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void inflateLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.home_page_activity, null);
        // The layout is inflated without a parent, so match-parent params are set here before
        // adding it.
        rootView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(rootView);
        ButterKnife.bind(this, rootView);
        viewDataBinding = (HomePageActivityBinding) DataBindingUtil.bind(rootView);
        // Without a binding nothing else can be wired, so the view is left with bare layout and no
        // pager or tabs.
        if (viewDataBinding == null) {
            return;
        }
        viewDataBinding.setClickPresenter(new HomePageClickPresenter());
        viewDataBinding.setHomePageHeaderVm(new HomePageHeaderVM());
        viewDataBinding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mVerticalOffset = verticalOffset;
                updateHeaderAlpha(verticalOffset);
                if (onAppBarLayoutChangeListener != null) {
                    // Passes true only when the bar is fully collapsed, that is, when the offset's
                    // magnitude equals the whole scroll range.
                    onAppBarLayoutChangeListener.onCollapsingToolbarLayoutExpandChange(Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange());
                }
            }
        });

        // These heights must be set before initView, which sums them into the header height.
        groupTabBarHeight = CommonUtils.dip2px(hostContext, 50);
        promptAreaHeight = CommonUtils.dip2px(hostContext, 50);
        addPromptArea(HomePageUtils.getHomePageActivity());
        initView();
    }

    public final void addPromptArea(FragmentActivity activity) {
        // Clears the container before the new fragment is added. The fragment is added through the
        // given activity's fragment manager, not hostActivity's, and the commit is not immediate.
        viewDataBinding.weatherRnView.removeAllViews();
        PromptAreaFragment promptAreaFragment = new PromptAreaFragment();
        activity.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.weather_rn_view, promptAreaFragment, PromptAreaFragment.class.getName())
                .commit();
    }

    public void setOnPageSelectListener(OnPageSelectListener pageSelectListener) {
        this.pageSelectListener = pageSelectListener;
    }

    public void setOnAppBarLayoutChangeListener(OnAppBarLayoutChangeListener onAppBarLayoutChangeListener) {
        this.onAppBarLayoutChangeListener = onAppBarLayoutChangeListener;
    }

    public void initView() {
        viewPagerAdapter = new HomePageViewPagerAdapter(hostActivity.getSupportFragmentManager());
        viewDataBinding.viewPager.setAdapter(viewPagerAdapter);
        // Keeps three pages on each side of the current one alive instead of recreating them.
        viewDataBinding.viewPager.setOffscreenPageLimit(3);
        setupGroupTabs();
        viewDataBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                List<CameraGroup> groups = CameraGroupHelper.INSTANCE.getAllCameraGroup();

                // Page 0 belongs to the first group when it exists, and selecting it only sets a
                // flag. Other pages map through getGroupPosition to an index in the group list,
                // which is bounds-checked before the group id is used.
                if (HomePageUtils.hasFirstGroup() && position == 0) {
                    CommonVariable.FITST_GROUP_SELECTED.set(true);
                } else if (HomePageUtils.getGroupPosition(position) < groups.size()) {
                    int groupId = groups.get(HomePageUtils.getGroupPosition(position)).getId();
                    CameraGroupHelper.INSTANCE.setCurrentGroupId(groupId);
                    EventBus.getDefault().post(new OnPageSelectedEvent(groupId));
                }

                if (pageSelectListener != null) {
                    pageSelectListener.onPageSelected(position);
                }
                // Reapplies the header alpha for the new page using the last known offset.
                updateHeaderAlpha(mVerticalOffset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // 50 + 50 + 15 dp; at density 2 this is 230 px.
        HomePageCoordinatorLayout.this.setAppBarLayoutHeight(groupTabBarHeight + promptAreaHeight + CommonUtils.dip2px(hostContext, 15));
        // Only a listener that is already set receives this height; reached from the constructor,
        // none can have been set yet.
        if (onAppBarLayoutChangeListener != null) {
            onAppBarLayoutChangeListener.onAppBarLayoutChange(getHeaderHeight());
        }
    }

    public final void setupGroupTabs() {
        groupTabAdapter = new HomePageGroupTabAdapter();
        viewDataBinding.homePageGroupTabScrollView.setAdapter(groupTabAdapter);
        viewDataBinding.homePageGroupTabScrollView.setupWithViewPager(viewDataBinding.viewPager);
        viewDataBinding.homePageGroupTabScrollView.setOnGroupTabClickListener(new HomePageGroupTabScrollView.OnGroupTabClickListener() {
            @Override
            public void onNormalTabClick(int position, boolean smoothScroll) {
                // Clicking the current tab does nothing, so no page selection fires again.
                if (position != viewDataBinding.viewPager.getCurrentItem()) {
                    viewDataBinding.viewPager.setCurrentItem(position, smoothScroll);
                }
            }

            @Override
            public void onNormalTabLongClick(View view) {
                HikStat.onEvent(16445);
                viewDataBinding.getClickPresenter().toGroupInfoList(view);
            }
        });
    }

    /**
     * pos is a group id, not a page index; it is reapplied unless the first group is selected. The
     * page shown comes from HomePageUtils.getCurrentIndex.
     */
    public final void restoreSelectedGroup(int pos) {
        if (!HomePageUtils.isFirstGroupSelected()) {
            CameraGroupHelper.INSTANCE.setCurrentGroupId(pos);
        }
        int curIndex = HomePageUtils.getCurrentIndex();
        boolean alreadyOnIndex = curIndex == viewDataBinding.viewPager.getCurrentItem();
        if (!alreadyOnIndex) {
            viewDataBinding.viewPager.setCurrentItem(curIndex);
        }
        // When the pager is already on page 0, the check above skips setCurrentItem and no
        // page-selected callback fires, so page 0 is reported here directly.
        if (curIndex == 0 && alreadyOnIndex && pageSelectListener != null) {
            pageSelectListener.onPageSelected(curIndex);

        }
        EventBus.getDefault().post(new GroupSelectEvent(curIndex));
    }

    public void setCurrentGroupPos(int pos) {
        if (pos != viewDataBinding.viewPager.getCurrentItem()) {
            viewDataBinding.viewPager.setCurrentItem(pos);
        }
    }

    public void updateGroupList(ArrayList<CameraGroupWrapper> groups) {
        // A null or empty list leaves the existing tabs and pages as they are.
        if (CollectionUtil.isEmpty(groups)) {
            return;
        }
        // Read before the rebuild so it can be restored afterwards, since pager changes during
        // updateGroupTabs can run onPageSelected and overwrite the current group id.
        int currentSelectedGroup = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        updateGroupTabs(groups);
        restoreSelectedGroup(currentSelectedGroup);
    }

    public void updateGroupTabs(ArrayList<CameraGroupWrapper> tabs) {
        groupTabAdapter.setData(tabs);
        viewPagerAdapter.updataData();
        // The first-group flag is refreshed before the notifications, so page-to-group mapping
        // uses the new count.
        HomePageUtils.setHasFirstGroup(CommonVariable.FITST_GROUP_COUNT.get());
        // Each adapter is notified only when it reports that its data changed, which avoids
        // rebuilding tabs and pages for an identical list.
        if (groupTabAdapter.dataChanged()) {
            groupTabAdapter.notifyDataSetChanged();
        }
        if (viewPagerAdapter.dataChanged()) {
            viewPagerAdapter.notifyDataSetChanged();
        }
    }

    public void setAppBarLayoutHeight(int height) {
        // Stores the value only; the layout's actual height is not changed.
        headerHeight = height;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public int getmVerticalOffset() {
        return mVerticalOffset;
    }

    public final void updateHeaderAlpha(int verticalOffset) {
        int groupTabHeight = viewDataBinding.appBarLayout.getTotalScrollRange();
        int newGroupTabHeight = groupTabHeight - Math.abs(verticalOffset);//获取顶部的header可见区域随着滑动变化的高度
        // Alpha is the visible share of the range, measured against the range less 10 dp. With a
        // 200 px range at density 2, an offset of -50 gives 150 / 180 ≈ 0.83, an offset of 0 gives
        // about 1.11, and full collapse gives 0.
        viewDataBinding.homePageHeader.setAlpha(newGroupTabHeight * 1.0f / (groupTabHeight - CommonUtils.dip2px(hostContext, 10)));//更新headerAlpha值
    }

    public void onDestroy() {
        // Detaching the adapter lets the pager destroy its pages when the host goes away.
        viewDataBinding.viewPager.setAdapter(null);
    }

    /**
     * Receives the header height from initView, and on every offset change whether the app bar is
     * fully collapsed.
     */
    public interface OnAppBarLayoutChangeListener {
        void onAppBarLayoutChange(int height);

        void onCollapsingToolbarLayoutExpandChange(boolean isExpand);
    }

    public interface OnPageSelectListener {
        void onPageSelected(int position);
    }
}
