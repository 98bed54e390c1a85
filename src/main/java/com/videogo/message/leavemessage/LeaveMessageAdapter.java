/*
 * Backs a list of leave messages for one device, identified by deviceSerial. Callers fill mList
 * through addItem and insertItem and prune it with the remove methods; none of these notify the
 * list view. getView passes through YsUserActionInterceptor and lands in getViewBody, which picks
 * one of five row types from the content type and sender, then delegates to a handle method that
 * inflates or reuses a row and binds time, avatar, send state and content. All rows share
 * itemClickListener, which turns taps into handler messages carrying the position and item.
 * Avatars load asynchronously into fields and show on rows bound after the load completes.
 */
package com.videogo.message.leavemessage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.device.DeviceCategory;
import com.videogo.device.YSDeviceCategory;
import com.videogo.exception.GlideExtraException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.leavemessage.LeaveMessageHelper;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.MessageUtil;
import com.videogo.message.MessageUtils;
import com.videogo.message.R;
import com.videogo.model.v3.device.BabyMachineInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LeaveMessageAdapter extends BaseAdapter {
	/**
	 * These are the row view types returned by getItemViewType. A fifth type, 4 (voice from
	 * another member), is used as a literal elsewhere.
	 */
	public static final int TYPE_LEAVE_VOICE = 0; //语音留言
    public static final int TYPE_LEAVE_VIDEO = 1; //视频留言
    public static final int TYPE_LEAVE_TEXT = 2; //文本留言
    public static final int TYPE_LEAVE_IMAGE = 3; //图片留言

	/**
	 * The MSG_ ids are the what codes that the click listener sends to the handler.
	 */
	public static final int MSG_PLAY_LEAVE_MESSAGE = 100;
	public static final int MSG_SEND_LEAVE_MESSAGE = 101;
	public static final int MSG_READ_LEAVE_MESSAGE = 102;
	public static final int MSG_SAVE_LEAVE_MESSAGE = 103;
	public static final int MSG_STOP_LEAVE_MESSAGE = 104;
	public static final int MSG_PLAY_LEAVE_VIDEO_MESSAGE = 105;

	public final Context context;
	/**
	 * Stamped onto every added message, and compared with member ids to recognise messages sent by
	 * the device itself.
	 */
	public String deviceSerial = null;
	/**
	 * Read once from local data in the constructor and may be null. The handle methods then fall
	 * back to a 16:9 layout and hide the owner views.
	 */
	public DeviceInfo deviceInfo = null;
	/**
	 * May be null; sendHandlerMessage then drops every click event.
	 */
	public Handler handler = null;
	public List<LeaveMessageItem> mList = null;
	/**
	 * Used to scale the width of voice bubbles.
	 */
	public int screenWidth = 0;

	/**
	 * Null until Glide delivers the bitmap, so rows bound before that keep their layout's default
	 * image.
	 */
	public Bitmap userAvatar = null;
	public Bitmap babyAvatar = null;
	/**
	 * Replaced by every loadBabyAvatar call, and may become null.
	 */
	public BabyMachineInfo babyInfo;
	public LeaveMessageHelper leaveMessageHelper = null;

	/**
	 * Shared builder carrying the placeholder and error drawables; each image or video load
	 * applies per-message decryption options on top of it.
	 */
	public RequestBuilder<Drawable> mImageRequestBuilder;
	public static final JoinPoint.StaticPart getViewStaticPart;
	/**
	 * Loads other members' head images, with the default avatar shown as placeholder.
	 */
	public final RequestBuilder<Bitmap> otherMessageHead;

	/**
	 * The activity must implement View.OnCreateContextMenuListener, because each handle method
	 * casts the context to it when a row is first inflated.
	 */
	public LeaveMessageAdapter(Activity activity, String deviceSerial, Handler handler) {
		super();
		this.context = activity;
		this.deviceSerial = deviceSerial;
		// local() reads cached device data only; no request is implied here.
		deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
		leaveMessageHelper = LeaveMessageHelper.getInstance(activity.getApplication());
		mList = new ArrayList<>();
		this.handler = handler;
		screenWidth = LocalInfo.getInstance().getScreenWidth();
		mImageRequestBuilder = Glide.with(this.context)
				.asDrawable()
				.apply(new RequestOptions().placeholder(R.drawable.leavevideo_cover)
						.error(R.drawable.event_list_fail_pic));
		otherMessageHead = Glide.with(this.context)
				.asBitmap()
				.apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));
		// Must run after context and deviceInfo are set, because both avatar loads use them.
		loadUserAvatar();
	}

	/**
	 * Writes this adapter's deviceSerial into the message so image and video loads build
	 * DecryptFileInfo with it. A null item is still appended.
	 */
	public void addItem(LeaveMessageItem item) {
		if (item != null && item.getLeaveMessage() != null) {
			item.getLeaveMessage().setDeviceSerial(deviceSerial);
		}
		mList.add(item);
	}

	public void clear() {
		if (mList != null) {
			mList.clear();
		}
	}

	/**
	 * Resets every item to play status 0 so rows show the idle state on the next bind; the caller
	 * must refresh the list.
	 */
	public void clearPlayStatus() {
		if (mList != null) {
			for (int i = 0, count = mList.size(); i < count; i++) {
				mList.get(i).setPlayStatus(0);
			}
		}
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public LeaveMessageItem getItem(int position) {
		// Out-of-range positions, including -1, return null rather than throwing; getViewBody and
		// LeaveMessageSurfaceHolderCallback depend on this.
		return (position >= 0 && getCount() > position) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		LogUtil.infoLog("LeaveMessageAdapter", "getItemId arg0:" + position);
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Five types cover 0 to 3 plus 4, the voice layout for other members.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		return getMessageType(getItem(position));
	}

	//内容类型：0文本、1语音、2视频、3图片
	public final int getMessageType(LeaveMessageItem item) {
		// Content type 1 maps to 0 or 4, 2 to video, 0 to text and 3 to image. Any unknown content
		// type uses the voice layout.
		int type = TYPE_LEAVE_VOICE;
		switch (item.getLeaveMessage().getContentType()) {
		case 1:
			type = getLeaveVoiceType(item);
			break;
		case 2:
			type = TYPE_LEAVE_VIDEO;
			break;
		case 0:
			type = TYPE_LEAVE_TEXT;
			break;
		case 3:
			type = TYPE_LEAVE_IMAGE;
			break;
		default:
			type = TYPE_LEAVE_VOICE;
			break;
		}
		return type;
	}

	/**
	 * Returns 4 for a voice message on a watch or story machine when its member id differs from
	 * the signed-in user id. This includes the device's own messages, whose member id is the
	 * serial. Everything else, including a null item or message, gets TYPE_LEAVE_VOICE.
	 */
	@Nullable
	private int getLeaveVoiceType(LeaveMessageItem item) {
		int type;
		if (item != null && item.getLeaveMessage() != null) {
			String memberId = item.getLeaveMessage().getMemberId();
			if ((MessageUtils.isWatchDevice(deviceSerial) ||
					MessageUtils.isStoryMachine(deviceSerial)) && !TextUtils.equals(memberId, LocalInfo.getInstance().getUserID())) {
				//其他成员的语音留言
				type = 4;
			} else {
				type = TYPE_LEAVE_VOICE;
			}
		} else {
			type = TYPE_LEAVE_VOICE;
		}
		return type;
	}

	public List<LeaveMessageItem> getList() {
		return mList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// The join point records the boxed position, convertView and parent as the method
			// arguments.
			JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[] {Conversions.intObject(position), convertView, parent});
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
			// The closure's argument order must match the indexes read in
			// LeaveMessageAdapter$AjcClosure1.run; the interceptor returns the row view that
			// getViewBody built.
			return (View) interceptor.hookOnListViewItem(new LeaveMessageAdapter$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static final View getViewBody(final LeaveMessageAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint thisJoinPoint) {
		LeaveMessageItem item = adapter.getItem(position);
		// Out-of-range positions hand back convertView unchanged, which can be null.
		if (item == null) {
			return convertView;
		}
		boolean isBaby = false;
		boolean isOtherMember = false;
		String ownerId;
		int type = adapter.getMessageType(item);
		ownerId = item.getLeaveMessage().getMemberId();
		// A null user id becomes an empty string, so it matches only an empty or null member id.
		String selfId = LocalInfo.getInstance().getUserID() == null ? "" : LocalInfo.getInstance().getUserID();
		// Sender flags are computed only for watch and story-machine devices. On other devices
		// both stay false, so the other-voice and image handlers skip owner binding.
		if ((MessageUtils.isWatchDevice(adapter.deviceSerial) || MessageUtils.isStoryMachine(adapter.deviceSerial))) {
			// A member id equal to the device serial marks a baby message. Its info is re-read and
			// its avatar is requested on every such bind.
			if (TextUtils.equals(ownerId, adapter.deviceSerial)) {
				isBaby = true;
				adapter.loadBabyAvatar();
				isOtherMember = false;
			} else if (!TextUtils.equals(ownerId, selfId)) {
				isBaby = false;
				isOtherMember = true;
			} else {
				isBaby = false;
				isOtherMember = false;
			}
		}
		// The type is always 0 to 4, so one of these branches always replaces convertView.
		switch (type) {
		case 4:
			convertView = adapter.handleOtherVoiceLeave(position, convertView, parent, item, isBaby, isOtherMember);
			break;
		case TYPE_LEAVE_IMAGE:
			convertView = adapter.handleImageLeave(position, convertView, parent, item, isBaby, isOtherMember);
			break;
		case TYPE_LEAVE_TEXT:
			convertView = adapter.handleTextLeave(position, convertView, parent, item);
			break;
		case TYPE_LEAVE_VIDEO:
			convertView = adapter.handleVideoLeave(position, convertView, parent, item);
			break;
		case TYPE_LEAVE_VOICE:
			convertView = adapter.handleVoiceLeave(position, convertView, parent, item);
			break;
		}
		return convertView;
	}

	@NonNull
	private View handleOtherVoiceLeave(final int position, View v, ViewGroup parent, final LeaveMessageItem item, final boolean isBabyMessage, final boolean isOtherMember) {
		View convertView = v;
		final OtherLeaveVoiceViewHolder holder;
		// ListView recycles rows per view type, so a non-null convertView here already carries an
		// OtherLeaveVoiceViewHolder tag.
		if (convertView == null) {
			holder = new OtherLeaveVoiceViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.other_leavemessage_voice_item, parent, false);
			holder.createTimeTv = convertView.findViewById(R.id.create_time_tv);
			holder.sendTipIv = convertView.findViewById(R.id.send_tip_iv);
			holder.sendingPb = convertView.findViewById(R.id.sending_pb);
			holder.contentLy = convertView.findViewById(R.id.voice_content_ly);
			holder.durationTv = convertView.findViewById(R.id.duration_tv);
			holder.textLeaveMsgTv = convertView.findViewById(R.id.text_leave_msg_tv);
			holder.playStatusIv = convertView.findViewById(R.id.play_status_iv);
			holder.statusIv = convertView.findViewById(R.id.status_iv);
			holder.ownerIv = convertView.findViewById(R.id.owner_iv);
			holder.ownerNameTv = convertView.findViewById(R.id.other_message_owner_name_tv);
			// Listeners and the context-menu hook are attached once at inflation; only the
			// position tags change on later binds.
			holder.contentLy.setOnClickListener(itemClickListener);
			holder.contentLy.setTag(position);
			holder.contentLy.setOnCreateContextMenuListener((View.OnCreateContextMenuListener) context);
			holder.sendTipIv.setOnClickListener(itemClickListener);
			holder.sendTipIv.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (OtherLeaveVoiceViewHolder) convertView.getTag();
		}

		//留言时间
		bindCreateTime(item, holder.createTimeTv);

		//好友留言
		if (isOtherMember) {
			otherMessageHead.load(item.getLeaveMessage().getHeadUrl()).into(holder.ownerIv);
			holder.ownerNameTv.setText(item.getLeaveMessage().getMemberName());
		}

		//宝宝留言
		if (isBabyMessage) {
			if (babyAvatar != null) {
				holder.ownerIv.setImageBitmap(babyAvatar);
			} else {
				holder.ownerIv.setImageResource(R.drawable.default_user_avatar);
			}
			holder.ownerNameTv.setText(babyInfo != null ? babyInfo.getBabyName() : context.getString(R.string.baby_watch));
		}

		//发送状态处理
		updateSendStatus(item, holder.sendTipIv, holder.sendingPb);

		//内容区域宽度处理
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentLy.getLayoutParams();
		if (TextUtils.isEmpty(item.getLeaveMessage().getTextMessage())) {
			// Example: screenWidth 1080 with density 3 gives 1080-624 = 456 spare pixels. A 10 s
			// message then gets 210 + 456*10/20 = 438 px. Twenty seconds uses all the spare width,
			// integer division truncates, and Math.max keeps the spare width from going negative.
			int width = Math.max(0, screenWidth - CommonUtils.dip2px(context, 208));
			params.width = CommonUtils.dip2px(context, 70) + width * item.getLeaveMessage().getDuration() / 20;
			holder.contentLy.setLayoutParams(params);
			holder.durationTv.setVisibility(View.VISIBLE);
			holder.textLeaveMsgTv.setVisibility(View.GONE);
			holder.durationTv.setText(context.getString(R.string.leave_message_duration, item.getLeaveMessage().getDuration()));
			holder.playStatusIv.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.VISIBLE);
			updateOtherPlayBackground(item, holder.statusIv);
		} else {
			// A voice message that carries text wraps its content instead of scaling with
			// duration.
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.contentLy.setLayoutParams(params);
			holder.durationTv.setVisibility(View.GONE);
			holder.textLeaveMsgTv.setVisibility(View.VISIBLE);
			holder.textLeaveMsgTv.setText(item.getLeaveMessage().getTextMessage());
			holder.playStatusIv.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.GONE);
			updateOtherPlayBackground(item, holder.playStatusIv);
		}

		// Tags are rewritten on every bind because a recycled row can show a different position.
		holder.contentLy.setTag(position);
		holder.sendTipIv.setTag(position);
		convertView.setTag(holder);
		return convertView;
	}

	@NonNull
	private View handleImageLeave(final int position, View v, ViewGroup parent, final LeaveMessageItem item, final boolean isBabyMessage, final boolean isOtherMember) {
		View convertView = v;
		final LeaveImageViewHolder holder;
		if (convertView == null) {
			holder = new LeaveImageViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.leavemessage_image_item, parent, false);
			holder.createTimeTv = convertView.findViewById(R.id.video_create_time_tv);
			holder.ownerIv = convertView.findViewById(R.id.owner_iv);
			holder.ownerNameTv = convertView.findViewById(R.id.owner_name_tv);
			holder.contentLy = convertView.findViewById(R.id.image_content_ly);
			holder.picIv = convertView.findViewById(R.id.pic_iv);
			holder.waitingPb = convertView.findViewById(R.id.watting_pb);
			holder.newIv = convertView.findViewById(R.id.new_iv);
			// Drawing cache is turned off for the picture view, which is reloaded on every bind.
			holder.picIv.setDrawingCacheEnabled(false);
			holder.picIv.setWillNotCacheDrawing(true);
			holder.contentLy.setOnClickListener(itemClickListener);
			holder.contentLy.setTag(position);
			holder.contentLy.setOnCreateContextMenuListener((View.OnCreateContextMenuListener) context);
			// The aspect ratio is fixed once at inflation: square for story machines, 4:3 for
			// watches, and 16:9 otherwise or when deviceInfo is null.
			if (deviceInfo != null) {
				if (deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
					adjustImageHolderSize(holder, 1.0);
				} else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch) {
					adjustImageHolderSize(holder, 4 * 1.0 / 3);
				} else {
					adjustImageHolderSize(holder, 16 * 1.0 / 9);
				}
			} else {
				adjustImageHolderSize(holder, 16 * 1.0 / 9);
			}
			convertView.setTag(holder);
		} else {
			holder = (LeaveImageViewHolder) convertView.getTag();
		}
		//时光机处理，时光机设备、
		if (isBabyMessage) {
			if (babyAvatar != null) {
				holder.ownerIv.setImageBitmap(babyAvatar);
			} else {
				holder.ownerIv.setImageResource(R.drawable.default_user_avatar);
			}
			holder.ownerNameTv.setText(babyInfo != null ? babyInfo.getBabyName() : context.getString(R.string.baby_watch));
		}

		bindCreateTime(item, holder.createTimeTv);

		if (item.getLeaveMessage().getStatus() == 0) {
			holder.newIv.setVisibility(View.GONE);
		} else {
			holder.newIv.setVisibility(View.GONE);
		}

		//图片加载
		Glide.with(context).clear(holder.picIv);
		if (!CommonUtils.isBlankExt(item.getLeaveMessage().getMsgPicUrl())) {
			holder.picIv.setImageBitmap(null);
			// DecryptFileInfo passes the message's serial and strRev to EzvizFileLoader through
			// the request options.
			mImageRequestBuilder.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, new DecryptFileInfo(item.getLeaveMessage().getDeviceSerial(), item.getLeaveMessage().getStrRev())))
					.load(new MessageImageUrl(item.getLeaveMessage().getMsgPicUrl()))
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							holder.waitingPb.setVisibility(View.GONE);
							boolean hasExtraError = GlideExtraException.hasExtraError(e);
							if (hasExtraError) {
								holder.picIv.setImageResource(R.drawable.alarm_encrypt_image_mid_leavemsg);
							}
							return hasExtraError;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// Returning false lets Glide place the drawable into picIv as usual.
							holder.waitingPb.setVisibility(View.GONE);
							return false;
						}
					})
					.into(holder.picIv);

		} else {
			// With no picture URL, the spinner is hidden and the cover drawable is shown directly.
			holder.waitingPb.setVisibility(View.GONE);
			holder.picIv.setImageResource(R.drawable.leavevideo_cover);
		}

		holder.contentLy.setTag(position);
		convertView.setTag(holder);
		return convertView;
	}

	@NonNull
	private View handleTextLeave(final int position, View v, ViewGroup parent, LeaveMessageItem item) {
		View convertView = v;

		// Interactive mode 2 uses the Q&A mail layout. Both text layouts share view type
		// TYPE_LEAVE_TEXT, so each branch checks the tag's class and inflates anew on a mismatch.
		if (item.getLeaveMessage().getInteractiveMode() == 2) {
			final TextMailViewHolder holder;
			if (convertView == null || !(convertView.getTag() instanceof TextMailViewHolder)) {
				holder = new TextMailViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.baby_qa_text_item, parent, false);
				holder.createTimeTv = convertView.findViewById(R.id.video_create_time_tv);
				holder.ownerIv = convertView.findViewById(R.id.owner_iv);
				holder.ownerNameTv = convertView.findViewById(R.id.owner_name_tv);
				holder.contentLy = convertView.findViewById(R.id.baby_qa_text_ly);
				holder.newIv = convertView.findViewById(R.id.new_iv);
				holder.contentTv = convertView.findViewById(R.id.content_tv);
				holder.contentLy.setOnClickListener(itemClickListener);
				holder.contentLy.setTag(position);
				holder.contentLy.setOnCreateContextMenuListener((View.OnCreateContextMenuListener) context);
			} else {
				holder = (TextMailViewHolder) convertView.getTag();
			}

			// Story machines show the bear image and name. Other devices hide the owner views
			// entirely.
			if (deviceInfo != null && deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
				holder.ownerIv.setImageResource(R.drawable.default_image_bear_2x);
				holder.ownerNameTv.setText(R.string.oblatix_bear);
				holder.ownerIv.setVisibility(View.VISIBLE);
				holder.ownerNameTv.setVisibility(View.VISIBLE);
			} else {
				holder.ownerIv.setVisibility(View.GONE);
				holder.ownerNameTv.setVisibility(View.GONE);
			}

			bindCreateTime(item, holder.createTimeTv);

			// Status 0 shows the new marker; tapping such a row sends MSG_READ_LEAVE_MESSAGE.
			if (item.getLeaveMessage().getStatus() == 0) {
				holder.newIv.setVisibility(View.VISIBLE);
			} else {
				holder.newIv.setVisibility(View.GONE);
			}
			holder.contentLy.setTag(position);
			holder.contentTv.setText(item.getLeaveMessage().getTextMessage());
			convertView.setTag(holder);
		} else {
			final LeaveTextViewHolder holder;
			if (convertView == null || !(convertView.getTag() instanceof LeaveTextViewHolder)) {
				holder = new LeaveTextViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.leavemessage_text_item, parent, false);
				holder.createTimeTv = convertView.findViewById(R.id.create_time_tv);
				holder.sendTipIv = convertView.findViewById(R.id.send_tip_iv);
				holder.sendingPb = convertView.findViewById(R.id.sending_pb);
				holder.contentLy = convertView.findViewById(R.id.text_content_ly);
				holder.contentTv = convertView.findViewById(R.id.context_tv);
				holder.ownerIv = convertView.findViewById(R.id.owner_iv);
				holder.contentLy.setOnClickListener(itemClickListener);
				holder.contentLy.setTag(position);
				holder.contentLy.setOnCreateContextMenuListener((View.OnCreateContextMenuListener) context);
				holder.sendTipIv.setOnClickListener(itemClickListener);
				holder.sendTipIv.setTag(position);
				convertView.setTag(holder);
			} else {
				holder = (LeaveTextViewHolder) convertView.getTag();
			}

			// The user's avatar is applied only once it has finished loading.
			if (userAvatar != null) {
				holder.ownerIv.setImageBitmap(userAvatar);
			}
			holder.contentTv.setText(item.getLeaveMessage().getTextMessage());

			//留言时间
			bindCreateTime(item, holder.createTimeTv);

			//发送状态处理
			updateSendStatus(item, holder.sendTipIv, holder.sendingPb);

			holder.contentLy.setTag(position);
			holder.sendTipIv.setTag(position);
			convertView.setTag(holder);
		}
		return convertView;
	}

	@NonNull
	private View handleVideoLeave(final int position, View v, ViewGroup parent, LeaveMessageItem item) {
		View convertView = v;
		final LeaveVideoViewHolder holder;
		LeaveMessageSurfaceHolderCallback callback = null;
		if (convertView == null) {
			holder = new LeaveVideoViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.leavemessage_video_item, parent, false);
			holder.createTimeTv = convertView.findViewById(R.id.video_create_time_tv);
			holder.ownerIv = convertView.findViewById(R.id.owner_iv);
			holder.ownerNameTv = convertView.findViewById(R.id.owner_name_tv);
			holder.contentLy = convertView.findViewById(R.id.video_content_ly);
			holder.picIv = convertView.findViewById(R.id.pic_iv);
			holder.playSv = convertView.findViewById(R.id.play_sv);
			holder.waitingPb = convertView.findViewById(R.id.watting_pb);
			holder.playIv = convertView.findViewById(R.id.play_iv);
			holder.newIv = convertView.findViewById(R.id.new_iv);
			holder.durationTv = convertView.findViewById(R.id.video_duration_tv);
			holder.picIv.setDrawingCacheEnabled(false);
			holder.picIv.setWillNotCacheDrawing(true);
			// Each inflated video row owns one callback, kept in playSv's tag so that a recycled
			// row finds it again.
			callback = new LeaveMessageSurfaceHolderCallback();
			callback.setPosition(position);
			holder.playSv.getHolder().addCallback(callback);
			holder.playSv.setTag(callback);
			holder.contentLy.setOnClickListener(itemClickListener);
			holder.contentLy.setTag(position);
			holder.contentLy.setOnCreateContextMenuListener((View.OnCreateContextMenuListener) context);
			holder.playIv.setOnClickListener(itemClickListener);
			holder.playIv.setTag(position);
			if (deviceInfo != null && deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
				adjustVideoHolderSize(holder, 1.0);
			} else {
				adjustVideoHolderSize(holder, 16*1.0/9);
			}
			convertView.setTag(holder);
		} else {
			holder = (LeaveVideoViewHolder) convertView.getTag();
			callback = (LeaveMessageSurfaceHolderCallback) holder.playSv.getTag();
		}

		//时光机处理，时光机设备、
		if (deviceInfo != null && deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
			loadBabyAvatar();
			if (babyAvatar != null) {
				holder.ownerIv.setImageBitmap(babyAvatar);
			} else {
				if (item.getLeaveMessage().getInteractiveMode() == 2) {
					holder.ownerIv.setImageResource(R.drawable.default_image_children_2x);
				} else {
					holder.ownerIv.setImageResource(R.drawable.default_image_children_2x);
				}
			}
			holder.ownerIv.setVisibility(View.VISIBLE);
			if (babyInfo != null && !TextUtils.isEmpty(babyInfo.getBabyName())) {
				holder.ownerNameTv.setText(babyInfo.getBabyName());
			} else {
				holder.ownerNameTv.setText(R.string.oblatix_bear);
			}
			holder.ownerNameTv.setVisibility(View.VISIBLE);
		} else {
			holder.ownerIv.setVisibility(View.GONE);
			holder.ownerNameTv.setVisibility(View.GONE);
		}

		bindCreateTime(item, holder.createTimeTv);

		if (item.getLeaveMessage().getStatus() == 0) {
			holder.newIv.setVisibility(View.VISIBLE);
		} else {
			holder.newIv.setVisibility(View.GONE);
		}
		// The duration string resource is formatted with the message duration.
		holder.durationTv.setText(context.getString(R.string.leave_message_duration,
				item.getLeaveMessage().getDuration()));
		holder.contentLy.setTag(position);
		holder.playIv.setTag(position);
		holder.playSv.setTag(callback);

		// setPosition clears the surface registered for the message this row showed before, so a
		// recycled row stops feeding the old message.
		callback.setPosition(position);
		switch (item.getPlayStatus()) {
		//开始缓冲，隐藏播放按钮
		case 1:
			// While buffering on a story machine the surface stays hidden, since playback there
			// goes through MSG_PLAY_LEAVE_VIDEO_MESSAGE.
			if (MessageUtils.isStoryMachine(deviceSerial)) {
				holder.playSv.setVisibility(View.GONE);
			} else {
				holder.playSv.setVisibility(View.VISIBLE);
			}
			holder.waitingPb.setVisibility(View.VISIBLE);
			holder.playIv.setVisibility(View.GONE);
			break;
		//显示surface，隐藏播放按钮
		case 2:
			holder.playSv.setVisibility(View.VISIBLE);
			holder.waitingPb.setVisibility(View.GONE);
			holder.playIv.setVisibility(View.GONE);
			break;
		//显示surface和播放按钮
		case 3:
			holder.playSv.setVisibility(View.VISIBLE);
			holder.waitingPb.setVisibility(View.GONE);
			holder.playIv.setVisibility(View.VISIBLE);
			break;
		//显示预览图和播放按钮
		default:
			holder.playSv.setVisibility(View.GONE);
			holder.waitingPb.setVisibility(View.GONE);
			holder.playIv.setVisibility(View.VISIBLE);
			break;
		}
		Glide.with(this.context).clear(holder.picIv);
		if (!CommonUtils.isBlankExt(item.getLeaveMessage().getMsgPicUrl())) {
			holder.picIv.setImageBitmap(null);
			mImageRequestBuilder
					.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, new DecryptFileInfo(item.getLeaveMessage().getDeviceSerial(), item.getLeaveMessage().getStrRev())))
					.load(new MessageImageUrl(item.getLeaveMessage().getMsgPicUrl()))
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							boolean hasExtraError = GlideExtraException.hasExtraError(e);
							if (hasExtraError) {
								holder.picIv.setImageResource(R.drawable.alarm_encrypt_image_mid_leavemsg);
							}
							return hasExtraError;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							// 有strRev字段且当前密码为空时，显示留言解密失败的图片
							if (!TextUtils.isEmpty(item.getLeaveMessage().getStrRev()) &&
									TextUtils.isEmpty(MessageUtil.checkVideoPassword(item, ""))) {
								holder.picIv.setImageResource(R.drawable.alarm_encrypt_image_mid_leavemsg);
								return true;
							}
							return false;
						}
					})
					.into(holder.picIv);
		} else {
			// With no picture URL the cover drawable is shown and no load is started.
			holder.picIv.setImageResource(R.drawable.leavevideo_cover);
		}
		convertView.setTag(holder);
		return convertView;
	}

	@NonNull
	private View handleVoiceLeave(final int position, View v, ViewGroup parent, LeaveMessageItem item) {
		View convertView = v;
		final LeaveVoiceViewHolder holder;
		if (convertView == null) {
			holder = new LeaveVoiceViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.leavemessage_voice_item, parent, false);
			holder.createTimeTv = convertView.findViewById(R.id.create_time_tv);
			holder.sendTipIv = convertView.findViewById(R.id.send_tip_iv);
			holder.sendingPb = convertView.findViewById(R.id.sending_pb);
			holder.contentLy = convertView.findViewById(R.id.voice_content_ly);
			holder.durationTv = convertView.findViewById(R.id.duration_tv);
			holder.playStatusIv = convertView.findViewById(R.id.play_status_iv);
			holder.statusIv = convertView.findViewById(R.id.status_iv);
			holder.ownerIv = convertView.findViewById(R.id.owner_iv);
			holder.contentLy.setOnClickListener(itemClickListener);
			holder.contentLy.setTag(position);
			holder.contentLy.setOnCreateContextMenuListener((View.OnCreateContextMenuListener) context);
			holder.sendTipIv.setOnClickListener(itemClickListener);
			holder.sendTipIv.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (LeaveVoiceViewHolder) convertView.getTag();
		}

		//留言时间
		bindCreateTime(item, holder.createTimeTv);

		//owner头像设置
		if (userAvatar != null) {
			holder.ownerIv.setImageBitmap(userAvatar);
		}

		//发送状态处理
		updateSendStatus(item, holder.sendTipIv, holder.sendingPb);

		//内容区域宽度处理
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentLy.getLayoutParams();
		// Same width rule as handleOtherVoiceLeave: 70 dp plus the spare screen width times
		// duration over 20.
		if (TextUtils.isEmpty(item.getLeaveMessage().getTextMessage())) {
			int width = Math.max(0, screenWidth - CommonUtils.dip2px(context, 208));
			params.width = CommonUtils.dip2px(context, 70) + width * item.getLeaveMessage().getDuration() / 20;
			holder.contentLy.setLayoutParams(params);
			holder.durationTv.setText(context.getString(R.string.leave_message_duration, item.getLeaveMessage().getDuration()));
			holder.playStatusIv.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.VISIBLE);
			updatePlayBackground(item, holder.statusIv);
		} else {
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			holder.contentLy.setLayoutParams(params);
			// In this layout a voice message's text is shown in the duration view.
			holder.durationTv.setText(item.getLeaveMessage().getTextMessage());
			holder.playStatusIv.setVisibility(View.GONE);
			holder.statusIv.setVisibility(View.GONE);
			updatePlayBackground(item, holder.playStatusIv);
		}

		holder.contentLy.setTag(position);
		holder.sendTipIv.setTag(position);
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * The index must be between 0 and the list size, or ArrayList.add throws
	 * IndexOutOfBoundsException.
	 */
	public void insertItem(int position, LeaveMessageItem item) {
		if (item != null && item.getLeaveMessage() != null) {
			item.getLeaveMessage().setDeviceSerial(deviceSerial);
		}
		mList.add(position, item);
	}

	public void removeItem(LeaveMessageItem item) {
		// Removes only the first element equal to item.
		mList.remove(item);
	}

	/**
	 * Matching ignores case and removes only the first hit. The break ends the loop right after
	 * removal, so the shortened list is never indexed with the old count.
	 */
	public void removeItem(String messageId) {
		if (messageId == null || mList == null) {
			return;
		}
		for (int i = 0, count = mList.size(); i < count; i++) {
			LeaveMessageItem item = mList.get(i);
			if (item.getLeaveMessage().getMessageId().equalsIgnoreCase(messageId)) {
				mList.remove(item);
				break;
			}
		}
	}

	/**
	 * Returns 0 both when the id is found at the first item and when it is not found at all (or
	 * inputs are null), so callers cannot tell these apart.
	 */
	public int getItemPosition(String messageId) {
		int position = 0;
		if (messageId == null || mList == null) {
			return position;
		}
		for (int i = 0; i < mList.size(); i++) {
			LeaveMessageItem item = mList.get(i);
			if (item.getLeaveMessage() != null && item.getLeaveMessage().getMessageId().equalsIgnoreCase(messageId)) {
				position = i;
				break;
			}
		}
		return position;
	}

	/**
	 * Reads the user from local data. The bitmap is stored when Glide delivers it, and nothing
	 * refreshes the list, so visible rows pick it up on their next bind.
	 */
	public final void loadUserAvatar() {
		UserInfo user = UserRepository.getUserInfo().local();
		if (user != null) {
			String userAvatarPath = user.getAvatarPath();
			if (!TextUtils.isEmpty(userAvatarPath)) {
				Glide.with(context).asBitmap().load(userAvatarPath).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						userAvatar = resource;
					}
				});
			}
		}

		// Watches and story machines also need the baby avatar.
		if (deviceInfo != null && (deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE ||
				deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch))  {
			loadBabyAvatar();
		}
	}

	public final void loadBabyAvatar() {
		// Reads baby info from local data; the avatar load is asynchronous like the user avatar's.
		babyInfo = DeviceRepository.getBabyMachineInfo(deviceSerial).local();
		if (babyInfo != null) {
			String babyAvatarPath = babyInfo.getAvatarPath();
			if (!TextUtils.isEmpty(babyAvatarPath)) {
				Glide.with(context).asBitmap().load(babyAvatarPath).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
						babyAvatar = resource;
					}
				});
			}
		}
	}

	/**
	 * Ties one row's SurfaceView to the message at the position that row currently shows,
	 * registering and clearing that surface in LeaveMessageHelper by message id.
	 */
	public class LeaveMessageSurfaceHolderCallback implements SurfaceHolder.Callback {
		public int position = -1;

		/**
		 * Starts at -1, so the first setPosition has no previous item whose surface it clears.
		 */
		private LeaveMessageSurfaceHolderCallback() {
		}

		public void setPosition(int position) {
			// When the row moves, the surface registered for the message at the old position is
			// cleared. surfaceCreated registers the new holder again.
			if (this.position != position) {
				// getItem(-1) returns null, so the first call clears nothing.
				LeaveMessageItem item = getItem(this.position);
				if (item != null) {
					leaveMessageHelper.setPlaySurface(item.getLeaveMessage().getMessageId(), null);
				}
			}
			this.position = position;
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// A new surface is registered under the message id for the row's current position.
			LeaveMessageItem item = getItem(position);
			if (item != null) {
				leaveMessageHelper.setPlaySurface(item.getLeaveMessage().getMessageId(), holder);
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			// A destroyed surface is unregistered so the helper no longer holds it.
			LeaveMessageItem item = getItem(position);
			if (item != null) {
				leaveMessageHelper.setPlaySurface(item.getLeaveMessage().getMessageId(), null);
			}
		}
	}

	/**
	 * Views looked up once at inflation and reused on every bind of a recycled row.
	 */
	public static class OtherLeaveVoiceViewHolder extends BaseViewHolder {
		public TextView durationTv;
		public ImageView sendTipIv;
		public ProgressBar sendingPb;
		public ImageView statusIv;
		public TextView ownerNameTv;
		public TextView textLeaveMsgTv;
	}

	public static class LeaveImageViewHolder extends BaseViewHolder {
		public TextView ownerNameTv;
		public TextView durationTv;
		public ImageView picIv;
		public ProgressBar waitingPb;
		public ImageView playIv;
		public ImageView newIv;
		public SurfaceView playSv;
	}

	public static class TextMailViewHolder extends BaseViewHolder {
		public TextView ownerNameTv;
		public ImageView newIv;
		public TextView contentTv;
	}

	public static class LeaveVideoViewHolder extends BaseViewHolder {
		public TextView ownerNameTv;
		public TextView durationTv;
		public ImageView picIv;
		public ProgressBar waitingPb;
		public ImageView playIv;
		public ImageView newIv;
		public SurfaceView playSv;
	}

	public static class LeaveVoiceViewHolder extends BaseViewHolder {
		public TextView durationTv;
		public ImageView sendTipIv;
		public ProgressBar sendingPb;
		public ImageView statusIv;
	}

	public static class LeaveTextViewHolder extends BaseViewHolder {
		public ImageView sendTipIv;
		public TextView contentTv;
		public ProgressBar sendingPb;
	}

	/**
	 * Views shared by every row layout; the handle methods set the tag on contentLy and use it for
	 * clicks.
	 */
	public static class BaseViewHolder {
		public TextView createTimeTv;
		public ImageView ownerIv;

		public ViewGroup contentLy;

		public ImageView playStatusIv;
	}

	/**
	 * One listener serves all rows. It finds the row by reading the position from the tag of the
	 * clicked view.
	 */
	public View.OnClickListener itemClickListener = new LeaveMessageAdapter$1(this);

	/**
	 * The message arrives on the handler's thread later, with arg1 set to the position and obj set
	 * to the item; the receiver must not assume the list is unchanged since then.
	 */
	public final void sendHandlerMessage(int msgId, int arg1, Object obj) {
		if (handler == null) {
			return;
		}
		Message msg = handler.obtainMessage();
		msg.what = msgId;
		msg.arg1 = arg1;
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	/**
	 * Play statuses 2 and 3 show the animated bubble, and any other status shows the static one.
	 * The start is posted to the view's queue, so it runs after the current bind returns.
	 */
	public final void updatePlayBackground(LeaveMessageItem item, ImageView iv) {
		switch (item.getPlayStatus()) {
		case 2:
		case 3:
			iv.setBackgroundResource(R.drawable.leavemessage_dialog_anim);
			AnimationDrawable anim = (AnimationDrawable) iv.getBackground();
			if (anim != null) {
				iv.post(new Runnable() {

					@Override
					public void run() {
						anim.start();
					}
				});
			}
			break;
		default:
			iv.setBackgroundResource(R.drawable.leave_message_dialog3);
			break;
		}
	}

	/**
	 * Same rule as updatePlayBackground, using the drawables for other members' bubbles.
	 */
	public final void updateOtherPlayBackground(LeaveMessageItem item, ImageView iv) {
		switch (item.getPlayStatus()) {
		case 2:
		case 3:
			iv.setBackgroundResource(R.drawable.other_leavemessage_dialog_anim);
			AnimationDrawable anim = (AnimationDrawable) iv.getBackground();
			if (anim != null) {
				iv.post(new Runnable() {

					@Override
					public void run() {
						anim.start();
					}
				});
			}
			break;
		default:
			iv.setBackgroundResource(R.drawable.other_leave_message_dialog3);
			break;
		}
	}

	/**
	 * Both views are hidden first so that a recycled row drops its previous state. Statuses 2, 6
	 * and 10 show the tappable tip, 1, 5 and 9 show progress, and any other status shows neither.
	 */
	public final void updateSendStatus(LeaveMessageItem item, ImageView sendTipIv, ProgressBar sendingPb) {
		int status = item.getItemStatus();
		sendTipIv.setVisibility(View.GONE);
		sendingPb.setVisibility(View.GONE);
		switch (status) {
		case 2:
		case 6:
		case 10:
			sendTipIv.setVisibility(View.VISIBLE);
			break;
		case 1:
		case 5:
		case 9:
			sendingPb.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * For a formatted time that contains today's yyyy-MM-dd and is 19 characters long, everything
	 * from the last ':' is dropped and the rest is kept from index 11. For a value laid out as
	 * yyyy-MM-dd HH:mm:ss that leaves HH:mm; other days keep the date and lose only the seconds.
	 */
	public final void bindCreateTime(LeaveMessageItem item, TextView createTimeTv) {
		final Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		String todayDate = (String) DateFormat.format("yyyy-MM-dd", c);
		String timeStr = DateTimeUtil.formatTimeToYMDHMS(item.getLeaveMessage().getCreateTime());
		if (timeStr.contains(todayDate) && timeStr.length() == 19) {
			if (timeStr.contains(":")) {
				timeStr = timeStr.substring(0, timeStr.lastIndexOf(":"));
			}
			timeStr = timeStr.substring(11, timeStr.length());
		} else {
			if (timeStr.contains(":")) {
				timeStr = timeStr.substring(0, timeStr.lastIndexOf(":"));
			}
		}
		createTimeTv.setText(timeStr);
		createTimeTv.setVisibility(View.VISIBLE);
	}

	/**
	 * 调整视频大小
	 */
	public final void adjustVideoHolderSize(LeaveVideoViewHolder holder, double k) {
		// measure(0, 0) measures at natural size. The width is the content's natural width minus
		// three times the duration text width, and the height is width/k plus the name text height
		// and 5 dp. Example: width 640 with k = 16/9 gives 360 + h.
		holder.contentLy.measure(0, 0);
		holder.ownerNameTv.measure(0,0);
		holder.durationTv.measure(0, 0);
		int width = holder.contentLy.getMeasuredWidth() - 3 * holder.durationTv.getMeasuredWidth();
		int h = holder.ownerNameTv.getMeasuredHeight() + CommonUtils.dip2px(context, 5);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / k + h));
		holder.contentLy.setLayoutParams(params);
	}

	/**
	 * 调整图片大小
	 */
	public final void adjustImageHolderSize(LeaveImageViewHolder holder, double k) {
		// Unlike the video version, the full natural width of the content is used. Example: width
		// 600 with k = 4/3 gives 450 + h, truncated to an int.
		holder.contentLy.measure(0, 0);
		holder.ownerNameTv.measure(0,0);
		int width = holder.contentLy.getMeasuredWidth() ;
		int h = holder.ownerNameTv.getMeasuredHeight() + CommonUtils.dip2px(context, 5);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width / k + h));
		holder.contentLy.setLayoutParams(params);
	}

	// 不声明受检异常地重新抛出任意异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	// AspectJ 静态连接点
	static {
		// Runs at class load, so getViewStaticPart is set before getView first builds a join
		// point.
		Factory factory = new Factory("LeaveMessageAdapter.java", LeaveMessageAdapter.class);
		getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.message.leavemessage.LeaveMessageAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 519);
	}
}
