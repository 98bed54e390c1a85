/*
 * Checks under Robolectric that the WeChat entry activity finishes as soon as it is set up and
 * still holds a non-null wxApi. It then checks that a user-cancelled SendAuth response, passed to
 * the WeChat service's event handler, shows the auth-cancelled text as a toast.
 */
package com.videogo.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenServiceUtil;
import com.videogo.open.wechat.WXService;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The WeChat entry screen hands WeChat's answer to the app's WeChat service and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryJobTest {

    @Test
    public void entryClosesAndACancelledSignInIsTold() {
        Application app = RuntimeEnvironment.getApplication();
        // LocalInfo is set up with the application and its package name before the activity and
        // service below are built.
        LocalInfo.init(app, app.getPackageName());

        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertNotNull(activity.wxApi);

        // The service is created against the activity that is already finishing, so the handler's
        // work does not depend on that activity still being open.
        WXService service = (WXService) OpenServiceUtil.createOpenService(activity, OAuthType.WECHAT);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // The response is handed straight to the handler, in place of a real reply from WeChat.
        service.getWXAPIEventHandler().onResp(resp);

        assertEquals(app.getString(com.videogo.open.R.string.weibosdk_auth_canceled), ShadowToast.getTextOfLatestToast());
    }
}
