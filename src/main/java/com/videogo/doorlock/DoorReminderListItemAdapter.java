/*
 * Backs a list of door-lock opening records grouped under date headers. The list holds Calendar
 * entries, shown as header rows, mixed with OpenDoorRecordInfo entries, shown as rows with avatar,
 * name, opening method and time. getView and onClick do no work themselves: each builds a join
 * point and passes a closure to YsUserActionInterceptor, which runs getViewImpl or
 * handleItemClick. Call setList to supply data. Call setClickListener before any row can be
 * tapped, because handleItemClick calls the listener directly.
 */
package com.videogo.doorlock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.util.DateTimeUtil;
import com.videogo.widget.ExImageView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DoorReminderListItemAdapter extends BaseAdapter implements View.OnClickListener {
    private static final int SECTION_ITEM_TYPE = 0;
    private static final int ITEM_TYPE = 1;
    /**
     * These are filled once by initJoinPoints in the static initializer, and getView and onClick
     * pass them to Factory.makeJP.
     */
    public static JoinPoint.StaticPart getViewStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public ItemClickListener clickListener;
    /**
     * Calendar headers and OpenDoorRecordInfo rows in display order; setList replaces this list
     * rather than changing it.
     */
    public List<Object> objects = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    /**
     * A shared avatar request that shows the default avatar while loading and on error; each row
     * loads its avatar path through it.
     */
    public RequestBuilder<Drawable> mImageRequestBuilder;

    static {
        // Runs before any getView or onClick, so their static parts are already set.
        initJoinPoints();
    }

    public interface ItemClickListener {
        void onClickItem(OpenDoorRecordInfo info);
    }

    public DoorReminderListItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_user_avatar)
                .error(R.drawable.default_user_avatar);
        mImageRequestBuilder = Glide.with(context).asDrawable().apply(requestOptions);
    }

    // Join point descriptors used by the user action interceptor for getView and onClick.
    public static void initJoinPoints() {
        Factory factory = new Factory("DoorReminderListItemAdapter.java", DoorReminderListItemAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.doorlock.DoorReminderListItemAdapter",
                "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                110);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.DoorReminderListItemAdapter",
                "android.view.View", "v", "", "void"), 180);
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
    public int getItemViewType(int position) {
        // Any Calendar becomes a header; every other entry, null included, is treated as a row.
        return getItem(position) instanceof Calendar ? SECTION_ITEM_TYPE : ITEM_TYPE;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the two type constants, so the list recycles header views and row views
        // separately.
        return 2;
    }

    // Routed through the user action interceptor, which runs getViewImpl.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order here must match what the closure unpacks: adapter, boxed position,
            // convertView, parent, join point.
            Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new DoorReminderListItemAdapter$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor or closure throws, checked or not, without
            // wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    public static final View getViewImpl(DoorReminderListItemAdapter adapter, int position, View convertView,
            ViewGroup parent, JoinPoint joinPoint) {
        int type = adapter.getItemViewType(position);
        // ListView hands back only views of the same type, so a recycled convertView already
        // carries the matching holder in its tag.
        if (convertView == null) {
            if (type == SECTION_ITEM_TYPE) {
                convertView = adapter.inflater.inflate(R.layout.doorreminder_list_section, null);
                convertView.setTag(new SectionViewHolder(convertView));
            } else {
                convertView = adapter.inflater.inflate(R.layout.doorreminder_list_item, null);
                convertView.setTag(new ItemViewHolder(convertView));
            }
        }
        if (type == SECTION_ITEM_TYPE) {
            adapter.bindSectionView(adapter.getItem(position), (SectionViewHolder) convertView.getTag());
        } else {
            adapter.bindItemView(adapter.getItem(position), (ItemViewHolder) convertView.getTag());
        }
        return convertView;
    }

    public final void bindSectionView(Object object, SectionViewHolder holder) {
        // Bound to the wrong kind of object, the header keeps its previous text.
        if (!(object instanceof Calendar)) {
            return;
        }
        Calendar calendar = (Calendar) object;
        holder.doorReminderTime.setText(formatDateLabel(calendar));
    }

    public final void bindItemView(Object object, ItemViewHolder holder) {
        if (!(object instanceof OpenDoorRecordInfo)) {
            return;
        }
        OpenDoorRecordInfo item = (OpenDoorRecordInfo) object;
        // Names longer than 8 characters are cut to 8 plus "..."; a 10-character name shows its
        // first 8 characters, then the ellipsis. Null and empty names are set as they are.
        if (!TextUtils.isEmpty(item.getUserName()) && item.getUserName().length() > 8) {
            holder.userNameTv.setText(item.getUserName().substring(0, 8) + "...");
        } else {
            holder.userNameTv.setText(item.getUserName());
        }
        // Open types 0 to 3 map to fingerprint, password, card and temporary password; any other
        // value clears the label.
        switch (item.getOpenType()) {
            case 0:
                holder.openDoorLockTv.setText(R.string.fingerprint_open_door);
                break;
            case 1:
                holder.openDoorLockTv.setText(R.string.password_open_door);
                break;
            case 2:
                holder.openDoorLockTv.setText(R.string.card_open_door);
                break;
            case 3:
                holder.openDoorLockTv.setText(R.string.temporary_password_open_door);
                break;
            default:
                holder.openDoorLockTv.setText("");
                break;
        }
        // Cancelling any pending load and resetting to the default avatar stops a recycled row
        // from showing the previous record's picture when this record has no avatar path.
        Glide.with(context).clear(holder.userHeadIv);
        holder.userHeadIv.setImageResource(R.drawable.default_user_avatar);
        if (!TextUtils.isEmpty(item.getAvatarPath())) {
            mImageRequestBuilder.load(item.getAvatarPath()).into(holder.userHeadIv);
        }
        // The time text has two lines: the date label from formatDateLabel, then DateTimeUtil's
        // formatting of the same timestamp.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(item.getGmtOpen());
        holder.openTimeTv.setText(formatDateLabel(calendar) + "\n"
                + DateTimeUtil.formatTimeStamp(item.getGmtOpen()));
        // The record is stored under a keyed tag so handleItemClick can recover it; the adapter
        // itself handles the click.
        holder.doorReminderItem.setOnClickListener(this);
        holder.doorReminderItem.setTag(R.id.tag_key_door_reminder_item, item);
        // The arrow shows only for records with an alarm id; INVISIBLE keeps its space, so rows
        // stay aligned.
        if (!TextUtils.isEmpty(item.getAlarmId())) {
            holder.itemArrow.setVisibility(View.VISIBLE);
        } else {
            holder.itemArrow.setVisibility(View.INVISIBLE);
        }
    }

    public final String formatDateLabel(Calendar calendar) {
        // A date matching the current day gives the today string. Any other date gives month,
        // month suffix, day and day suffix. MONTH is zero-based, hence the +1: March 5 yields "3",
        // the month string, "5", then the day string.
        return DateTimeUtil.isSameDate(calendar, Calendar.getInstance()) ?
                context.getString(R.string.today) :
                calendar.get(Calendar.MONTH) + 1 + context.getString(R.string.month)
                        + calendar.get(Calendar.DAY_OF_MONTH) + context.getString(R.string.day);
    }

    public void setList(List<? extends Object> objects) {
        // Null leaves the current list in place. Otherwise the entries are copied into a new list,
        // so later changes to the caller's list do not reach the adapter. Observers are not
        // notified here.
        if (objects == null) {
            return;
        }
        List<Object> list = new ArrayList<>();
        list.addAll(objects);
        this.objects = list;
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
        @BindView(R.id.item_arrow)
        public ImageView itemArrow;

        public ItemViewHolder(View view) {
            // Fills the annotated fields through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    public static class SectionViewHolder {
        @BindView(R.id.door_reminder_time)
        public TextView doorReminderTime;

        public SectionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // Routed through the user action interceptor, which runs handleItemClick.
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order here must match what the closure unpacks: adapter, clicked view, join
            // point.
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new DoorReminderListItemAdapter$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void handleItemClick(DoorReminderListItemAdapter adapter, View v, JoinPoint joinPoint) {
        // This is the record bindItemView stored on the row; a view without that tag gives null.
        OpenDoorRecordInfo info = (OpenDoorRecordInfo) v.getTag(R.id.tag_key_door_reminder_item);
        switch (v.getId()) {
            case R.id.door_reminder_item:
                // Fails if setClickListener has not been called, because clickListener is used
                // without a check.
                adapter.clickListener.onClickItem(info);
                break;
            default:
                break;
        }
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable is thrown
        // unchanged. The method never returns, and its RuntimeException return type lets callers
        // write throw sneakyThrow(...) to end the branch.
        throw (T) throwable;
    }
}
