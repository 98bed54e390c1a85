/*
 * Shows a day-grouped list of alarm, leave, square and push messages in a ListView, with pinned
 * date headers, optional multi-select and per-row picture loading. setList flattens the input into
 * mObjects, putting a Calendar header before the first item of each new day, and the view-type, id
 * and checking methods all read that mixed list. getView and onClick hand their work to buildView
 * and handleClick through closures given to the user-action interceptor. Pictures load through
 * Glide, or for alarms that support video covers through AlertImageLoader, whose plain load
 * failure falls back to the Glide path. Check states live in mCheckStates keyed by each item's id,
 * and checking through taps or checkAll stops at 50 items.
 */
package com.videogo.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmType;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.GlideExtraException;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.progress.ProgressTarget;
import com.videogo.glide.url.MessageImageUrl;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.log.event.AlarmCoverLoadEvent;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.message.AlarmMessage;
import com.videogo.model.v3.message.AlarmTagInfo;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LogUtil;
import com.videogo.widget.AlertImageView;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import com.videogo.model.v3.cateye.FaceRect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as list adapter, row click listener, context-menu listener and pinned-section source at
 * once; buildView registers this same instance on every message row for taps and long presses.
 */
public class MessageListAdapter extends BaseAdapter implements View.OnClickListener, View.OnCreateContextMenuListener, PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * Menu item ids that onCreateContextMenu adds for the delete and the more entries.
     */
    public static final int MENU_DEL_ID = 2;
    public static final int MENU_MORE_ID = 3;

    public Context mContext;
    //消息项目列表
    public List<Object> mObjects;
    /**
     * Weekday names indexed by Calendar.DAY_OF_WEEK minus one, so the resource array must start at
     * Sunday and hold seven entries.
     */
    public String[] weekdays = null;
    public boolean noMenu;
    public OnClickListener onClickListener;
    /**
     * While true, message rows show their check view and taps on a row toggle its check instead of
     * reporting an item click.
     */
    public boolean checkMode;
    /**
     * Checked state per item id from getItemId(Object); an uncheck tap stores false rather than
     * removing the key, so every reader tests the value and not just the key.
     */
    public Map<String, Boolean> mCheckStates = new HashMap<String, Boolean>();

    /**
     * Calendar of the last day header setList added; cleared at the start of each setList so the
     * first item always gets a header.
     */
    public Calendar lastDate;

    /**
     * Days a non-cloud alarm picture may still be fetched over the network; older ones are only
     * read from the Glide cache. Stays 3 unless the local config gives a nonzero value.
     */
    public int alarmPictureValidatePeriod = 0;

    /**
     * Parses SquareMessage creatTime in setList; SimpleDateFormat keeps parse state in the
     * instance, so this shared one suits calls from a single thread.
     */
    public final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Base Glide request with the default cover as placeholder and the failure picture as error
     * drawable, reused by loadPictureWithInfo and by the normal path of loadAlarmImage.
     */
    public RequestBuilder<Drawable> mImageRequestBuilder;

    /**
     * Runs the context-only constructor first, so weekdays, the Glide builder and the validity
     * period are ready before setList builds the rows.
     */
    public MessageListAdapter(Context context, List<? extends Object> objects) {
        this(context);
        setList(objects);
    }

    public MessageListAdapter(Context context) {
        mContext = context;
        weekdays = mContext.getResources().getStringArray(R.array.weekdays_xq);

        mImageRequestBuilder = Glide.with(mContext)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.default_cover_02_2x).error(R.drawable.event_list_fail_pic));

        // Reads only the locally stored system config; a missing config and a period of 0 both end
        // in the 3-day default below.
        SystemConfigInfo systemConfigInfo = SystemConfigRepository.getSystemConfig().local();
        if (systemConfigInfo != null) {
            alarmPictureValidatePeriod = systemConfigInfo.getAlarmPictureValidatePeriod();
        }

        if (alarmPictureValidatePeriod == 0) {
            alarmPictureValidatePeriod = 3;
        }
    }

    /**
     * Rebuilds mObjects as headers plus items in input order, one Calendar header before the first
     * item of each day. Example: two alarms on one day then one on the next give header, alarm,
     * alarm, header, alarm, five rows. Each day is compared only with the last header, so input
     * not sorted by time can repeat a day header. A null list returns at once and leaves the rows
     * and states as they were.
     */
    public void setList(List<? extends Object> objects) {
        if (objects == null) {
            return;
        }
        List<Object> tempObjects = new ArrayList<>();
        // Keeps the old states aside and starts a fresh map, so only ids present in the new list
        // that were checked carry over; states of items no longer listed are dropped.
        Map<String, Boolean> mTempCheckStates = mCheckStates;
        mCheckStates = new HashMap<>();

        String id;
        lastDate = null;
        // One Calendar is reused for every item; an item of an unknown type leaves it unchanged
        // and so joins the previous item's day, or today's if it comes first.
        Calendar date = Calendar.getInstance();
        try {
            for (Object item : objects) {
                id = getItemId(item);
                if (item instanceof LeaveMessageItem) {
                    date.setTimeInMillis(((LeaveMessageItem) item).getLeaveMessage().getCreateTime());
                } else if (item instanceof AlarmLogInfoEx) {
                    date.setTimeInMillis(((AlarmLogInfoEx) item).getAlarmMessage().getAlarmStartTime());
                } else if (item instanceof SquareMessage) {
                    String time = ((SquareMessage) item).creatTime;
                    // A creatTime that fails to parse throws ParseException and ends the loop: the
                    // rows built so far become mObjects, and later items and their check states
                    // are left out.
                    date.setTime(dateFormat.parse(time));
                } else if (item instanceof PushMessage) {
                    date.setTime(new Date(((PushMessage) item).getPushTime()));
                } else if (item instanceof AlarmMessage) {
                    date.setTimeInMillis(((AlarmMessage) item).getAlarmStartTime());
                }
                if (lastDate == null || !DateTimeUtil.isSameDate(lastDate, date)) {
                    // Clones because date is overwritten by the next item; storing date itself
                    // would make every header show the last item's day.
                    lastDate = (Calendar) date.clone();
                    tempObjects.add(lastDate);
                }
                tempObjects.add(item);

                Boolean checkState = mTempCheckStates.get(id);
                if (null != checkState && checkState) {
                    mCheckStates.put(id, true);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mObjects = tempObjects;
    }

    public void setOnClickListener(MessageListAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Only a real change does anything; leaving check mode clears every state and refreshes the
     * rows, while entering it keeps the states carried over.
     */
    public void setCheckMode(boolean checkMode) {
        if (this.checkMode != checkMode) {
            this.checkMode = checkMode;
            if (!checkMode) {
                uncheckAll();
            }
        }
    }

    public void setNoMenu(boolean noMenu) {
        this.noMenu = noMenu;
    }

    /**
     * Collects only ids whose state is true, skipping the false entries that uncheck taps leave;
     * order follows the HashMap, not the rows.
     */
    public List<String> getCheckedIds() {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : mCheckStates.entrySet()) {
            if (null != entry.getValue() && entry.getValue().booleanValue()) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    /**
     * Builds the full id list just to count it, so false entries are not counted.
     */
    public int getCheckedCount() {
        return getCheckedIds().size();
    }

    /**
     * The alarms the rows show, in row order, without the day headers.
     */
    public List<AlarmLogInfoEx> getList() {
        List<AlarmLogInfoEx> alarms = new ArrayList<>();
        // Bare AlarmMessage items are not wrapped here, so only items already of type
        // AlarmLogInfoEx are returned.
        for (Object object : mObjects) {
            if (object instanceof AlarmLogInfoEx) {
                alarms.add((AlarmLogInfoEx) object);
            }
        }
        return alarms;
    }

    @Override
    public int getCount() {
        // Counts header rows as well as messages, since both live in mObjects.
        return mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return mObjects.get(position);
    }

    /**
     * Returns the position itself; the String overload below gives the message id that checking
     * uses.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types, headers (0) and messages (1), so ListView only recycles a row into a row of
        // the same type and buildView can trust the holder it finds.
        return 2;
    }

    /**
     * Key used in mCheckStates: alarm id, leave message id, square id, or for a push message its
     * text, so two pushes with equal text share one check state. Calendar headers and unknown
     * types give null, and every checking method skips those rows.
     */
    public String getItemId(Object object) {
        if (object instanceof AlarmLogInfoEx) {
            return ((AlarmLogInfoEx) object).getAlarmMessage().getAlarmId();
        } else if (object instanceof LeaveMessageItem) {
            return ((LeaveMessageItem) object).getLeaveMessage().getMessageId();
        } else if (object instanceof SquareMessage) {
            return ((SquareMessage) object).id;
        } else if (object instanceof PushMessage) {
            return ((PushMessage) object).getMsg();
        } else if (object instanceof AlarmMessage) {
            return ((AlarmMessage) object).getAlarmId();
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (mObjects.get(position) instanceof Calendar) { //日期type为0，信息为1
            return 0;
        }
        return 1;
    }

    /**
     * Pins the day header rows (type 0) at the top of the list while scrolling.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        if (viewType == 0)
            return true;
        else
            return false;
    }

    /**
     * Passes the work to the interceptor as a closure whose run calls buildView with these
     * arguments, and returns whatever view the interceptor hands back. The join point is made from
     * getViewJoinPoint, which the static initializer fills. Any throwable is rethrown as it is,
     * unchecked.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new MessageListAdapter$BuildViewClosure(new Object[]{this, Conversions.intObject(position), convertView, parent, Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent})}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds or refreshes one row. A null convertView gets a fresh layout for its type and a
     * ViewHolder stored as its tag; a recycled one reuses that holder. Header rows set only
     * timeText, while message rows first reset what the row's previous item may have left, then
     * fill the fields by item type.
     */
    public static final View buildView(MessageListAdapter messageListAdapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
        ViewHolder holder;
        int type = messageListAdapter.getItemViewType(position);
        if (convertView == null) {
            holder = messageListAdapter.new ViewHolder();
            if (type == 0) {
                convertView = LayoutInflater.from(messageListAdapter.mContext).inflate(R.layout.message_list_section, parent, false);
                holder.timeText = convertView.findViewById(R.id.message_time);
            } else {
                convertView = LayoutInflater.from(messageListAdapter.mContext).inflate(R.layout.message_list_item, parent, false);
                holder.checkBox = convertView.findViewById(R.id.message_check);
                holder.timeText = convertView.findViewById(R.id.message_time);
                holder.layout = convertView.findViewById(R.id.message_layout);
                holder.image = convertView.findViewById(R.id.message_image);
                holder.fromTipText = convertView.findViewById(R.id.message_from_tip);
                holder.fromText = convertView.findViewById(R.id.message_from);
                holder.typeText = convertView.findViewById(R.id.message_type);
                holder.imageProgress = convertView.findViewById(R.id.message_image_progress);
                holder.unreadIcon = convertView.findViewById(R.id.message_unread);
                holder.detectionTypeText = convertView.findViewById(R.id.detection_type);
                holder.picDisplayText = convertView.findViewById(R.id.pic_display_text);
                // Turns off the picture's drawing cache and shows the default cover, so a new row
                // has the placeholder before any load starts.
                holder.image.setDrawingCacheEnabled(false);
                holder.image.setWillNotCacheDrawing(true);
                holder.image.setImageDrawable(ContextCompat.getDrawable(messageListAdapter.mContext, R.drawable.default_cover_02_2x));
                // Taps and long presses on the row body go to this adapter; handleClick and
                // onCreateContextMenu read the position tag that every bind refreshes.
                holder.layout.setOnCreateContextMenuListener(messageListAdapter);
                holder.layout.setOnClickListener(messageListAdapter);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (type == 0) {
            Calendar time = (Calendar) messageListAdapter.getItem(position);
            String text;
            Calendar today = Calendar.getInstance();
            // Today's header uses the localized today string; other days use the month-day pattern
            // plus the weekday name, e.g. DAY_OF_WEEK 1 (Sunday) takes weekdays[0].
            if (DateTimeUtil.isSameDate(time, today)) {
                text = messageListAdapter.mContext.getString(R.string.today);
            } else {
                text = EZDateFormat.format(messageListAdapter.mContext.getString(R.string.chinese_Md), time) + " " + messageListAdapter.weekdays[time.get(Calendar.DAY_OF_WEEK) - 1];
            }
            holder.timeText.setText(text);
        } else {
            // Cancels both loaders' pending work on this picture so a recycled row cannot receive
            // the image of the item it showed before.
            AlertImageLoader.getINSTANCE().clear(holder.image);
            Glide.with(messageListAdapter.mContext).clear(holder.image);
            holder.imageProgress.setVisibility(View.GONE);

            // Stores the position under a key tag on both the row body and the check view, read
            // back by handleClick and onCreateContextMenu.
            holder.layout.setTag(R.id.tag_key_position, Integer.valueOf(position));
            holder.checkBox.setTag(R.id.tag_key_position, Integer.valueOf(position));

            if (messageListAdapter.checkMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            Object listItem = messageListAdapter.getItem(position);
            // Resets fields that only some item types set, so values from the row's previous item
            // do not show through.
            holder.detectionTypeText.setVisibility(View.GONE);
            holder.typeText.setTextColor(messageListAdapter.mContext.getResources().getColor(R.color.c2));
            holder.picDisplayText.setVisibility(View.GONE);

            if (listItem instanceof AlarmLogInfoEx || listItem instanceof AlarmMessage) {
                AlarmLogInfoEx alarmInfo;
                if (listItem instanceof AlarmLogInfoEx) {
                    alarmInfo = (AlarmLogInfoEx) listItem;
                } else {
                    // A bare AlarmMessage is wrapped in a new AlarmLogInfoEx on every bind, so
                    // both alarm types share one code path.
                    alarmInfo = new AlarmLogInfoEx((AlarmMessage) listItem);
                }
                if (messageListAdapter.checkMode) {
                    Boolean state = messageListAdapter.mCheckStates.get(alarmInfo.getAlarmMessage().getAlarmId());
                    // An id with no stored state shows as unchecked.
                    holder.checkBox.setSelected(null != state ? state : false);
                }

                AlarmType type1 = alarmInfo.getEnumAlarmType();
                DeviceInfo deviceInfo = DeviceRepository.getDevice(alarmInfo.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                // The title falls back in order: the alarm title, the cat-eye analysis title, the
                // device name from the local device store, then the device serial.
                if (!TextUtils.isEmpty(alarmInfo.getAlarmMessage().getAlarmTitle())) {
                    holder.typeText.setText(alarmInfo.getAlarmMessage().getAlarmTitle());
                } else if (alarmInfo.getAlarmMessage().getAnalysisData() != null) {
                    holder.typeText.setText(MessageUtils.getCatEyeTitle(messageListAdapter.mContext, alarmInfo.getAlarmMessage().getAnalysisData()));
                } else if (deviceInfo != null) {
                    holder.typeText.setText(deviceInfo.getName());
                } else {
                    holder.typeText.setText(alarmInfo.getAlarmMessage().getDeviceSerial());
                }
                if (!TextUtils.isEmpty(alarmInfo.getAlarmMessage().getAlarmTitleColor())) {//告警标题使用接口下发字段的颜色值
                    // Color.parseColor throws IllegalArgumentException for a string it cannot read
                    // as a colour.
                    holder.typeText.setTextColor(Color.parseColor(alarmInfo.getAlarmMessage().getAlarmTitleColor()));
                } else {
                    holder.typeText.setTextColor(messageListAdapter.mContext.getResources().getColor(R.color.c2));
                }

                List<AlarmTagInfo> valueAddedTagInfoList = alarmInfo.getAlarmMessage().getValueAddedTagInfos();
                // Shows the first value-added tag only when the list-page flag equals 1, the tag
                // list is non-empty and that first tag has display text.
                if (alarmInfo.getAlarmMessage().getIsListPageShowTagInfo() == 1 && valueAddedTagInfoList != null && valueAddedTagInfoList.size() > 0 && !TextUtils.isEmpty(valueAddedTagInfoList.get(0).getShowInfo())) {
                    holder.detectionTypeText.setVisibility(View.VISIBLE);
                    holder.detectionTypeText.setText(valueAddedTagInfoList.get(0).getShowInfo());
                } else {
                    holder.detectionTypeText.setVisibility(View.GONE);
                }

                holder.fromText.setText(alarmInfo.getAlarmMessage().getAlarmName());
                holder.fromText.setSingleLine(true);
                holder.fromTipText.setText(R.string.message_come_from_tip);
                // A start time of 0 or less leaves the time blank instead of formatting the epoch.
                if (alarmInfo.getAlarmMessage().getAlarmStartTime() > 0) {
                    holder.timeText.setText(EZDateFormat.format("HH:mm:ss", alarmInfo.getAlarmMessage().getAlarmStartTime()));
                } else {
                    holder.timeText.setText(null);
                }
                // isCheck 0 marks the alarm unread; INVISIBLE rather than GONE keeps the row
                // layout from shifting.
                holder.unreadIcon.setVisibility(0 == alarmInfo.getAlarmMessage().getIsCheck() ? View.VISIBLE : View.INVISIBLE);
                AlarmLogInfoEx relationMessage = alarmInfo.getRelationAlarm();
                // Picture source order: a related alarm of type DETECTOR_IPC_LINK, then the
                // alarm's own picture URL, then a static drawable chosen from the alarm type.
                if (relationMessage != null && relationMessage.getEnumAlarmType() == AlarmType.DETECTOR_IPC_LINK) {
                    messageListAdapter.loadDefaultAlarmImage(holder, relationMessage);
                } else if (!TextUtils.isEmpty(alarmInfo.getAlarmMessage().getPicUrl())) {
                    messageListAdapter.loadDefaultAlarmImage(holder, alarmInfo);
                } else if (type1.getDetailDrawableResId() == 0) {
                    holder.image.setImageBitmaps(null);
                    holder.image.setTag(R.id.tag_key_value, "");
                    holder.image.setImageResource(R.drawable.event_list_fail_pic);
                } else {
                    holder.image.setImageBitmaps(null);
                    holder.image.setTag(R.id.tag_key_value, "");
                    holder.image.setBackgroundResource(R.drawable.message_list_default_bg_2x);
                    holder.image.setImageResource(type1.getDrawableResId());
                }
                //判断picDisplayData 如果有则显示为文字
                if (!TextUtils.isEmpty(alarmInfo.getAlarmMessage().getPicDisplayData())) {
                    holder.picDisplayText.setVisibility(View.VISIBLE);
                    holder.picDisplayText.setText(alarmInfo.getAlarmMessage().getPicDisplayData());
                    // Clears the picture set above, leaving only the display text over the default
                    // background.
                    holder.image.setBackgroundResource(R.drawable.message_list_default_bg_2x);
                    holder.image.setImageBitmap(null);
                } else {
                    holder.picDisplayText.setVisibility(View.GONE);
                }
            } else if (listItem instanceof LeaveMessageItem) {
                LeaveMessageItem item = (LeaveMessageItem) listItem;
                if (messageListAdapter.checkMode) {
                    Boolean state = messageListAdapter.mCheckStates.get(item.getLeaveMessage().getMessageId());
                    holder.checkBox.setSelected(null != state ? state : false);
                }
                holder.typeText.setText(R.string.video_leave_message);
                holder.fromText.setText(item.getLeaveMessage().getDeviceName());
                holder.fromText.setSingleLine(true);
                holder.fromTipText.setText(R.string.message_come_from_tip);
                if (item.getLeaveMessage().getCreateTime() > 0) {
                    holder.timeText.setText(EZDateFormat.format("HH:mm:ss", item.getLeaveMessage().getCreateTime()));
                } else {
                    holder.timeText.setText(null);
                }
                // Status 0 marks a leave message unread.
                holder.unreadIcon.setVisibility(0 == item.getLeaveMessage().getStatus() ? View.VISIBLE : View.INVISIBLE);
                // A blank picture URL shows a fixed drawable; otherwise the picture loads with
                // decrypt info built from the device serial and strRev.
                if (CommonUtils.isBlankExt(item.getLeaveMessage().getMsgPicUrl())) {
                    Glide.with(messageListAdapter.mContext).clear(holder.image);
                    holder.image.setImageResource(R.drawable.message_f1);
                } else {
                    messageListAdapter.loadPictureWithInfo(holder, item.getLeaveMessage().getMsgPicUrl(), new DecryptFileInfo(item.getLeaveMessage().getDeviceSerial(), item.getLeaveMessage().getStrRev()));
                }
            } else if (listItem instanceof SquareMessage) {
                SquareMessage message = (SquareMessage) listItem;
                if (messageListAdapter.checkMode) {
                    Boolean state = messageListAdapter.mCheckStates.get(message.id);
                    holder.checkBox.setSelected(null != state ? state : false);
                }

                // Sub-types 2, 3 and 4 each pick a title and a content string with the message
                // title filled in; any other value leaves both blank and logs the value.
                switch (message.msgSubType) {
                    case 2:
                        holder.typeText.setText(R.string.square_video_start_notify);
                        holder.fromText.setText(messageListAdapter.mContext.getString(R.string.square_video_start_notify_content, message.title));
                        break;
                    case 3:
                        holder.typeText.setText(R.string.square_video_force_offline);
                        holder.fromText.setText(messageListAdapter.mContext.getString(R.string.square_video_force_offline_content, message.title));
                        break;
                    case 4:
                        holder.typeText.setText(R.string.square_video_unpass);
                        holder.fromText.setText(messageListAdapter.mContext.getString(R.string.square_video_unpass_content, message.title));
                        break;
                    default:
                        holder.typeText.setText("");
                        holder.fromText.setText("");
                        LogUtil.debugLog(MessageListAdapter.logTag, "msgSubType:" + message.msgSubType);
                        break;
                }

                // Square content may wrap onto more lines, unlike the other message types, which
                // set single-line.
                holder.fromText.setSingleLine(false);
                holder.fromTipText.setText("");
                if (message.creatTime != null) {
                    // Shows the part after the first space, the clock time of a date-time string;
                    // a value with no space is shown whole.
                    String[] times = message.creatTime.split(" ");
                    holder.timeText.setText(times.length > 1 ? times[1] : times[0]);
                } else {
                    holder.timeText.setText(null);
                }
                // targetStatus 0 marks a square message unread.
                holder.unreadIcon.setVisibility(0 == message.targetStatus ? View.VISIBLE : View.INVISIBLE);
                // Square covers load without decryption info beyond the default.
                messageListAdapter.loadPicture(holder, message.coverUrl);
            } else if (listItem instanceof PushMessage) {
                PushMessage message = (PushMessage) listItem;
                if (messageListAdapter.checkMode) {
                    Boolean state = messageListAdapter.mCheckStates.get(message.getMsg());
                    holder.checkBox.setSelected(null != state ? state : false);
                }

                holder.typeText.setText(message.getMsg());
                holder.fromText.setSingleLine(true);
                holder.fromTipText.setText("");

                // Push rows put the formatted push time in fromText and leave timeText blank; they
                // never show the unread mark and always use the default cover.
                holder.timeText.setText("");
                if (message.getPushTime() > 0) {
                    holder.fromText.setText(DateTimeUtil.formatDateToStringChina(
                            new Date(message.getPushTime()), "yyyy-MM-dd HH:mm:ss"));
                } else {
                    holder.fromText.setText("");
                }
                holder.unreadIcon.setVisibility(View.INVISIBLE);
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageResource(R.drawable.default_cover_02_2x);
            }
        }
        return convertView;
    }

    /**
     * Alarm picture load that tries the video cover first when the alarm supports it.
     */
    public final void loadDefaultAlarmImage(ViewHolder holder, AlarmLogInfoEx alarmInfo) {
        loadAlarmImage(holder, alarmInfo, true);
    }

    /**
     * Loads a picture with decrypt info made by the no-argument constructor.
     */
    public final void loadPicture(ViewHolder holder, final String url) {
        loadPictureWithInfo(holder, url, new DecryptFileInfo());
    }

    /**
     * Loads url into the row picture with the given decrypt info as a request option, driving the
     * row's progress bar through a ProgressTarget. An empty or null url is passed through as it
     * is, so Glide fails into the error drawable; any other url is wrapped in MessageImageUrl.
     */
    public final void loadPictureWithInfo(final ViewHolder holder, final String url, DecryptFileInfo fileInfo) {
        holder.image.setBackgroundDrawable(null);
        mImageRequestBuilder.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, fileInfo))
                .load(TextUtils.isEmpty(url) ? url : new MessageImageUrl(url))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // When the failure carries an extra error, the encrypted-picture drawable
                        // is set and true tells Glide the failure is handled, so its error
                        // drawable does not replace it.
                        boolean result = GlideExtraException.hasExtraError(e);
                        if (result) {
                            holder.image.setImageResource(R.drawable.alarm_encrypt_image_mid);
                        }
                        holder.imageProgress.setVisibility(View.GONE);
                        return result;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.imageProgress.setVisibility(View.GONE);
                        // False lets Glide put the drawable on the target as usual.
                        return false;
                    }
                }).into(new ProgressTarget<Drawable>(url, holder.image) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                // Each load starts at 0 percent with the bar shown; the listener callbacks hide it
                // on success or failure.
                holder.imageProgress.setProgress(0);
                holder.imageProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, View view) {
                // Percent done in long arithmetic before the cast, e.g. 512 of 2048 bytes gives
                // 25; a total of 0, an unknown length, is skipped so nothing divides by zero.
                if (totalBytes > 0) {
                    holder.imageProgress.setProgress((int) (bytesRead * 100 / totalBytes));
                }
            }
        });
    }

    /**
     * Cached child views of one row. Header rows fill only timeText, so the other fields stay null
     * there and are used only for message rows. The private constructor leaves creation to this
     * adapter.
     */
    public class ViewHolder {
        public TextView timeText;

        public ViewGroup layout;
        public AlertImageView image;
        public TextView fromTipText;
        public TextView fromText;
        public TextView typeText;
        public TextView detectionTypeText;

        public ProgressBar imageProgress;

        public ImageView checkBox;
        public ImageView unreadIcon;
        public TextView picDisplayText;

        private ViewHolder() {
        }
    }

    /**
     * Chooses between the video cover through loadAlarmCover and a Glide picture load. Non-cloud
     * alarms older than the validity period only read the Glide cache; cloud alarms and recent
     * ones load normally, with a progress bar and a logged event on failure.
     */
    public final void loadAlarmImage(ViewHolder holder, AlarmLogInfoEx alarmInfo, boolean loadVideoImageIfSupported) {
        // Clears bitmaps an earlier load set on the picture.
        holder.image.setImageBitmaps(null);
        if (loadVideoImageIfSupported && alarmInfo.isSupportVideoImage()) {
            Glide.with(mContext).clear(holder.image);
            loadAlarmCover(holder, alarmInfo);
        } else {
            holder.image.setTag(R.id.tag_key_value, alarmInfo.getAlarmMessage().getPicUrl());
            holder.image.setBackgroundDrawable(null);

            if (alarmInfo.getAlarmMessage().getIsCloud() != 1) { //本地消息，有效期限制
                long alarmTime = alarmInfo.getAlarmMessage().getAlarmStartTime();
                // 24L makes the product long: the default 3 days gives 259,200,000 ms, while int
                // math would overflow once the period passes 24 days (25 days is 2,160,000,000
                // ms).
                if (System.currentTimeMillis() - alarmTime > alarmPictureValidatePeriod * 24L * 3600 * 1000) {//保存天数判断,默认3天
                    //过期，只查缓存
                    DecryptFileInfo fileInfo = alarmInfo.getAlarmMessage().getCrypt() == 2 ? new DecryptPasswordInfo(alarmInfo.getAlarmMessage().getCheckSum()) : new DecryptFileInfo(alarmInfo.getAlarmMessage().getDeviceSerial(), alarmInfo.getAlarmMessage().getCheckSum());
                    // Cache-only request with the expired-picture error drawable, so an old
                    // picture not in the cache shows as expired instead of being fetched.
                    Glide.with(mContext).asDrawable()
                            .apply(new RequestOptions().set(EzvizFileLoader.EXTRA, fileInfo).placeholder(R.drawable.default_cover_02_2x).error(R.drawable.picture_expired_01_bg2x).onlyRetrieveFromCache(true))
                            .load(TextUtils.isEmpty(alarmInfo.getAlarmMessage().getPicUrl()) ? alarmInfo.getAlarmMessage().getPicUrl() : new MessageImageUrl(alarmInfo.getAlarmMessage().getPicUrl()))
                            .into(holder.image);
                    // Returns so the normal load below does not start as well.
                    return;
                }
            }
            DecryptFileInfo fileInfo = alarmInfo.getAlarmMessage().getCrypt() == 2 ? new DecryptPasswordInfo(alarmInfo.getAlarmMessage().getCheckSum()) : new DecryptFileInfo(alarmInfo.getAlarmMessage().getDeviceSerial(), alarmInfo.getAlarmMessage().getCheckSum());
            //加载封面
            final long startLoadTimme = System.currentTimeMillis();
            mImageRequestBuilder.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, fileInfo))
                    .load(TextUtils.isEmpty(alarmInfo.getAlarmMessage().getPicUrl()) ? "" : new MessageImageUrl(alarmInfo.getAlarmMessage().getPicUrl()))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            boolean result = GlideExtraException.hasExtraError(e);
                            if (result) {
                                holder.image.setImageResource(R.drawable.alarm_encrypt_image_mid);
                            }
                            holder.imageProgress.setVisibility(View.GONE);


                            AlarmMessage alarmMessage = alarmInfo.getAlarmMessage();
                            // Logs a cover-load event for the failed alarm with 0 as the sixth
                            // argument; the video-cover failure path passes 1 there.
                            OblatixLog.log(new AlarmCoverLoadEvent(alarmMessage.getAlarmId(), alarmMessage.getAlarmStartTime(),
                                    alarmMessage.getDeviceSerial(), alarmMessage.getChannelNo(),
                                    alarmMessage.getPicUrl(), 0, alarmMessage.getCrypt(), alarmMessage.getRecState(),
                                    -1, -1, startLoadTimme));
                            return result;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.imageProgress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(new ProgressTarget<Drawable>(alarmInfo.getAlarmMessage().getPicUrl(), holder.image) {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    holder.imageProgress.setProgress(0);
                    holder.imageProgress.setVisibility(View.VISIBLE);
                }

                @Override
                public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, View view) {
                    if (totalBytes > 0) {
                        holder.imageProgress.setProgress((int) (bytesRead * 100 / totalBytes));
                    }
                }
            });
        }
    }

    /**
     * 加载视频封面
     */
    public final void loadAlarmCover(ViewHolder holder, AlarmLogInfoEx alarmInfo) {
        // The listener keeps this holder and alarm so that a failed cover can fall back to the
        // still-picture path.
        MyAlertImageLoaderListener listener = new MyAlertImageLoaderListener(holder, alarmInfo);
        holder.image.setTag(R.id.tag_key_value, alarmInfo.getVideoImageUrl());

        // Extra info from the first value-added tag, FaceRect lists by key, goes to the image
        // loader; it stays null when the alarm has no tags.
        Map<String, List<FaceRect>> extendMap = null;
        if (alarmInfo.getAlarmMessage().getValueAddedTagInfos() != null && alarmInfo.getAlarmMessage().getValueAddedTagInfos().size() > 0) {
            extendMap = alarmInfo.getAlarmMessage().getValueAddedTagInfos().get(0).getExtendInfo();
        }

        // Encrypted alarms go through the decrypting call with serial, checksum and crypt mode;
        // both branches show the progress bar over the default cover first.
        if (alarmInfo.getAlarmEncryption()) {
            holder.imageProgress.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.drawable.default_cover_02_2x);
            AlertImageLoader.getINSTANCE().loadEncryptImage(holder.image, alarmInfo.getVideoImageUrl(), alarmInfo.getAlarmMessage().getDeviceSerial(), alarmInfo.getAlarmMessage().getCheckSum(), alarmInfo.getAlarmMessage().getCrypt(), listener, extendMap);
        } else {
            holder.imageProgress.setVisibility(View.VISIBLE);
            holder.image.setBackgroundResource(R.drawable.default_cover_02_2x);
            AlertImageLoader.getINSTANCE().loadImage(holder.image, alarmInfo.getVideoImageUrl(), listener, extendMap);
        }
    }

    /**
     * AlertImageLoader callbacks for one row's video cover; createTime records when the load was
     * asked for, for the failure event.
     */
    public class MyAlertImageLoaderListener implements AlertImageLoader.AlertImageLoaderListener {
        public ViewHolder holder;
        public AlarmLogInfoEx alarmInfo;
        public long createTime = 0L;

        public MyAlertImageLoaderListener(ViewHolder holder, AlarmLogInfoEx alarmInfo) {
            this.holder = holder;
            this.alarmInfo = alarmInfo;
            createTime = System.currentTimeMillis();
        }

        /**
         * A decrypt failure shows the encrypted-picture drawable and starts no fallback load.
         */
        @Override
        public void onDecryptFail(AlertImageView view, String uri, String reason) {
            holder.imageProgress.setVisibility(View.GONE);
            view.setImageResource(R.drawable.alarm_encrypt_image_mid);
        }

        /**
         * A plain load failure shows the failure picture, logs the event with 1, then reloads the
         * alarm's still picture through loadAlarmImage with video covers off, so the retry cannot
         * come back here.
         */
        @Override
        public void onLoadFail(AlertImageView view, String uri) {
            holder.imageProgress.setVisibility(View.GONE);
            view.setImageResource(R.drawable.event_list_fail_pic);

            if (alarmInfo != null) {
                AlarmMessage alarmMessage = alarmInfo.getAlarmMessage();
                OblatixLog.log(new AlarmCoverLoadEvent(alarmMessage.getAlarmId(), alarmMessage.getAlarmStartTime(),
                        alarmMessage.getDeviceSerial(), alarmMessage.getChannelNo(),
                        alarmMessage.getPicUrl(), 1, alarmMessage.getCrypt(), alarmMessage.getRecState(),
                        -1, -1, createTime));
            }

            bindAlarmImage(MessageListAdapter.this, holder, alarmInfo, false);
        }

        /**
         * Success only hides the progress bar.
         */
        @Override
        public void onLoadSuccess(AlertImageView view, String uri, Map<String, Bitmap> extInfoMap) {
            holder.imageProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Static bridge the listener uses to reach loadAlarmImage on its adapter.
     */
    public static void bindAlarmImage(MessageListAdapter adapter, ViewHolder holder, AlarmLogInfoEx alarmInfo, boolean loadVideoImageIfSupported) {
        adapter.loadAlarmImage(holder, alarmInfo, loadVideoImageIfSupported);
    }

    /**
     * Drops every state and redraws the rows so all check marks disappear.
     */
    public void uncheckAll() {
        mCheckStates.clear();
        notifyDataSetChanged();
    }

    /**
     * Checks items in list order until 50 are checked; if 50 already are, it only reports
     * onMaxChecked. Example: with 10 checked among 100 items, the next ids are set true until the
     * count reaches 50, then the loop stops. The cap is recounted before each id, and each exit
     * refreshes the rows.
     */
    public void checkAll() {
        if (isCheckMaxCount()) {
            if (null != onClickListener) {
                onClickListener.onMaxChecked(this);
            }
            return;
        }
        for (Object object : mObjects) {
            String id = getItemId(object);
            if (null != id) {
                if (isCheckMaxCount()) {
                    notifyDataSetChanged();
                    return;
                }
                mCheckStates.put(id, true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * True when every item with an id is checked; headers are ignored, and a list with no messages
     * gives true.
     */
    public boolean isCheckAll() {
        for (Object object : mObjects) {
            String id = getItemId(object);
            if (null != id) {
                Boolean checkState = mCheckStates.get(id);
                if (null == checkState || !checkState.booleanValue()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Counts true states among ids of the current rows only, so leftover states for items not
     * listed do not count; reaching 50 means full.
     */
    public boolean isCheckMaxCount() {
        int count = 0;
        for (Object object : mObjects) {
            String id = getItemId(object);
            if (null != id) {
                Boolean checkState = mCheckStates.get(id);
                if (null != checkState && checkState) {
                    count++;
                }
            }
        }
        return count >= 50;
    }

    /**
     * Routes the tap through the interceptor's click hook with a closure that calls handleClick;
     * throwables pass through unchanged.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint makeJP = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new MessageListAdapter$HandleClickClosure(new Object[]{this, v, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Handles taps on the row body and on the check view, reading the row position from the key
     * tag set in buildView.
     */
    public static final void handleClick(MessageListAdapter messageListAdapter, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.message_layout) {
            int position = (Integer) v.getTag(R.id.tag_key_position);
            if (messageListAdapter.checkMode) {
                // Reads the ViewHolder from the tapped view's plain tag; buildView sets that tag
                // on the row's root view.
                ViewHolder holder = (ViewHolder) v.getTag();
                ImageView check = holder.checkBox;
                // At the cap a new check is refused and reported, while unchecking stays allowed.
                if (!check.isSelected() && messageListAdapter.isCheckMaxCount()) {
                    if (null != messageListAdapter.onClickListener) {
                        messageListAdapter.onClickListener.onMaxChecked(messageListAdapter);
                    }
                    return;
                }
                // Toggles the check view first, then stores its new state, false included, under
                // the item's id.
                check.setSelected(!check.isSelected());
                Object object = messageListAdapter.getItem(position);
                String id1 = messageListAdapter.getItemId(object);
                if (null != id1) {
                    messageListAdapter.mCheckStates.put(id1, check.isSelected());
                }

                if (messageListAdapter.onClickListener != null) {
                    messageListAdapter.onClickListener.onCheckClick(messageListAdapter, check, position, check.isSelected());
                }
            } else {
                if (messageListAdapter.onClickListener != null) {
                    messageListAdapter.onClickListener.onItemClick(messageListAdapter, v, position);
                }
            }
        } else if (id == R.id.message_check) {
            // Check view taps only forward the CheckBox state to the listener; mCheckStates is not
            // changed here.
            int position = (Integer) v.getTag(R.id.tag_key_position);
            boolean isChecked = ((CheckBox) v).isChecked();
            if (messageListAdapter.onClickListener != null) {
                messageListAdapter.onClickListener.onCheckClick(messageListAdapter, v, position, isChecked);
            }
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // No menu in check mode or while menus are turned off; otherwise it adds the delete and
        // more entries and reports the long press with the row position.
        if (checkMode || noMenu) {
            return;
        }
        menu.add(0, MENU_DEL_ID, 0, mContext.getString(R.string.delete));
        int position = (Integer) v.getTag(R.id.tag_key_position);
        menu.add(0, MENU_MORE_ID, 0, mContext.getString(R.string.tab_more));
        if (onClickListener != null) {
            onClickListener.onItemLongClick(this, v, position);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables need no
        // throws clause; callers write throw rethrow(...) so the compiler sees the path end,
        // though this method never returns.
        throw (T) thrown;
    }

    /**
     * Tag for debug logs, set in the static initializer after the join points.
     */
    public final static String logTag;
    /**
     * Static descriptions of getView and onClick from which each call's join point is made; null
     * until initJoinPoints runs.
     */
    public static JoinPoint.StaticPart getViewJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;

    public static void initJoinPoints() {
        // Builds both static parts from method signatures: modifier flag, name, declaring type,
        // parameter types and names, and return type.
        Factory factory = new Factory("MessageListAdapter.java", MessageListAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.message.MessageListAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 323);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.MessageListAdapter", "android.view.View", "v", "", "void"), 790);
    }

    static {
        // Runs when the class loads, before any instance can reach getView or onClick, so the join
        // point parts are set there.
        initJoinPoints();
        logTag = MessageListAdapter.class.getSimpleName();
    }

    /**
     * Callbacks the host sets through setOnClickListener: check toggles, long presses, item taps
     * outside check mode, and refusals at the 50-item cap.
     */
    public interface OnClickListener {

        public void onCheckClick(final BaseAdapter adapter, final View v, final int pos, final boolean isChecked);

        public void onItemLongClick(final BaseAdapter adapter, final View v, final int pos);

        public void onItemClick(final BaseAdapter adapter, final View v, final int pos);

        public void onMaxChecked(final BaseAdapter adapter);
    }

}
