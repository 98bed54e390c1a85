/*
 * Shows help for an offline device: a title bar with a back button and two help texts, the second
 * ending in a link. Creation goes through the device-info interceptor, which proceeds into
 * proceedOnCreate to inflate the layout and build the views. Tapping the link pings a fixed host
 * on a background thread. On a reply it opens a web page; otherwise it shows a dialog that only
 * its button can dismiss.
 */
package com.videogo.devicesetting.offline;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.devicesetting.R;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Registers this screen under the path so router navigation can open it.
 */
@Route(path = "/devicesetting/W5cOfflineActivity", extras = 5)
public class W5cOfflineActivity extends BaseActivity {
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public TitleBar titleBar;
    public TextView helpText1;
    public TextView helpText2;

    static {
        initOnCreateStaticPart();
    }

    /**
     * Static forwarders let code outside the activity start the ping or show the dialog.
     */
    public static void callPingDeviceWifi(W5cOfflineActivity activity) {
        activity.pingDeviceWifi();
    }

    // Describes the onCreate execution join point handed to the interceptor
    public static void initOnCreateStaticPart() {
        Factory factory = new Factory("W5cOfflineActivity.java", W5cOfflineActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.offline.W5cOfflineActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 42);
    }

    public static void callShowDialog(W5cOfflineActivity activity) {
        activity.showDialog();
    }

    /**
     * Must run after setContentView, because each findViewById here expects the inflated layout.
     */
    public final void initView() {
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.titleBar.setTitle(R.string.setting_device_offline_help_title);
        this.titleBar.addBackButton(new W5cOfflineActivity$1(this));
        this.helpText1 = (TextView) findViewById(R.id.settting_help_1);
        this.helpText2 = (TextView) findViewById(R.id.settting_help_2);
        this.helpText1.setText(R.string.setting_device_offline_help_1);
        String help2 = getString(R.string.setting_device_offline_help_2);
        SpannableString help2Spans = new SpannableString(help2);
        // The link covers a fixed range near the end of the help text
        help2Spans.setSpan(new ClickableSpan() {
            @Override // android.text.style.ClickableSpan
            public void onClick(@NonNull View widget) {
                W5cOfflineActivity.this.pingDeviceWifi();
            }

            @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Recolors the link after the default link styling is applied.
                ds.setColor(W5cOfflineActivity.this.getResources().getColor(R.color.c2));
            }
        }, help2Spans.length() - 44, help2Spans.length() - 32, 17);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        this.helpText2.setMovementMethod(LinkMovementMethod.getInstance());
        this.helpText2.setText(help2Spans);
    }

    public final void initData() {
    }

    /**
     * Returns at once: the ping runs on an IO thread, and its result arrives on the main thread,
     * where navigation and dialogs can be shown.
     */
    public final void pingDeviceWifi() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override // io.reactivex.ObservableOnSubscribe
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Sends one echo request with a three-second deadline. An IOException from exec
                // goes to onError instead of emitting a result.
                Process process = Runtime.getRuntime().exec("ping -c 1 -w 3 setup.example");
                try {
                    // Blocks the IO thread until ping exits. Exit code zero means a reply came
                    // back; any other code counts as no reply.
                    int result = process.waitFor();
                    if (result != 0) {
                        emitter.onNext(false);
                    } else {
                        emitter.onNext(true);
                    }
                } finally {
                    // Ends the process and closes its stdin, stdout and stderr pipes.
                    process.destroy();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override // io.reactivex.Observer
            public void onSubscribe(Disposable d) {
            }

            @Override // io.reactivex.Observer
            public void onNext(Boolean pass) {
                // If a reply came back, open the host's page in the app's web view; if not,
                // explain with a dialog.
                if (pass) {
                    XRouter.getRouter().create(WebNavigator.class).toWebViewActivity("http://setup.example");
                } else {
                    W5cOfflineActivity.this.showDialog();
                }
            }

            @Override // io.reactivex.Observer
            public void onError(Throwable e) {
                LogUtil.d("W5cOfflineActivity", "ping device wifi error");
                e.printStackTrace();
            }

            @Override // io.reactivex.Observer
            public void onComplete() {
            }
        });
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps are ignored. Any exception
     * from show is printed and swallowed rather than crashing the screen.
     */
    public final void showDialog() {
        Dialog dialog = new EZDialog.Builder(this).setMessage(R.string.setting_device_offline_dialog_message)
                .setCancelable(false).setButton(-3, getString(R.string.i_know), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create();
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            // The layout and views are set up only if the interceptor proceeds through the
            // closure. Any Throwable it raises is rethrown unchanged.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new W5cOfflineActivity$OnCreateClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Original onCreate body, run when the interceptor proceeds
    public static final void proceedOnCreate(W5cOfflineActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate comes first, as Android requires. The layout must then exist before
        // initView looks up its views, and initData is empty.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_w5c_offline);
        activity.initData();
        activity.initView();
    }

    /**
     * Throws the Throwable unchanged, checked or not; the return type lets onCreate write throw
     * rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * proceedOnCreate is static and cannot call super.onCreate on the activity, so it goes through
     * this instance method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
