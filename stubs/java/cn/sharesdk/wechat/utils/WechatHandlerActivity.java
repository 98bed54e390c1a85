// Stand-in for ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils): the screen WeChat
// answers to; with no WeChat client it only closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
