/*
 * Shows one footer tab of the mall's native config. The tab's index comes in the intent, and the
 * tab is looked up in the config held by LocalInfo; its name becomes the title and its URL the
 * page. If there is no config, no footer list, or no tab at that index, the screen closes at once.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.videogo.model.v3.mall.MallNativeConfigInfo;
import com.videogo.util.LocalInfo;

import java.util.List;

/**
 * One web tab of the mall (MallTabActivity): the footer tab's page, under a title bar with the
 * tab's name.
 */
public class MallActivity extends WebActivity {

    public static final String EXTRA_MALL_TAB_INDEX = "MALLEXTRA_MALL_TAB_INDEX";

    public MallNativeConfigInfo.FooterTab footerTab;

    public static Intent createIntent(Context context, int tabIndex) {
        Intent intent = new Intent(context, MallActivity.class);
        intent.putExtra(EXTRA_MALL_TAB_INDEX, tabIndex);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means index 0, the first tab.
        int tabIndex = getIntent().getIntExtra(EXTRA_MALL_TAB_INDEX, 0);
        MallNativeConfigInfo config = LocalInfo.getInstance().getMallNativeConfiginfo();
        List<MallNativeConfigInfo.FooterTab> tabs = config == null ? null : config.getFooter();
        // With three tabs, an index of 3 or -1 finishes the screen, as does a null entry at a
        // valid index.
        if (tabs == null || tabIndex < 0 || tabIndex >= tabs.size() || tabs.get(tabIndex) == null) {
            finish();
            return;
        }
        footerTab = tabs.get(tabIndex);
        // the mall's tabs stay behind the pages opened from this one
        mMallisShow = true;
        setTitle(footerTab.getTagName());
        // footerTab must be set before this, because initWebContent calls onWebViewInited, which
        // loads the tab's URL.
        initWebContent();
    }

    @Override
    public void onWebViewInited(int what, HikWebView webView) {
        // The superclass sets the page client before the tab's page starts loading.
        super.onWebViewInited(what, webView);
        loadUrl(footerTab.getTagUrl(), null);
    }
}
