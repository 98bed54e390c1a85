package com.videogo.home.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.videogo.reactnative.navigator.RNModuleNavigator;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

/**
 * The five pages of the search tabs: devices and groups found among the user's own, then the
 * mall, articles and videos, searched by React Native pages. A page made later starts with the
 * text typed last.
 */
public class SearchContentPagerAdapter extends FragmentPagerAdapter {
    public static final int PAGE_COUNT = 5;
    /** The search field and the tab row above the pages. */
    private static final float HEADER_HEIGHT_DP = 120f;

    private final Context context;
    private String keyWord;

    public SearchContentPagerAdapter(Context context, FragmentManager fm, String keyWord) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.keyWord = keyWord == null ? "" : keyWord;
    }

    public void updateKeyWord(String keyWord) {
        this.keyWord = keyWord == null ? "" : keyWord;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /** The height the React Native pages may fill: the screen less its bars and the header. */
    private int getContentHeight() {
        LocalInfo localInfo = LocalInfo.getInstance();
        return localInfo.getScreenHeight() - localInfo.getNavigationBarHeight() - CommonUtils.dip2px(context, HEADER_HEIGHT_DP);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return SearchDeviceFragment.Companion.newInstance(1, keyWord);
            case 1:
                return SearchGroupFragment.Companion.newInstance(2, keyWord);
            case 2:
                return RNModuleNavigator.createSearchMallFragment(keyWord, getContentHeight());
            case 3:
                return RNModuleNavigator.createSearchArticleFragment(keyWord, getContentHeight());
            default:
                return RNModuleNavigator.createSearchVideoFragment(keyWord, getContentHeight());
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
