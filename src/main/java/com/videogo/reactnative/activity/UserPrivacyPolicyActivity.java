package com.videogo.reactnative.activity;

/**
 * 隐私政策rn页面（未登录时也可打开，不走设备信息拦截以外的登录检查）
 */
public class UserPrivacyPolicyActivity extends EZReactBizActivity {
}
