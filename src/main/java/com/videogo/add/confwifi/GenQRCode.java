/*
 * Shows a QR code that encodes the Wi-Fi details passed in the launching intent. onCreate and
 * onClick only pass closures to interceptors, and performOnCreate and handleClick do the real
 * work. performOnCreate inflates the layout, finds and sets up the views, fills the QR image,
 * raises the window brightness and shows a dialog. The complete button returns RESULT_OK with
 * is_refearsh true, and the title bar's cancel listener returns RESULT_OK with it false. btnNext
 * closes the screen without setting any result.
 */
package com.videogo.add.confwifi;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.videogo.add.GenQRCodeDialog;
import com.videogo.add.R;
import com.videogo.main.RootActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GenQRCode extends RootActivity implements View.OnClickListener {
    /**
     * Both descriptors are filled by the static initializer before any instance exists, and
     * onCreate and onClick read them on every call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public TitleBar titleBar;
    public ImageView qrImageView;
    public View contentLayout;

    static {
        ajc$preClinit();
    }

    public static TitleBar titleBarOf(GenQRCode code) {
        return code.titleBar;
    }

    // Static join point descriptors used by the woven interceptors
    public static void ajc$preClinit() {
        Factory factory = new Factory("GenQRCode.java", GenQRCode.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.confwifi.GenQRCode", "android.os.Bundle",
                "savedInstanceState", "", "void"), 45);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.confwifi.GenQRCode", "android.view.View", "v",
                "", "void"), 117);
    }

    public static View contentLayoutOf(GenQRCode code) {
        return code.contentLayout;
    }

	public void changeAppBrightness() {
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Sets only this window's brightness, to 0.8 of the maximum. The system brightness setting
		// is left as it is.
		lp.screenBrightness = 0.8f;
		window.setAttributes(lp);
	}

	public final void findViews() {
		// Must run after setContentView, because before that findViewById finds nothing and
		// qrImageView would be null when initUI uses it.
		qrImageView = (ImageView) this.findViewById(R.id.qr_code);
		findViewById(R.id.complete_btn).setOnClickListener(this);
		findViewById(R.id.btnNext).setOnClickListener(this);
	}

	public final void initUI() {
		String ssid = getIntent().getStringExtra(GatherWifiInfoActivity.WIFI_SSID_KEY);
		String pwd = getIntent().getStringExtra(GatherWifiInfoActivity.WIFI_PWD_KEY);
		// Joins the fields with CRLF. For example, ssid "Home" and pwd "pass123" give
		// "Home\r\npass123". A missing ssid or pwd extra appears as the text "null".
		String qrssid = ssid + "\r\n" + pwd;
		if (getIntent().hasExtra(GatherWifiInfoActivity.WIFI_BSSID_KEY)) {
			String bssid = getIntent().getStringExtra(GatherWifiInfoActivity.WIFI_BSSID_KEY);
			// When the BSSID extra is present, the encryption type defaults to 0 if its own extra
			// is absent, and two more CRLF-separated lines are added.
			int encType = getIntent().getIntExtra(GatherWifiInfoActivity.WIFI_PWD_TYPE_KEY, 0);
			qrssid = qrssid + "\r\n" + bssid + "\r\n" + encType;
		}
		LogUtil.debugLog("qrssid", qrssid);
		// createQRBitmap returns null for empty input or when encoding fails, and in that case the
		// image view shows no bitmap.
		qrImageView.setImageBitmap(QRutil.createQRBitmap(qrssid));
	}

    @Override
    public void onClick(View view) {
        try {
            // The click does nothing by itself: the work in handleClick runs only when the
            // user-action interceptor invokes the closure. A Throwable from the interceptor is
            // rethrown unchanged.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] os = {this, view, point};
            interceptor.hookOnClick(new GenQRCode$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            // Same pattern as onClick, but using the device-info interceptor, and its closure
            // calls performOnCreate.
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, bundle, point};
            interceptor.hookOnActivityCreate(new GenQRCode$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

	// Original onCreate body, run by the interceptor through GenQRCode$AjcClosure1
	public static final void performOnCreate(GenQRCode code, Bundle savedInstanceState, JoinPoint point) {
		// A static method can't call super, so Activity.onCreate is reached through the private
		// bridge. It has to run before setContentView.
		code.super$onCreate(savedInstanceState);
		code.setContentView(R.layout.gen_qr_code);
		// The order matters here: findViews sets qrImageView, which initUI then writes the QR
		// bitmap into.
		code.findViews();
		code.setupViews();
		code.initUI();
		code.changeAppBrightness();
        // A new dialog is created and shown every time onCreate runs, including when the activity
        // is recreated.
        GenQRCodeDialog dialog = new GenQRCodeDialog(code);
        dialog.show();
	}

	public final void setupViews() {
        titleBar = (TitleBar) this.findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.wificonf_title);
        titleBar.addLeftButton(R.drawable.common_title_cancel_selector, new GenQRCode$1(this));
        contentLayout = findViewById(R.id.layout);
        // Posted to run after the first layout pass, so that getMeasuredHeight returns real
        // heights and not zero.
        contentLayout.post(new Runnable() {
            @Override
            public void run() {
                final DisplayMetrics dm = getResources().getDisplayMetrics();
                Rect rect = new Rect();
                GenQRCode.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top;
                int height = dm.heightPixels;
                // This is the space left under the status bar and title bar. For example, with a
                // 1920 screen, 60 status bar, 144 title bar and 1200 content, h is 516. The top
                // and bottom margins then become 258 each, which centres the content vertically,
                // and the side margins are 15dp. When h is 0 or less, the margins are not changed.
                int h = height - statusBarHeight - titleBar.getMeasuredHeight()
                        - contentLayout.getMeasuredHeight();
                if (h > 0) {
                    // The layout's parent must be a FrameLayout, or this cast throws.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLayout
                            .getLayoutParams();
                    lp.setMargins(CommonUtils.dip2px(GenQRCode.this, 15),
                            h / 2,
                            CommonUtils.dip2px(GenQRCode.this, 15),
                            h / 2);
                    contentLayout.setLayoutParams(lp);
                }
            }
        });
    }

	// Original onClick body, run by the interceptor through GenQRCode$AjcClosure3
	public static final void handleClick(GenQRCode code, View v, JoinPoint point) {
		int id = v.getId();
		// Ids other than these two do nothing.
		if (id == R.id.btnNext) {
			// Closes the screen without calling setResult, so the caller gets whatever result was
			// set earlier, if any.
			code.onBackPressed();
		} else if (id == R.id.complete_btn) {
			code.setResult(RESULT_OK, new Intent().putExtra("is_refearsh", true));
			code.onBackPressed();
		}
	}

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives performOnCreate access to the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
