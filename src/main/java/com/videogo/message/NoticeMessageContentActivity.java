/*
 * Shows one notice push message taken from the launching intent, with a title, body text and push
 * time. onCreate hands a closure to the device-info interceptor, and the real work runs in
 * proceedOnCreate. It calls the base onCreate, inflates the layout, looks up the views, then
 * unwraps the message. If the message is missing, initData finishes the activity, and
 * proceedOnCreate stops before initTitleBar and initViews, which both dereference pushMessage.
 */
package com.videogo.message;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.videogo.main.RootActivity;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 通知消息详情
 */
public class NoticeMessageContentActivity extends RootActivity {

	public static JoinPoint.StaticPart onCreateStaticPart = null;

	public TitleBar titleBar;
	public TextView messageContent;
	public TextView messageTime;

	// 具体的消息
	public PushMessage pushMessage;

	static {
		ajc$preClinit();
	}

	// 切面放行后执行的原 onCreate 逻辑
	public static final void proceedOnCreate(NoticeMessageContentActivity activity, Bundle savedInstanceState,
			JoinPoint joinPoint) {
		// A static method cannot use super, so the base onCreate is reached through a private
		// instance helper.
		activity.super$onCreate(savedInstanceState);
		activity.setContentView(R.layout.notice_message_content);
		activity.findViews();
		activity.initData();
		if (activity.pushMessage == null) {
			return;
		}
		activity.initTitleBar();
		activity.initViews();
	}

	public static void ajc$preClinit() {
		Factory factory = new Factory("NoticeMessageContentActivity.java", NoticeMessageContentActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.videogo.message.NoticeMessageContentActivity",
						"android.os.Bundle", "savedInstanceState", "", "void"), 41);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 经设备信息切面拦截后再执行 proceedOnCreate
		try {
			JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] args = {this, savedInstanceState, joinPoint};
			interceptor.hookOnActivityCreate(new NoticeMessageContentActivity$AjcClosure1(args)
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable undeclared) {
			throw rethrow$(undeclared);
		}
	}

	public final void findViews() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		messageContent = (TextView) findViewById(R.id.message_content);
		messageTime = (TextView) findViewById(R.id.message_time);
	}

	public final void initData() {
		// 获取intent中的数据
		Parcelable wrappedMessage = getIntent().getParcelableExtra(
				"com.videogo.EXTRA_MESSAGE");
		pushMessage = Parcels.unwrap(wrappedMessage);
		if (pushMessage == null) {
			// 如果传递过来的消息为空，认为出错，直接退出
			finish();
		}
	}

	public final void initTitleBar() {
		// 标题
		if (pushMessage.getMsgType() == 3) {
			titleBar.setTitle(R.string.offline_message);
		} else {
			titleBar.setTitle(R.string.notice);
		}
		// 返回按钮
		titleBar.addBackButton(new NoticeMessageContentActivity$1(this));
	}

	public final void initViews() {
		// 消息内容
		messageContent.setText(pushMessage.getMsg());
		// 时间，没有时间则不显示
		if (pushMessage.getPushTime() > 0) {
			// Calendar.getInstance uses the device's default time zone, so the shown time is local
			// time.
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(pushMessage.getPushTime());
			// 格式化时间
			messageTime.setText(DateFormat
					.format("yyy-MM-dd HH:mm:ss", cal).toString());
		}
	}

	/**
	 * Rethrows the interceptor's Throwable unchanged, so onCreate needs no throws clause.
	 */
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
