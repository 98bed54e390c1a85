/*
 * Feeds a pinned-section list of door-opening records. setList turns a flat record list into rows:
 * a title string, one Calendar header per calendar day, and the records themselves. getView builds
 * one of three row kinds from those rows. getView and onClick do no work directly: each hands its
 * arguments in a closure to the user-action interceptor, which then runs hookGetView or
 * handleClick. Row views are inflated once, tagged with a ButterKnife-bound holder and rebound on
 * reuse, and a click on a record row reaches the listener set through setClickListener.
 */
package com.videogo.videolock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.EZDateFormat;
import com.videogo.widget.ExImageView;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class VLDoorRecordAdapter extends BaseAdapter implements View.OnClickListener, PinnedSectionListView.PinnedSectionListAdapter {
    /**
     * Static join-point descriptors set by the static initializer on class load and read by every
     * getView and onClick call.
     */
    public static JoinPoint.StaticPart getViewJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;
    public Context context;
    public LayoutInflater inflater;
    private static final int DOOR_RECORD_SECTION_ITEM = 0;
    private static final int DOOR_RECORD_LIST_ITEM = 1;
    private static final int DOOR_RECORD_TITLE_ITEM = 2;
    /**
     * Rows in display order: index 0 is the title String, then each Calendar date header followed
     * by that day's records; empty until setList replaces it.
     */
    public List<Object> objects = new ArrayList<>();
    /**
     * getShortWeekdays leaves index 0 empty and fills 1..7 with Sunday..Saturday, so
     * Calendar.DAY_OF_WEEK indexes it directly; names are fixed to the locale at construction.
     */
    public final String[] weekdayNames = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
    public ItemClickListener itemClickListener;
    public RequestBuilder<Drawable> mImageRequestBuilder;

    public interface ItemClickListener {
        void onClickItem(OpenDoorRecordInfo info);
    }

    public VLDoorRecordAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        // One shared request builder with the default avatar as placeholder and error image, so
        // each row's avatar load only adds its path.
        mImageRequestBuilder = Glide.with(context)
                .asDrawable()
                .apply(new RequestOptions()
                        .placeholder(com.videogo.doorlock.R.drawable.default_user_avatar)
                        .error(com.videogo.doorlock.R.drawable.default_user_avatar)
                );
    }

    public static class SectionViewHolder {
        @BindView(R.id.door_reminder_time)
        public TextView doorReminderTime;

        public SectionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class TitleViewHolder {
        @BindView(R.id.title_text)
        public TextView titleText;

        public TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class ItemViewHolder {
        @BindView(R.id.user_head_iv)
        public ExImageView userHeadIv;
        @BindView(R.id.user_name_tv)
        public TextView userNameTv;
        @BindView(R.id.open_door_lock_tv)
        public TextView openDoorLockTv;
        @BindView(R.id.open_time_tv)
        public TextView openTimeTv;
        @BindView(R.id.door_reminder_item)
        public LinearLayout doorReminderItem;
        @BindView(R.id.msg_info_lly)
        public LinearLayout msgInfoLly;
        @BindView(R.id.split_top)
        public View splitTop;
        @BindView(R.id.split_middle)
        public View splitMiddle;
        @BindView(R.id.slip_bottom)
        public View slipBottom;
        public ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Non-positive timestamps come back as plain numbers (0 gives "0"); others become hour:minute
     * in the default locale and time zone.
     */
    public static String formatTimeStamp(long timeStamp) {
        if (timeStamp <= 0) {
            return String.valueOf(timeStamp);
        } else {
            Date date = new Date(timeStamp);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return dateFormat.format(date);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the title because setList puts the title string first; the three
        // types 0..2 stay below getViewTypeCount's 3.
        if (0 == position) {
            return VLDoorRecordAdapter.DOOR_RECORD_TITLE_ITEM;
        } else {
            return this.objects.get(position) instanceof Calendar ? VLDoorRecordAdapter.DOOR_RECORD_SECTION_ITEM : VLDoorRecordAdapter.DOOR_RECORD_LIST_ITEM;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getCount() {
        return objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only the title type reports as pinned; date headers and records return false.
        return viewType == VLDoorRecordAdapter.DOOR_RECORD_TITLE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The user-action interceptor wraps the call and runs hookGetView through the closure
            JoinPoint jp = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, Conversions.intObject(position), convertView, parent, jp};
            // The interceptor decides when the closure runs; whatever it returns is cast to the
            // row View.
            return (View) interceptor.hookOnListViewItem(new GetViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow rethrows checked throwables from the interceptor unchanged without
            // declaring them.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Runs through GetViewClosure; the join point argument is not used here.
     */
    public static final View hookGetView(VLDoorRecordAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint linkClosureAndJoinPoint) {
        View view = convertView;
        int itemViewType = adapter.getItemViewType(position);
        View inflate;
        // A new view is inflated only when there is none to reuse; since the type count is
        // declared, a reused view has the same type, so the tag casts below match.
        if (view == null) {
            if (itemViewType == VLDoorRecordAdapter.DOOR_RECORD_SECTION_ITEM) {
                inflate = adapter.inflater.inflate(R.layout.doorreminder_list_section, null);
                inflate.setTag(new SectionViewHolder(inflate));
            } else if (itemViewType == VLDoorRecordAdapter.DOOR_RECORD_TITLE_ITEM) {
                inflate = adapter.inflater.inflate(R.layout.vdoorreminder_list_title_item, null);
                inflate.setTag(new TitleViewHolder(inflate));
            } else {
                inflate = adapter.inflater.inflate(R.layout.vdoorreminder_list_item, null);
                inflate.setTag(new ItemViewHolder(inflate));
            }
            view = inflate;
        }
        // Rebinding happens for new and reused views alike, because a reused view still shows its
        // previous row.
        if (itemViewType == VLDoorRecordAdapter.DOOR_RECORD_SECTION_ITEM) {
            adapter.bindSectionData(adapter.getItem(position), (SectionViewHolder) view.getTag());
        } else if (itemViewType == VLDoorRecordAdapter.DOOR_RECORD_TITLE_ITEM) {
            adapter.bindTitleData(adapter.getItem(position), (TitleViewHolder) view.getTag());
        } else {
            adapter.bindItemData(position, adapter.getItem(position), (ItemViewHolder) view.getTag());
        }
        return view;
    }


    public final void bindSectionData(Object itemData, SectionViewHolder viewHolder) {
        Calendar calendar = (Calendar) itemData;
        String dateStr;
        // Today shows the "today" string; any other day shows the month-day pattern plus the short
        // weekday, e.g. a Monday uses weekdayNames[2].
        if (DateTimeUtil.isSameDate(calendar, Calendar.getInstance())) {
            dateStr = context.getString(R.string.today);
        } else {
            dateStr = EZDateFormat.format(context.getString(R.string.doolock_chinese_Md), calendar)
                    + " "
                    + weekdayNames[calendar.get(Calendar.DAY_OF_WEEK)];
        }
        viewHolder.doorReminderTime.setText(dateStr);

    }

    public final void bindTitleData(Object itemData, TitleViewHolder viewHolder) {
        String title = (String) itemData;
        viewHolder.titleText.setText(title);
    }

    public final void bindItemData(int position, Object itemData, ItemViewHolder viewHolder) {
        // Non-record objects leave the row as it was bound before.
        if (!(itemData instanceof OpenDoorRecordInfo)) {
            return;
        }

        OpenDoorRecordInfo openDoor = (OpenDoorRecordInfo) itemData;
        // Names over 8 characters are cut and suffixed, e.g. "Alexandria" (10 chars) becomes
        // "Alexandr...".
        if(!TextUtils.isEmpty(openDoor.getUserName()) && openDoor.getUserName().length() > 8){
            viewHolder.userNameTv.setText(openDoor.getUserName().substring(0,8)+"...");
        }else {
            viewHolder.userNameTv.setText(openDoor.getUserName());
        }
        // Open types outside 0–3 clear the text.
        switch (openDoor.getOpenType()) {
            case 0:
                viewHolder.openDoorLockTv.setText(com.videogo.doorlock.R.string.fingerprint_open_door);
                break;
            case 1:
                viewHolder.openDoorLockTv.setText(com.videogo.doorlock.R.string.password_open_door);
                break;
            case 2:
                viewHolder.openDoorLockTv.setText(com.videogo.doorlock.R.string.card_open_door);
                break;
            case 3:
                viewHolder.openDoorLockTv.setText(com.videogo.doorlock.R.string.temporary_password_open_door);
                break;
            default:
                viewHolder.openDoorLockTv.setText("");
                break;
        }
        // Clearing the pending load on this reused image view keeps an earlier row's avatar from
        // arriving late; the default avatar then shows until a new load, if any, completes.
        Glide.with(context)
                .clear(viewHolder.userHeadIv);
        viewHolder.userHeadIv.setImageResource(com.videogo.doorlock.R.drawable.default_user_avatar);
        if (!TextUtils.isEmpty(openDoor.getAvatarPath())) {
            mImageRequestBuilder.load(openDoor.getAvatarPath())
                    .into((viewHolder).userHeadIv);
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(openDoor.getGmtOpen());
        // Shows only the hour and minute; the date comes from the section header above.
        viewHolder.openTimeTv.setText(formatTimeStamp(openDoor.getGmtOpen()));

        // The adapter is the click listener for every record row, and the keyed tag carries the
        // record for handleClick to read.
        viewHolder.doorReminderItem.setOnClickListener(this);
        viewHolder.doorReminderItem.setTag(com.videogo.doorlock.R.id.tag_key_door_reminder_item, openDoor);
        // Rows with an alarm id get the pop_bg background; rows without one are transparent.
        if (TextUtils.isEmpty(openDoor.getAlarmId())) {
            viewHolder.msgInfoLly.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        } else {
            viewHolder.msgInfoLly.setBackgroundResource(R.drawable.pop_bg);
        }
        // All three dividers are hidden first because a reused row keeps the visibility of
        // whatever row it showed before.
        viewHolder.splitTop.setVisibility(View.GONE);
        viewHolder.splitMiddle.setVisibility(View.GONE);
        viewHolder.slipBottom.setVisibility(View.GONE);
        // With exactly 3 rows (title, header, one record) no divider shows. Otherwise, in [title,
        // hdr, r1, r2, hdr, r3] r1 at position 2 gets the top divider, r2 at 3 the middle one and
        // r3 at 5 (the last) the bottom one.
        if (getCount() != 3) {
            if (position == DOOR_RECORD_TITLE_ITEM) {
                viewHolder.splitTop.setVisibility(View.VISIBLE);
            } else if (position == getCount() - 1) {
                viewHolder.slipBottom.setVisibility(View.VISIBLE);
            } else {
                viewHolder.splitMiddle.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint jp = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor.aspectOf().hookOnClick(new OnClickClosure(new Object[]{this, v, jp }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads the record that bindItemData stored under the tag key; itemClickListener must be set
     * before a record row is clicked, since it is not null-checked.
     */
    public static final void handleClick(VLDoorRecordAdapter adapter, View view, JoinPoint linkClosureAndJoinPoint) {
        OpenDoorRecordInfo info = (OpenDoorRecordInfo) view.getTag(com.videogo.doorlock.R.id.tag_key_door_reminder_item);
        int id = view.getId();
        if (id == com.videogo.doorlock.R.id.door_reminder_item) {
            adapter.itemClickListener.onClickItem(info);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as is; the
        // return type only lets callers write "throw".
        throw (T) thrown;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    /**
     * A null argument leaves the current rows untouched. Example: records on day A, A, B become
     * [title, A-calendar, r1, r2, B-calendar, r3]. Input is assumed ordered by day, because a
     * header is added whenever the day differs from the previous one.
     */
    public void setList(List<? extends Object> objects) {
        if (null == objects) {
            return;
        }
        Calendar last = null;
        List<Object> list = new ArrayList<>();
        list.add(context.getResources().getString(R.string.opendoor_record));
        Calendar temp = Calendar.getInstance();
        for (Object object : objects) {
            if (object instanceof OpenDoorRecordInfo) {
                // Objects that are not records keep the previous record's time (or the current
                // time if first), so they join that day's group.
                temp.setTimeInMillis(((OpenDoorRecordInfo) object).getGmtOpen());
            }
            if (null == last || !DateTimeUtil.isSameDate(last, temp)) {
                // temp is reused for every item, so each header must be a clone, or all headers
                // would share one changing Calendar.
                last = (Calendar) temp.clone();
                list.add(last);
            }
            list.add(object);
        }

        this.objects = list;
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("VLDoorRecordAdapter.java", VLDoorRecordAdapter.class);
        getViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.videolock.VLDoorRecordAdapter",
                "int:android.view.View:android.view.ViewGroup",
                "position:convertView:parent", "", "android.view.View"),
                127);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videolock.VLDoorRecordAdapter",
                "android.view.View",
                "v", "", "void"),
                232);
    }

    static {
        // Runs once on class load so both join-point parts exist before any getView or onClick
        // call.
        VLDoorRecordAdapter.initJoinPoints();
    }
}
