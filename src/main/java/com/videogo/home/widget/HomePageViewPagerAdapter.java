/*
 * Feeds the home ViewPager its pages: an optional leading mini-program entry page when
 * HomePageUtils.hasFirstGroup is true, then one DeviceListFragment per camera group from
 * CameraGroupHelper. HomePageUtils.getGroupPosition maps a pager position to a group index, and
 * every group lookup goes through it. updataData reloads the groups and records in hasDataChanged
 * whether order, size or the leading page's presence changed; callers read that through
 * dataChanged. getItemPosition always answers POSITION_NONE, so notifyDataSetChanged rebuilds
 * every page instead of moving existing ones.
 */
package com.videogo.home.widget;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.video.ysmp.homepageminiprogram.HomePageMpEntryFragment;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.home.view.DeviceListFragment;
import com.videogo.util.CommonVariable;
import com.videogo.util.LogUtil;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomePageViewPagerAdapter extends FragmentStatePagerAdapter {
    public List<CameraGroupWrapper> mGroupList;
    public static final String TAG = "HomePageViewPagerAdapter";
    public boolean hasDataChanged = false;
    /**
     * 缓存当前PageFragment
     */
    public DeviceListFragment currentFragment;

    public HomePageViewPagerAdapter(FragmentManager fm) {
        // Only the visible fragment is resumed; off-screen fragments stay at most started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
    }

    public boolean dataChanged() {
        return hasDataChanged;
    }

    /**
     * True when the new list is non-empty with no previous list, when the sizes differ, or when a
     * group id present in both lists moved. [A,B] to [B,A] is true, while [A,B] to [A,C] is false,
     * since C has no old index to compare.
     */
    private boolean isNotifyDataSetChanged(List<CameraGroupWrapper> mPreviousData) {
        if (mPreviousData == null && mGroupList != null && mGroupList.size() > 0) {
            return true;
        }
        if (mPreviousData != null && mGroupList != null && mPreviousData.size() != mGroupList.size()) {
            return true;
        }
        //map里面存的id值，key是group id，value是当前position
        HashMap<Object, Integer> map = new HashMap<>();
        if (mPreviousData != null && mPreviousData.size() > 0) {
            //获取原始数据
            for (int i = 0; i < mPreviousData.size(); i++) {
                CameraGroupWrapper group = mPreviousData.get(i);
                if (group != null) {
                    map.put(group.getId(), i);
                }
            }
        }
        if (mGroupList != null && mGroupList.size() > 0) {
            //比对位置变化
            for (int i = 0; i < mGroupList.size(); i++) {
                CameraGroupWrapper group = mGroupList.get(i);
                Integer groupPosition;
                if (group != null) {
                    groupPosition = map.get(group.getId());
                } else {
                    groupPosition = null;
                }
                if (groupPosition != null && groupPosition != i) {
                    return true;
                }
            }
        }
        // A null new list after a non-null old one passes every check and reports no change.
        return false;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object instanceof HomePageMpEntryFragment) {
            currentFragment = null;
        } else if (object instanceof DeviceListFragment) {
            currentFragment = (DeviceListFragment) object;
            // Rebinds the group for this position from the current list each time the page becomes
            // primary.
            currentFragment.setGroupId(mGroupList.get(HomePageUtils.getGroupPosition(position)).getId());
        }
    }

    public DeviceListFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (item instanceof DeviceListFragment) {
            DeviceListFragment deviceListFragment = (DeviceListFragment) item;
            // A fragment restored by the state adapter can come back here without going through
            // getItem, so its group id is set again.
            deviceListFragment.setGroupId(mGroupList.get(HomePageUtils.getGroupPosition(position)).getId());
        }
        return item;
    }

    @Override
    public Fragment getItem(int position) {
        LogUtil.d(TAG, "getItem: " + position);
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            return new HomePageMpEntryFragment();
        }
        // Past the end of the group list no page is built and null is returned.
        if (mGroupList.size() > HomePageUtils.getGroupPosition(position)) {
            return DeviceListFragment.newInstance(mGroupList.get(HomePageUtils.getGroupPosition(position)).getId());
        }
        return null;
    }

    @Override
    public int getCount() {
        // One page per group, plus one for the entry page when it is present.
        return mGroupList.size() + (HomePageUtils.hasFirstGroup() ? 1 : 0);
    }

    @Override
    public int getItemPosition(@NotNull Object object) {
        LogUtil.d(TAG, "getItemPosition: ");
        return POSITION_NONE;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        LogUtil.d(TAG, "getPageTitle : " + position);
        if (HomePageUtils.hasFirstGroup() && position == 0) {
            return HomePageUtils.getFirstGroupName();
        }
        String groupName = mGroupList.get(HomePageUtils.getGroupPosition(position)).getName();
        if (!TextUtils.isEmpty(groupName)) {
            // Names longer than five characters are cut to five plus an ellipsis, so LivingRoom
            // becomes Livin...; empty or null names pass through unchanged.
            if (groupName.length() > 5) {
                groupName = groupName.substring(0, 5) + "...";
            }
        }
        return groupName;
    }

    public void updataData() {
        List<CameraGroupWrapper> mPreviousData;
        mPreviousData = mGroupList;
        mGroupList = CameraGroupHelper.INSTANCE.getAllCameraGroupList();
        hasDataChanged = isNotifyDataSetChanged(mPreviousData);
        // Also flagged when hasFirstGroup disagrees with whether FITST_GROUP_COUNT is positive.
        if (hasDataChanged || HomePageUtils.hasFirstGroup() != (CommonVariable.FITST_GROUP_COUNT.get() > 0)) {
            hasDataChanged = true;
        }
    }
}
