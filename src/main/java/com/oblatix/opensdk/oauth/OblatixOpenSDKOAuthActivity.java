/*
 * Shows an authorization screen for a third-party app that opens it with a thirdAuth URI. It loads
 * that app's name and logo from the server, then sends an auth code back to the app, either when
 * the user taps the button or at once if the app is already authorized. onCreate goes through
 * YsDeviceInfoInterceptor, which runs onCreate_aroundBody0: it reads the apiDomain and sessionId
 * extras, parses the URI with dispatchUri and wires the two buttons. Network calls run on worker
 * threads and post UI changes back with runOnUiThread. Failures end in sendError, which shows a
 * centered toast.
 */
package com.oblatix.opensdk.oauth;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblatix.opensdk.R;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

public class OblatixOpenSDKOAuthActivity extends Activity {
    public static final String TAG = "OblatixOpenSDKOAuth";

    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    /**
     * Static, so one value serves every instance; -1 means code 102 errors show the plain message
     * instead of this string resource.
     */
    public static int mHttpErrorResId = -1;

    /**
     * Same rule as mHttpErrorResId, but for code 101 errors.
     */
    public static int mGeneralErrorResId = -1;

    public static void setGENERAL_ERROR_ResId(int generalErrorResId) {
        mGeneralErrorResId = generalErrorResId;
    }

    public static void setHTTP_ERROR_ResId(int httpErrorResId) {
        mHttpErrorResId = httpErrorResId;
    }

    public Button mBtn;

    public TextView mTextView;

    public ImageView mImageView;

    public ImageView mBackImg;

    /**
     * Read from the intent extras in onCreate and sent with both server calls; it is null when the
     * extra is absent.
     */
    public String mSessionId;

    public String mApiDomain;

    /**
     * Written by the worker thread in dispatchUri; Authorized reads its areaDomain and authDomain
     * when it builds the return URI.
     */
    public AppInfo appInfo;

    /**
     * Built by dispatchUri from a thirdAuth URI; while it is null, Authorized reports code 101
     * instead of calling the server.
     */
    public OAuthReq oauthReq;

    public Uri mUri;

    public static void ajc$preClinit() {
        Factory factory = new Factory("OblatixOpenSDKOAuthActivity.java", OblatixOpenSDKOAuthActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.oblatix.opensdk.oauth.OblatixOpenSDKOAuthActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 42);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Packs this, the bundle and the join point in the order
            // OblatixOpenSDKOAuthActivity$AjcClosure1.run unpacks them.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new OblatixOpenSDKOAuthActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows checked throwables unwrapped, although onCreate cannot declare them.
            throw rethrow$(throwable);
        }
    }

    /**
     * Body of onCreate, run through the interceptor's closure.
     */
    public static final void onCreate_aroundBody0(OblatixOpenSDKOAuthActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot call super, so Activity.onCreate is reached through
        // super$onCreate; Android requires this call.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_oblatix_opensdk_auth);
        // The extras are read before dispatchUri, whose worker thread passes mSessionId and
        // mApiDomain to the server.
        activity.mApiDomain = activity.getIntent().getStringExtra("apiDomain");
        activity.mSessionId = activity.getIntent().getStringExtra("sessionId");
        Uri uri = activity.getIntent().getData();
        if (uri != null) {
            // Runs before the views are looked up. This works because worker threads post their UI
            // updates with runOnUiThread, and those run only after this onCreate returns on the UI
            // thread.
            activity.dispatchUri(uri);
        }
        activity.mBtn = (Button) activity.findViewById(R.id.oblatix_opensdk_auth_btn);
        activity.mTextView = (TextView) activity.findViewById(R.id.oblatix_opensdk_auth_appname);
        activity.mImageView = (ImageView) activity.findViewById(R.id.oblatix_opensdk_auth_appicon);
        activity.mBackImg = (ImageView) activity.findViewById(R.id.btn_back);
        activity.mBackImg.setOnClickListener(new OblatixOpenSDKOAuthActivity$1(activity));
        activity.mBtn.setOnClickListener(new OblatixOpenSDKOAuthActivity$2(activity));
    }

    /**
     * Only a URI whose authority is thirdAuth, in any case, is handled; any other authority, or an
     * exception while parsing, shows code 101 "uri is error".
     */
    private void dispatchUri(Uri uri) {
        Log.d(TAG, "dispatchUri  uri= " + uri.toString());
        try {
            if ("thirdAuth".equalsIgnoreCase(uri.getAuthority())) {
                oauthReq = new OAuthReq();
                oauthReq.bundleId = uri.getQueryParameter("bundleId");
                oauthReq.appKey = uri.getQueryParameter("appKey");
                oauthReq.scope = uri.getQueryParameter("scope");
                oauthReq.state = uri.getQueryParameter("state");
                // The authDomain from the URI is used only until the server answers, when
                // appInfo.authDomain replaces it.
                oauthReq.oAuthdomain = EZOpenSDKOAuthManager.ownDomain(uri.getQueryParameter("authDomain"));
                // Kept so Authorized can build the return scheme as scheme plus appKey.
                oauthReq.scheme = uri.getScheme();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null result ends the flow quietly: the button stays as the layout
                            // left it, and no error is shown.
                            appInfo = EZOpenSDKOAuthApi.postAppInfo(oauthReq, mSessionId, mApiDomain);
                            if (appInfo != null) {
                                oauthReq.oAuthdomain = appInfo.authDomain;
                                if (appInfo.isAuthorized) {
                                    try {
                                        // For an already authorized app, the UI update and the
                                        // automatic grant are delayed by 1500 ms; an interruption
                                        // is only logged, and the flow goes on.
                                        Thread.sleep(1500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The button becomes usable only once app info has
                                        // arrived, so Authorized can rely on appInfo.
                                        mBtn.setEnabled(true);
                                        mTextView.setText(appInfo.appName);
                                        if (appInfo.isAuthorized) {
                                            // An already authorized app gets its grant without
                                            // waiting for a tap.
                                            Authorized();
                                        }
                                    }
                                });
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The logo loads on its own thread, so a slow image does
                                        // not hold up the name or the grant; a null bitmap leaves
                                        // the icon unchanged.
                                        final Bitmap bitmap = EZOpenSDKOAuthApi.downloadImg(appInfo.logoUrl);
                                        if (bitmap != null) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mImageView.setImageBitmap(bitmap);
                                                }
                                            });
                                        }
                                    }
                                }).start();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The error code is the exception message when it parses as an int,
                            // and 102 otherwise. For example, message "105" gives a toast "The
                            // request failed:105", while "timeout" gives 102, which shows the HTTP
                            // error resource when one is set.
                            int errorCode = 102;
                            try {
                                errorCode = Integer.parseInt(e.getMessage());
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            sendError("The request failed", errorCode);

                        }
                    }
                }).start();
            } else {
                sendError("uri is error", 101);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendError("uri is error", 101);
        }

    }

    /**
     * Requests the grant on a worker thread. The app is launched only when the request carried no
     * state or the grant echoes it (case ignored); on a mismatch nothing happens and the screen
     * stays open.
     */
    final void Authorized() {
        if (oauthReq != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        OAuthGrant oAuthGrant = EZOpenSDKOAuthApi.postOAuthGrant(oauthReq, mSessionId);
                        if (oAuthGrant != null) {
                            if (TextUtils.isEmpty(oauthReq.state) || oauthReq.state.equalsIgnoreCase(oAuthGrant.state)) {
                                Log.d(TAG, "bundleId  = " + oauthReq.bundleId);
                                Intent intent = new Intent();
                                Uri.Builder builder = new Uri.Builder();
                                builder.scheme(oauthReq.scheme + oauthReq.appKey);
                                builder.authority("authReturn");
                                builder.appendQueryParameter("authCode", oAuthGrant.authCode);
                                builder.appendQueryParameter("state", oAuthGrant.state);
                                builder.appendQueryParameter("areaDomain", appInfo.areaDomain);
                                builder.appendQueryParameter("authDomain", appInfo.authDomain);
                                builder.appendQueryParameter("scope", oAuthGrant.scope);
                                intent.setData(builder.build());
                                // An explicit component: an entry activity class inside the
                                // package named by bundleId.
                                intent.setComponent(new ComponentName(oauthReq.bundleId, oauthReq.bundleId + ".ezvizapi.OblatixEntryActivity"));
                                // The intent is started only if the package manager resolves it;
                                // either way the screen finishes afterwards.
                                List<ResolveInfo> resolveInfo = PrivacyMethod.queryIntentActivities(getPackageManager(), intent, 0);
                                //检查是否可以启动appkey 对应的应用
                                if (!resolveInfo.isEmpty()) {
                                    startActivity(intent);
                                }
                                finish();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        // Same code rule as dispatchUri: a numeric exception message becomes the
                        // code, and anything else gives 102.
                        int errorCode = 102;
                        try {
                            errorCode = Integer.parseInt(e.getMessage());
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        sendError("The request failed", errorCode);
                    }

                }
            }).start();


        } else {
            sendError("params is error", 101);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            dispatchUri(uri);
        }
    }


    /**
     * Safe to call from worker threads because it posts to the UI thread. Code 102 shows the HTTP
     * resource or the raw message. Code 101 shows the general resource or "message:101". Any other
     * code shows "message:code", such as "The request failed:404", or just the number when the
     * message is empty.
     */
    public void sendError(final String error, final int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (errorCode == 102) {
                    if (mHttpErrorResId != -1) {
                        showToast(OblatixOpenSDKOAuthActivity.this, getText(mHttpErrorResId));
                    } else {
                        if(!TextUtils.isEmpty(error)) {
                            showToast(OblatixOpenSDKOAuthActivity.this, error);
                        }
                    }
                } else if (errorCode == 101) {
                    if (mGeneralErrorResId != -1) {
                        showToast(OblatixOpenSDKOAuthActivity.this, getText(mGeneralErrorResId));
                    } else {
                        if(!TextUtils.isEmpty(error)) {
                            showToast(OblatixOpenSDKOAuthActivity.this, !TextUtils.isEmpty(error) ? (error + ":" + errorCode) : String.valueOf(errorCode));

                        }
                    }

                } else {
                    showToast(OblatixOpenSDKOAuthActivity.this, !TextUtils.isEmpty(error) ? (error + ":" + errorCode) : String.valueOf(errorCode));
                }
            }
        });

    }

    /**
     * 显示Toast信息
     *
     * @param message
     */
    public static void showToast(Context context, CharSequence message) {
        // Defaults to Toast.LENGTH_LONG.
        showToast(context, message, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast信息
     *
     * @param message  内容
     * @param duration 显示时间
     */
    public static void showToast(Context context, CharSequence message, int duration) {
        // A null context or an empty message shows nothing; any exception from making or showing
        // the toast is logged, not thrown.
        if (context != null && !TextUtils.isEmpty(message)) {
            try {
                Toast toast = Toast.makeText(context, message, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate_aroundBody0 reach Activity.onCreate, which it cannot call as super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
