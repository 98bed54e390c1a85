/*
 * Checks AdShowRuleUtils's splash-ad decisions against a stored gray rule: the click-skip count
 * against the rule's skip limit, and the time since the last skip against its skip interval. setUp
 * initialises the stores and sets a user phone, since the limits are kept per user.
 */
package com.videogo.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import com.videogo.adparam.AdShowRuleGrayInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash-ad show rules: per-user skip limits read from the stored gray rule. */
@RunWith(RobolectricTestRunner.class)
public class AdShowRuleUtilsTest {

    private final AdShowRuleUtils rules = AdShowRuleUtils.getInstance();

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        LocalInfo.init(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageName());
        AdDataCache.init(RuntimeEnvironment.getApplication());
        GlobalVariable.USER_PHONE.set("13800000001");
    }

    @Test
    public void skipsUpToTheLimitHideTheSplashAdUnlessTheRuleIsOff() {
        AdShowRuleGrayInfo rule = new AdShowRuleGrayInfo();
        rule.setSkipNum(2);
        rules.setSplashAdShowReuleGrayInfo(rule);

        // With a limit of 2, one skip still shows the ad and the second hides it: the ad shows
        // only while the count is below the limit.
        rules.setSplashAdClickSkipNum(1);
        assertTrue(rules.isShowSplashAdByClickSkipNum());
        rules.setSplashAdClickSkipNum(2);
        assertFalse(rules.isShowSplashAdByClickSkipNum());

        // A limit of -1 turns the rule off, so the ad shows whatever the count.
        rule.setSkipNum(-1);
        rules.setSplashAdShowReuleGrayInfo(rule);
        assertTrue(rules.isShowSplashAdByClickSkipNum());
    }

    @Test
    public void aRecentSkipHidesTheSplashAdForTheSkipInterval() {
        AdShowRuleGrayInfo rule = new AdShowRuleGrayInfo();
        rule.setSkipTaktTime(120);
        rules.setSplashAdShowReuleGrayInfo(rule);
        assertTrue(rules.isShowSplashAdBySkipTime());

        // Records a skip now; the interval of 120 has not passed, so the ad is hidden.
        rules.setSplashAdClickSkipTime();
        assertFalse(rules.isShowSplashAdBySkipTime());
    }
}
