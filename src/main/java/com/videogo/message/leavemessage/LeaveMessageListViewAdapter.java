/*
 * Backs a ListView of leave messages with two row layouts. Voice rows show a bubble whose width
 * grows with the message duration, plus send and playback state. Video rows show the owner, a
 * picture loaded through Glide and an unread marker. The list is a plain ArrayList edited through
 * addItem, insertItem, removeItem and clear, and none of these refresh the view, so callers must
 * call notifyDataSetChanged afterwards. getView passes each row through YsUserActionInterceptor,
 * which reaches createItemView via the LeaveMessageListViewAdapter$AjcClosure1 closure. Taps go to
 * the shared itemClickListener, which reads the row position from the tapped view's tag and posts
 * a Message to the owner's Handler through sendMessageTo.
 */
package com.videogo.message.leavemessage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.device.DeviceCategory;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.R;
import com.videogo.model.v3.device.CameraInfo;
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

/**
 * messsage列表
 *
 *
 * 模块名: messsage列表
 * 类描述:  messsage列表
 */
public class LeaveMessageListViewAdapter extends BaseAdapter {

    /**
     * Values returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1, which
     * is why getViewTypeCount returns 2.
     */
    public final static int TYPE_VOICE_MAIL = 0; // 语音消息view类型
    public final static int TYPE_VIDEO_MAIL = 1; // 视频消息view类型

    /**
     * Message.what codes posted by the click listener through sendMessageTo; arg1 carries the row
     * position and obj carries the LeaveMessageItem.
     */
    public final static int MSG_PLAY_LEAVE_MESSAGE = 100; // 播放消息
    public final static int MSG_SEND_LEAVE_MESSAGE = 101; // 发送消息
    public final static int MSG_READ_LEAVE_MESSAGE = 102; // 标记为已读消息
    public final static int MSG_SAVE_LEAVE_MESSAGE = 103; // 保存消息
    public final static int MSG_STOP_LEAVE_MESSAGE = 104; // 停止播放消息

    /**
     * Set once by the static initializer; getView passes it to Factory.makeJP, so it must be
     * filled before the first row is built.
     */
    public static JoinPoint.StaticPart getViewJoinPoint = null; // getView 切点

    public final Context context;
    public String deviceSerial = null; // 设备序列号
    /**
     * Read from the local device repository once in the constructor; it may be null, which
     * bindOwnerInfo treats as a device that is not a story machine.
     */
    public DeviceInfo deviceInfo = null;
    public Handler handler = null; // handler
    public List<LeaveMessageItem> mList = null; // 消息列表
    public View.OnCreateContextMenuListener contextMenuListener = null; // item菜单事件监听
    public RequestBuilder<Drawable> mImageRequestBuilder;

    public int screenWidth = 0; // 屏幕宽度

    /**
     * Filled asynchronously by loadOwnerAvatar; rows bound before it arrives show the default
     * voice_mail_owner image until they are bound again.
     */
    public Bitmap ownerAvatar = null; // 用户头像

    static {
        initJoinPoints();
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param deviceSN 设备序列号
     * @param handler 消息返回
     */
    public LeaveMessageListViewAdapter(Context context, String deviceSN, Handler handler) {
        this.context = context;
        this.deviceSerial = deviceSN;
        this.deviceInfo = DeviceRepository.getDevice(this.deviceSerial, DeviceDataSource.ALL_FILTER).local();
        this.mList = new ArrayList<LeaveMessageItem>();
        this.handler = handler;

        // Captured once here and reused for every voice bubble width in createItemView.
        this.screenWidth = LocalInfo.getInstance().getScreenWidth();

        // Shared request template for video pictures: the cover drawable shows while loading and
        // event_list_fail_pic shows on failure, unless the $3 listener reports the failure as
        // handled.
        mImageRequestBuilder = Glide.with(this.context)
                .asDrawable()
                .apply(
                        new RequestOptions()
                                .placeholder(R.drawable.leavevideo_cover)
                                .error(R.drawable.event_list_fail_pic)
                );

        // Starts an asynchronous load, so the constructor returns before ownerAvatar is set.
        loadOwnerAvatar(); // 加载用户头像
    }

    /**
     * 初始化 getView 的切点信息
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("LeaveMessageListViewAdapter.java", LeaveMessageListViewAdapter.class);
        // Builds the static description of getView (name, declaring class, parameter types and
        // names, return type) that every join point created in getView refers to.
        getViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.message.leavemessage.LeaveMessageListViewAdapter",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                317);
    }

    /**
     * 添加消息
     *
     * @param item 添加的消息
     */
    public void addItem(LeaveMessageItem item) {
        // Appends without refreshing; call notifyDataSetChanged afterwards so the ListView sees
        // the new count.
        this.mList.add(item);
    }

    /**
     * 删除消息
     *
     * @param item 删除的消息
     */
    public void removeItem(LeaveMessageItem item) {
        // Removes by equals on the item; nothing changes if the item is not in the list.
        this.mList.remove(item);
    }

    /**
     * 删除消息
     *
     * @param item 删除的消息id
     */
    public void removeItem(String item) {
        // A null id or a null list leaves everything unchanged.
        if (item == null || mList == null) {
            return;
        }

        int count = mList.size();
        for (int i = 0; i < count; i++) {
            LeaveMessageItem temp = mList.get(i);
            // Matches message ids ignoring case and removes only the first match. The break is
            // required because count is cached: removing at index 0 of a 3-item list and
            // continuing would read index 2 of a 2-item list.
            if (temp.getLeaveMessage().getMessageId().equalsIgnoreCase(item)) {
                mList.remove(temp);
                break;
            }
        }
    }

    /**
     * 添加消息
     *
     * @param id   插入位置
     * @param item 添加的消息
     */
    public void insertItem(int id, LeaveMessageItem item) {
        // id is a list index and must lie between 0 and the current size inclusive, otherwise
        // ArrayList throws IndexOutOfBoundsException; 0 puts the item at the top.
        this.mList.add(id, item);
    }

    /**
     * 清除列表
     */
    public void clear() {
        if (this.mList != null) {
            this.mList.clear();
        }
    }

    /**
     * 返回列表
     *
     * @return 消息列表
     */
    public List<LeaveMessageItem> getList() {
        // Returns the adapter's own list object, so edits made through it change what the adapter
        // shows.
        return this.mList;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type follows the message content type; position must be valid, because getItem
        // returns null otherwise and resolveViewType cannot take null.
        LeaveMessageItem item = this.getItem(position);
        return resolveViewType(item);
    }

    @Override
    public int getViewTypeCount() {
        // Two layouts, voice and video, so the ListView hands a recycled view only to rows of the
        // same type.
        return 2;
    }

    @Override
    public int getCount() {
        if (this.mList != null) {
            return this.mList.size();
        } else {
            return 0;
        }

    }

    @Override
    public LeaveMessageItem getItem(int position) {
        LeaveMessageItem item = null;

        // Out-of-range positions, including -1, yield null; bindCreateTime relies on this for the
        // first row, which has no previous item.
        if (position >= 0 && this.getCount() > position) {
            item = mList.get(position);
        }

        return item;
    }

    @Override
    public long getItemId(int position) {
        // Logs every call; the id is just the position, so a row's id changes when items are
        // inserted or removed above it.
        LogUtil.infoLog("LeaveMessageListViewAdapter", "getItemId arg0:" + position);
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // Packs the arguments (position boxed) into a join point and a state array whose order
            // LeaveMessageListViewAdapter$AjcClosure1 unpacks by index. The interceptor's hook
            // returns the row view, which the closure obtains from createItemView.
            JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new LeaveMessageListViewAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow passes any Throwable, checked ones included, up unchanged instead of
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * getView 的实际实现，由切面闭包调用
     */
    public static final View createItemView(LeaveMessageListViewAdapter adapter, int position, View convertView,
            ViewGroup parent, JoinPoint joinPoint) {
        View rtnView = null;
        LeaveMessageItem leaveMessageItem = adapter.getItem(position);
        // If the position no longer maps to an item, the recycled view is returned as is, possibly
        // null.
        if (leaveMessageItem == null) {
            return convertView;
        }

        int viewType = adapter.resolveViewType(leaveMessageItem);
        // Anything that is not a video message, including unknown content types, gets the voice
        // layout.
        if (viewType != TYPE_VIDEO_MAIL) {
            VoiceMailViewHolder holder = null;
            // Only freshly inflated rows look up their child views and attach listeners; a
            // recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new VoiceMailViewHolder();
                convertView = LayoutInflater.from(adapter.context).inflate(R.layout.voice_mail_list_item, parent, false);
                holder.createDataTv = convertView.findViewById(R.id.voice_create_data_tv);
                holder.tipIv = convertView.findViewById(R.id.tip_imageview);
                holder.sendingPb = convertView.findViewById(R.id.sending_pb);
                holder.contentLy = convertView.findViewById(R.id.voice_mail_content_ly);
                holder.contentDurationTv = convertView.findViewById(R.id.content_duration_tv);
                holder.playStatusIv = convertView.findViewById(R.id.play_status_imageview);
                holder.ownerIv = convertView.findViewById(R.id.owner_imageview);

                //点击事件
                holder.contentLy.setOnClickListener(adapter.itemClickListener);
                holder.contentLy.setTag(position);
                holder.contentLy.setOnCreateContextMenuListener(adapter.contextMenuListener);
                holder.tipIv.setOnClickListener(adapter.itemClickListener);
                holder.tipIv.setTag(position);

                convertView.setTag(holder);
            } else {
                holder = (VoiceMailViewHolder) convertView.getTag();
            }

            if (adapter.ownerAvatar != null) {
                holder.ownerIv.setImageBitmap(adapter.ownerAvatar);
            } else {
                holder.ownerIv.setImageResource(R.drawable.voice_mail_owner);
            }

            // Passes the position rather than the item because the time label also depends on the
            // previous row.
            adapter.bindCreateTime(position, holder.createDataTv);

            int itemStatus = leaveMessageItem.getItemStatus();
            // Both indicators are hidden first so a recycled row does not keep the previous item's
            // state. Item status 1, 5 or 9 then shows the progress bar, and 2, 6 or 10 shows the
            // tip icon that the click listener acts on.
            holder.tipIv.setVisibility(View.GONE);
            holder.sendingPb.setVisibility(View.GONE);
            switch (itemStatus) {
                case 1:
                case 5:
                case 9:
                    holder.sendingPb.setVisibility(View.VISIBLE);
                    break;
                case 2:
                case 6:
                case 10:
                    holder.tipIv.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

            int playstatus = leaveMessageItem.getPlayStatus();
            int volumeHeight = leaveMessageItem.getVolumeHeight();
            // Play status 2 or 3 picks a volume icon by level. For example, a volume height of 45
            // is below 60 but not below 20, so voice_mail_volume2 is shown. Every other play
            // status shows voice_mail_volume3.
            if (playstatus == 2 || playstatus == 3) {
                if (volumeHeight < 20) {
                    holder.playStatusIv.setImageResource(R.drawable.voice_mail_volume1);
                } else if (volumeHeight < 60) {
                    holder.playStatusIv.setImageResource(R.drawable.voice_mail_volume2);
                } else {
                    holder.playStatusIv.setImageResource(R.drawable.voice_mail_volume3);
                }
            } else {
                holder.playStatusIv.setImageResource(R.drawable.voice_mail_volume3);
            }

            holder.contentDurationTv.setText(adapter.context.getString(R.string.leave_message_duration, leaveMessageItem.getLeaveMessage().getDuration()));

            // The bubble width is 70 dp plus a share of the space left after 190 dp, with gap
            // clamped at zero on narrow screens; the product is divided by 15 in integer math.
            // Example: if dip2px gives 570 for 190 and 210 for 70 on a 1080-pixel screen, gap is
            // 510, so duration 5 gives 210 + 5 * 510 / 15 = 380 pixels and duration 15 gives 720.
            int gap = Math.max(0, adapter.screenWidth - CommonUtils.dip2px(adapter.context, 115 + 75));
            int contentLyWidth = CommonUtils.dip2px(adapter.context, 70) + leaveMessageItem.getLeaveMessage().getDuration() * gap / 15;

            // Height is fixed at 50 dp; only the width varies with duration.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(contentLyWidth, CommonUtils.dip2px(adapter.context, 50));
            holder.contentLy.setLayoutParams(params);

            // Rewritten on every bind because recycled rows move between positions, and the click
            // listener reads these tags to find the item.
            holder.contentLy.setTag(position);
            holder.tipIv.setTag(position);

            convertView.setTag(holder);
            rtnView = convertView;
        } else {
            VideoMailViewHolder holder = null;
            if (convertView == null) {
                holder = new VideoMailViewHolder();
                convertView = LayoutInflater.from(adapter.context).inflate(R.layout.video_mail_list_item, parent, false);
                holder.createDataTv = convertView.findViewById(R.id.create_data_tv);
                holder.ownerIv = convertView.findViewById(R.id.owner_imageview);
                holder.ownerNameTv = convertView.findViewById(R.id.owner_name_tv);
                holder.contentLy = convertView.findViewById(R.id.video_mail_content_ly);
                holder.msgPicIv = convertView.findViewById(R.id.msg_pic_imageview);
                holder.msgPicIv.setDrawingCacheEnabled(false);
                holder.msgPicIv.setWillNotCacheDrawing(true);
                holder.playIv = convertView.findViewById(R.id.video_play_imageview);
                holder.contentNewIv = convertView.findViewById(R.id.content_new_imageview);

                holder.contentLy.setOnClickListener(adapter.itemClickListener);
                holder.contentLy.setTag(position);
                holder.contentLy.setOnCreateContextMenuListener(adapter.contextMenuListener);
                holder.playIv.setOnClickListener(adapter.itemClickListener);
                holder.playIv.setTag(position);

                convertView.setTag(holder);
            } else {
                holder = (VideoMailViewHolder) convertView.getTag();
            }

            adapter.bindOwnerInfo(leaveMessageItem, holder.ownerIv, holder.ownerNameTv);

            // Cancels any request still loading into this recycled view, so a previous row's
            // picture cannot land after the new one is set.
            Glide.with(adapter.context).clear(holder.msgPicIv);
            // 图片地址不为空时加载图片
            if (!CommonUtils.isBlankExt(leaveMessageItem.getLeaveMessage().getMsgPicUrl())) {
                // Blanks the old picture before the asynchronous load starts; the builder's
                // placeholder then shows while loading.
                holder.msgPicIv.setImageBitmap(null);

                adapter.mImageRequestBuilder
                        .load(new MessageImageUrl(leaveMessageItem.getLeaveMessage().getMsgPicUrl()))
                        .listener(new LeaveMessageListViewAdapter$3(adapter, holder))
                        .into(holder.msgPicIv);
            } else {
                // Without a picture URL, the cover drawable is shown directly and no request is
                // made.
                holder.msgPicIv.setImageResource(R.drawable.leavevideo_cover);
            }

            adapter.bindCreateTime(position, holder.createDataTv);

            // 未读消息显示标识
            if (leaveMessageItem.getLeaveMessage().getStatus() == 0) {
                holder.contentNewIv.setVisibility(View.VISIBLE);
            } else {
                holder.contentNewIv.setVisibility(View.GONE);
            }
            holder.contentLy.setTag(position);
            holder.playIv.setTag(position);

            convertView.setTag(holder);

            rtnView = convertView;
        }

        return rtnView;
    }

    /**
     * 设置contextmenu监听器
     *
     * @param l contextmenu监听器
     */
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l) {
        // Set this before rows are created: only newly inflated rows attach the listener, and
        // recycled rows keep the one they got when created.
        this.contextMenuListener = l;
    }

    /**
     * item click
     */
    public View.OnClickListener itemClickListener = new LeaveMessageListViewAdapter$1(this);

    /**
     * 用户头像
     */
    public final void loadOwnerAvatar() {
        // Reads the locally cached user; with no user or an empty avatar path nothing is loaded
        // and rows keep the default image.
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo != null) {
            String avatarPath = userInfo.getAvatarPath();
            if (!TextUtils.isEmpty(avatarPath)) {
                Glide.with(context).asBitmap().load(avatarPath).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Only stores the bitmap and requests no refresh, so visible rows pick it
                        // up on their next bind.
                        ownerAvatar = resource;
                    }
                });
            }
        }
    }

    /**
     * 消息 view viewholder
     */
    public static class BaseViewHolder {
        /**
         * Fields shared by both row types; voice rows never set ownerNameTv or contentNewIv.
         */
        public ViewGroup contentLy; // content layout
        public TextView createDataTv; // 创建时间
        public ImageView contentNewIv; // 未读标识

        public ImageView ownerIv; // 所有者头像
        public TextView ownerNameTv; //所有者名称
    }

    /**
     * 消息 view viewholder
     */
    public static class VoiceMailViewHolder extends BaseViewHolder {
        public TextView contentDurationTv; // content duration
        public ImageView playStatusIv; // play status image view

        public ProgressBar sendingPb; // sending progress bar
        public ImageView tipIv; // failed, retry
    }

    /**
     * 消息 view viewholder
     */
    public static class VideoMailViewHolder extends BaseViewHolder {
        public ImageView msgPicIv; // 图片

        public ImageView playIv; // 视频播放
    }

    /**
     * 判断view类型
     *
     * @param item 消息
     */
    public final int resolveViewType(LeaveMessageItem item) {
        // Content type 2 maps to the video row; 1 and any other value fall back to voice. A null
        // item throws here.
        int type = TYPE_VOICE_MAIL;
        switch (item.getLeaveMessage().getContentType()) {
            case 1:
                type = TYPE_VOICE_MAIL;
                break;
            case 2:
                type = TYPE_VIDEO_MAIL;
                break;
            default:
                break;
        }

        return type;
    }

    /**
     * 绑定时间
     * <p>
     * 如果消息时间与前一条消息时间差小于一分钟,就隐藏时间view
     *
     * @param position       位置
     * @param createDataView 时间view
     */
    public final void bindCreateTime(int position, TextView createDataView) {
        LeaveMessageItem item = getItem(position);
        if (item == null) {
            return;
        }

        // For position 0 this is null, so the first row always shows its time when one can be
        // formatted.
        LeaveMessageItem lastItem = getItem(position - 1);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis()); // 当前时间

        // Today's date as yyyy-MM-dd, used below to recognise messages created today.
        String dayTime = (String) DateFormat.format("yyyy-MM-dd", calendar);
        String itemCreateTime = DateTimeUtil.formatTimeToYMDHMS(item.getLeaveMessage().getCreateTime());
        // A label is shown only when formatting the create time succeeded.
        boolean showDate = itemCreateTime != null ? true : false;
        if (showDate && lastItem != null && lastItem.getLeaveMessage().getCreateTime() > 0) {
            // 如果消息时间与前一条消息时间差小于一分钟,就隐藏时间view
            long timeDiff = lastItem.getLeaveMessage().getCreateTime() - DateTimeUtil.get19TimeInMillis(itemCreateTime);
            // Hides the label when the previous item's create time minus this item's time is at
            // most 60 000 ms, e.g. 30 000 ms apart. The difference is signed, so a previous item
            // older than this one also hides it.
            if (timeDiff <= 60 * 1000) {
                showDate = false;
            }
        }

        if (showDate) {
            //如果是今天
            if (itemCreateTime.contains(dayTime) && itemCreateTime.length() == 19) {
                // For today's 19-character yyyy-MM-dd HH:mm:ss string, cutting at the last colon
                // leaves yyyy-MM-dd HH:mm, and substring(11) keeps HH:mm, so 09:05:30 today shows
                // as 09:05.
                if (itemCreateTime.contains(":")) {
                    itemCreateTime = itemCreateTime.substring(0, itemCreateTime.lastIndexOf(":"));
                }
                createDataView.setText(itemCreateTime.substring(11, itemCreateTime.length()));
            } else {
                // Other days keep the date and drop only the seconds, giving yyyy-MM-dd HH:mm.
                if (itemCreateTime.contains(":")) {
                    itemCreateTime = itemCreateTime.substring(0, itemCreateTime.lastIndexOf(":"));
                }
                createDataView.setText(itemCreateTime);
            }

            createDataView.setVisibility(View.VISIBLE);
        } else {
            createDataView.setVisibility(View.GONE);
        }
    }

    /**
     * 发送消息
     *
     * @param what 消息类型
     * @param arg1 参数
     * @param obj  object
     */
    public final void sendMessageTo(int what, int arg1, Object obj) {
        // Without a handler, click actions are silently dropped.
        if (this.handler == null) {
            return;
        }

        // obtainMessage takes a Message from the global pool already targeted at this handler.
        Message msg = this.handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg1;
        msg.obj = obj;
        this.handler.sendMessage(msg);
    }

    /**
     * Story-machine devices get a fixed image and name string. Other devices get video_mail_owner
     * plus the camera name, looked up locally by the message's device serial and the item's
     * channel. When no name is found, the name view is cleared.
     */
    public final void bindOwnerInfo(LeaveMessageItem item, ImageView ownerIv, TextView ownerNameTv) {
        // 判断当前设备是否是故事机
        if (deviceInfo != null && deviceInfo.getEnumModel().getCategory() == DeviceCategory.STORY_MACHINE) {
            ownerIv.setImageResource(R.drawable.default_image_bear_2x);
            ownerNameTv.setText(R.string.oblatix_bear);
        } else {
            ownerIv.setImageResource(R.drawable.video_mail_owner);
            CameraInfo info = CameraRepository.getCamera(item.getLeaveMessage().getDeviceSerial(), item.getChannelNo()).local();
            if (info != null && info.getCameraName() != null) {
                ownerNameTv.setText(info.getCameraName());
            } else {
                ownerNameTv.setText("");
            }
        }
    }

    /**
     * Throws the given Throwable unchanged; the unchecked cast to T lets checked exceptions leave
     * methods that do not declare them, and the return type only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
