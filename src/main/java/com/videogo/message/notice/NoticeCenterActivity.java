/*
 * Notice center screen that shows one summary row for each message category that has a cached
 * newest message, with a dot on the unread ones. onCreate passes through the device-info
 * interceptor to performOnCreate, which inflates the layout, binds views, creates the presenter,
 * then sets up the title bar, data and views in that order. Each onResume asks the presenter for
 * every category's newest message. Each success callback stores the result in NoticeInfoManager,
 * resets the saved last-seen time to 0 when the result is empty, and rebuilds the list from that
 * cache.
 */
package com.videogo.message.notice;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.common.NoticeInfoManager;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.R;
import com.videogo.message.R2;
import com.videogo.model.v3.mall.YSPaiNewsInfo;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LocalInfo;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class NoticeCenterActivity extends BaseActivity<NoticeCenterContract.Presenter> implements
		NoticeCenterContract.View, View.OnClickListener {

	/**
	 * Static join-point parts built once in the static initializer and reused by every onCreate
	 * and onClick call.
	 */
	public static JoinPoint.StaticPart onCreateStaticPart = null;
	public static JoinPoint.StaticPart onClickStaticPart = null;

	@BindView(R2.id.title_bar)
	public TitleBar mTitleBar;

	@BindView(R2.id.message_list)
	public PullToRefreshListView mMessageList;

	/**
	 * Backing list shared with messageAdapter; refreshMessageList clears and refills it in place
	 * so the adapter sees the change.
	 */
	public ArrayList<MessageInfo> mMessageInfos;
	public MessageAdapter messageAdapter;
	public LocalInfo localInfo;
	public NoticeInfoManager noticeInfoManager;

	static {
		ajc$preClinit();
	}

	/**
	 * Builds the static parts that describe onCreate and onClick for the join points made on each
	 * call.
	 */
	public static void ajc$preClinit() {
		Factory factory = new Factory("NoticeCenterActivity.java", NoticeCenterActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.videogo.message.notice.NoticeCenterActivity",
						"android.os.Bundle", "savedInstanceState", "", "void"), 56);
		onClickStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.message.notice.NoticeCenterActivity",
						"android.view.View", "v", "", "void"), 172);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			// Order must match NoticeCenterActivity$AjcClosure1.run: activity, bundle, join point.
			Object[] args = {this, savedInstanceState, joinPoint};
			interceptor.hookOnActivityCreate(new NoticeCenterActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows the interceptor's throwable unchanged, checked or not, without wrapping it.
			throw rethrow$(throwable);
		}
	}

	public static final void performOnCreate(NoticeCenterActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
		// Reaches the framework onCreate through super$onCreate, because a static method cannot
		// use super directly.
		activity.super$onCreate(savedInstanceState);
		activity.setContentView(R.layout.message_nocice_center_page);
		// Binding must come after setContentView so the annotated title bar and list fields find
		// their views.
		ButterKnife.bind(activity);
		activity.setPresenter(new NoticeCenterPresenter(activity, activity));
		activity.initTitleBar();
		// initData must run before initViews, because the adapter is built on mMessageInfos and
		// initViews calls refreshMessageList, which reads localInfo.
		activity.initData();
		activity.initViews();
	}

	public final void initData() {
		localInfo = LocalInfo.getInstance();
		noticeInfoManager = NoticeInfoManager.getInstance();
		mMessageInfos = new ArrayList<>();
	}

	@Override
	public void onGetLastOfflineMessageSuccess(List<PushMessage> list) {
		// Only the first element is cached as the newest offline message; an empty or null list
		// clears the cache and resets the stored time to 0.
		if (list != null && list.size() > 0) {
			NoticeInfoManager.getInstance().setOfflineMessage(list.get(0));
		} else {
			NoticeInfoManager.getInstance().setOfflineMessage(null);
			LocalInfo.getInstance().setLastOfflineMessageTime(0);
		}
		refreshMessageList();
	}

	@Override
	public void onGetLastOfflineMessageFailed(int error, String msg) {

	}

	@Override
	public void onGetNoticeLastMessageSuccess(List<PushMessage> list) {

		// Uses the noticeInfoManager and localInfo fields set in initData instead of calling
		// getInstance.
		if (list != null && list.size() > 0) {
			noticeInfoManager.setLastNoticeMessage(list.get(0));
		} else {
			noticeInfoManager.setLastNoticeMessage(null);
			localInfo.setLastNoticeTime(0);
		}
		refreshMessageList();
	}

	@Override
	public void onGetNoticeLastMessageFailed(int error, String msg) {

	}

	@Override
	public void onGetSquareLastMessageSuccess(List<SquareMessage> list) {
		if (list != null && list.size() > 0) {
			NoticeInfoManager.getInstance().setLastLiveMessage(list.get(0));
		} else {
			NoticeInfoManager.getInstance().setLastLiveMessage(null);
			LocalInfo.getInstance().setLastLiveMessageTime(0);
		}
		refreshMessageList();
	}

	@Override
	public void onGetSquareLastMessageFailed(int error, String msg) {

	}

	@Override
	public void onGetNewestYSPaiMsg(YSPaiNewsInfo yspaiNewsInfo) {
		// A null result resets the stored time to 0; the result is cached either way, so a null
		// result also clears the cached news.
		if (yspaiNewsInfo == null){
			LocalInfo.getInstance().setLastYSPaiNewsInfo(0);
		}
		NoticeInfoManager.getInstance().setYsPaiNewsInfo(yspaiNewsInfo);
		refreshMessageList();
	}

	@Override
	public void onGetNewestYSPaiMsgFailed(int error, String msg) {

	}

	@Override
	public void onGetLastLeveMessageSuccess(List<LeaveMessageItem> list) {
		if (list != null && list.size() > 0) {
			NoticeInfoManager.getInstance().setLastLeaveMessage(list.get(0));
		} else {
			NoticeInfoManager.getInstance().setLastLeaveMessage(null);
			LocalInfo.getInstance().setLastLeaveMessgeTime(0);
		}
		refreshMessageList();
	}

	@Override
	public void onGetLastLeveMessageFailed(int error, String msg) {

	}

	public final void refreshMessageList() {
		// Rebuilds the rows from NoticeInfoManager's cache in a fixed order: leave, offline,
		// notice, live, then the shop category. A category with no cached message gets no row.
		mMessageInfos.clear();
		LeaveMessageItem leaveMessageItem = NoticeInfoManager.getInstance().getLastLeaveMessage();
		if (leaveMessageItem != null){
			// unreadCount -1 marks new messages, and getView shows the notice dot for -1 while
			// hiding the number badge, which appears only for positive counts. Title, content and
			// detail stay null, so the row uses its category's title and icon.
			MessageInfo leaveMessageInfo = new MessageInfo(
					MessageCategory.LEAVE_MESSAGE,
					NoticeInfoManager.getInstance().hasUnreadLeaveMessage() ? -1 : 0, null,
					null, null, null);
			mMessageInfos.add(leaveMessageInfo);
		}

		if (NoticeInfoManager.getInstance().getLastOfflineMessage() != null) {
			MessageInfo offlineMessageInfo = new MessageInfo(
					MessageCategory.OFFLINE_MESSAGE,
					NoticeInfoManager.getInstance().hasUnreadOfflineMessage() ? -1 : 0, null,
					null, null, null);
			mMessageInfos.add(offlineMessageInfo);
		}

		if (NoticeInfoManager.getInstance().getLastNoticeMessage() != null) {
			MessageInfo noticeMessageInfo = new MessageInfo(
					MessageCategory.NOTICE_MESSAGE,
					NoticeInfoManager.getInstance().hasUnreadNotice() ? -1 : 0, null, null,
					null, null);
			mMessageInfos.add(noticeMessageInfo);
		}

		if (NoticeInfoManager.getInstance().getLastLiveMessage() != null) {
			MessageInfo square = new MessageInfo(
					MessageCategory.LIVE_MESSAGE,
					NoticeInfoManager.getInstance().hasUnreadLiveMessage() ? -1 : 0, null, null,
					null, null);
			mMessageInfos.add(square);
		}

		// The shop row appears only when isOsShopAccount is true, matching onResume, which fetches
		// that category only in that case.
		if (localInfo.isOsShopAccount() && NoticeInfoManager.getInstance().getYsPaiNewsInfo() != null) {
			MessageInfo YSPai = new MessageInfo(
					MessageCategory.YSPai_MESSAGE,
					0, null, null,
					null, null);
			// Unlike the other rows, this one sets an explicit title string, which getView shows
			// in place of the category title.
			YSPai.title = getString(R.string.yspai_messgae);
			YSPai.unreadCount = NoticeInfoManager.getInstance().hasUnreadNewYSPaiMessage() ? -1 : 0;
			mMessageInfos.add(YSPai);
		}

		// The adapter holds mMessageInfos, so notifying it is enough to redraw the rebuilt rows.
		messageAdapter.notifyDataSetChanged();
	}

	public final void initViews() {
		// ArrayAdapter keeps the list it is given, so refreshMessageList must change mMessageInfos
		// in place rather than replace it.
		messageAdapter = new MessageAdapter(NoticeCenterActivity.this, mMessageInfos);
		mMessageList.setAdapter(messageAdapter);
		mMessageList.setOnItemClickListener(new NoticeCenterActivity$2(this));

		// Draws rows from whatever NoticeInfoManager already holds, before the onResume requests
		// return.
		refreshMessageList();

	}

	@Override
	public void onClick(View v) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] args = {this, v, joinPoint};
			// Hands the click to the user-action interceptor, which may invoke performOnClick
			// through NoticeCenterActivity$AjcClosure3.
			interceptor.hookOnClick(new NoticeCenterActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow$(throwable);
		}
	}

	public static final void performOnClick(NoticeCenterActivity activity, View v, JoinPoint joinPoint) {

	}

	public final void initTitleBar() {
		mTitleBar.setTitle(R.string.notice_title);
		// The back button's listener goes through its own interceptor and ends in onBackPressed.
		mTitleBar.addBackButton(new NoticeCenterActivity$1(this));
	}

	/**
	 * One row of the list; its category picks the icon, the fallback title and the click target.
	 */
	public class MessageInfo {

		public MessageInfo(MessageCategory category, int unreadCount,
				String title, String content, Calendar calendar, String detail) {
			this.category = category;
			this.unreadCount = unreadCount;
			this.title = title;
			this.content = content;
			this.detail = detail;
		}

		public String getContent() {
			return content;
		}

		public String getDetail() {
			return detail;
		}

		public String title;

		public String content;
		public String detail;

		/** -1代表有新消息 */
		public int unreadCount;

		public MessageCategory category;
	}

	/**
	 * Row categories, each holding the drawable and string resources that getView uses for the
	 * icon and the fallback title.
	 */
	public enum MessageCategory {
		LEAVE_MESSAGE(R.drawable.list_icon_video_2x,
				R.string.video_leave_message, 0), OFFLINE_MESSAGE(
				R.drawable.list_icon_offline_2x, R.string.offline_message, 1), NOTICE_MESSAGE(
				R.drawable.list_icon_system_notice_2x, R.string.system_message, 2), LIVE_MESSAGE(
				R.drawable.list_icon_live_2x, R.string.tab_vod, 3),YSPai_MESSAGE(R.drawable.list_icon_dpai_message_2x,R.string.friend_message,4);

		public int iconResId;
		public int titleResId;

		private MessageCategory(int iconResId, int titleResId, int index) {
			this.iconResId = iconResId;
			this.titleResId = titleResId;
		}

		public int getIconResId() {
			return iconResId;
		}

		public int getTitleResId() {
			return titleResId;
		}
	}

	/**
	 * ArrayAdapter over the rows that reuses recycled views through a ViewHolder; getView goes
	 * through the interceptor before performGetView builds or reuses the row.
	 */
	public class MessageAdapter extends ArrayAdapter<MessageInfo> {
		public static JoinPoint.StaticPart getViewStaticPart = null;

		static {
			prepareJoinPoints();
		}

		public class ViewHolder {
			public ImageView icon;
			public TextView title;
			public TextView content;
			public TextView unreadNumber;
			public View notice;
			public ImageView image;

			private ViewHolder() {
			}
		}

		/**
		 * Resource id 0 is passed because performGetView inflates its own layout instead of using
		 * ArrayAdapter's default view creation.
		 */
		public MessageAdapter(Context context, List<MessageInfo> messageList) {
			super(context, 0, messageList);
		}

		public static void prepareJoinPoints() {
			Factory factory = new Factory("NoticeCenterActivity.java", MessageAdapter.class);
			getViewStaticPart = factory.makeSJP("method-execution",
					factory.makeMethodSig("1", "getView",
							"com.videogo.message.notice.NoticeCenterActivity$MessageAdapter",
							"int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
							"android.view.View"), 357);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			try {
				JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
						new Object[]{Conversions.intObject(position), convertView, parent});
				YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
				// Order must match NoticeCenterActivity$MessageAdapter$AjcClosure1.run: adapter,
				// boxed position, convert view, parent, join point.
				Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
				return (View) interceptor.hookOnListViewItem(new NoticeCenterActivity$MessageAdapter$AjcClosure1(args)
						.linkClosureAndJoinPoint(69648));
			} catch (Throwable throwable) {
				throw rethrow$(throwable);
			}
		}

		public static final View performGetView(MessageAdapter adapter, int position, View convertView,
				ViewGroup parent, JoinPoint joinPoint) {

			ViewHolder holder;
			// A fresh row is inflated, its child views are looked up once and stored in the tag;
			// recycled rows reuse the holder from the tag.
			if (convertView == null) {
				holder = adapter.new ViewHolder();
				convertView = adapter.getActivity().getLayoutInflater().inflate(
						R.layout.message_center_list_item, parent, false);
				holder.icon = (ImageView) convertView
						.findViewById(R.id.icon);
				holder.title = (TextView) convertView
						.findViewById(R.id.title);
				holder.content = (TextView) convertView
						.findViewById(R.id.content);
				holder.unreadNumber = (TextView) convertView
						.findViewById(R.id.unread_number);
				holder.notice = convertView.findViewById(R.id.notice);
				holder.image = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			MessageInfo info = adapter.getItem(position);
			// The icon is set only when detail is empty; every row built in refreshMessageList has
			// a null detail, so each row gets its category icon.
			if (TextUtils.isEmpty(info.getDetail())){
				holder.icon.setImageResource(info.category.getIconResId());
			}

			holder.image.setVisibility(View.GONE);
			// An explicit title wins; otherwise the category's string resource is shown.
			if (TextUtils.isEmpty(info.title)) {
				holder.title.setText(info.category.getTitleResId());
			} else {
				holder.title.setText(info.title);
			}
			holder.content.setText(info.getContent());

			// deal with unreadcount
			holder.unreadNumber.setVisibility(info.unreadCount > 0 ? View.VISIBLE : View.GONE);
			// Counts above 99 display as 99+ in smaller 9sp text, so 150 shows 99+, while 0 to 99
			// show the number at 12sp. The text is set even when the badge is hidden.
			int count = info.unreadCount;
			if (count > 99) {
				holder.unreadNumber.setText("99+");
				holder.unreadNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
			} else{
				holder.unreadNumber.setText(String.valueOf(count));
				holder.unreadNumber.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			}

			// For example, unreadCount -1 shows the dot and hides the badge, while 0 hides both.
			holder.notice.setVisibility(info.unreadCount == -1 ? View.VISIBLE
					: View.GONE);
			return convertView;
		}

		private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
			throw (T) thrown;
		}

		private NoticeCenterActivity getActivity() {
			return NoticeCenterActivity.this;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Each request's success callback rebuilds the whole list, so the rows may redraw several
		// times per resume as the answers arrive.
		getPresenter().getLastLeaveMessage("");
		getPresenter().getLastOfflineMessage();
		getPresenter().getSquareLastMessage();
		getPresenter().getNoticeLastMessage();
		if (localInfo.isOsShopAccount()){
			getPresenter().getNewestYSPaiMsg();
		}
	}

	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void super$onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
