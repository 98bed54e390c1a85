/*
 * Feeds a pinned-section list of door-open records grouped by calendar day. setList turns a flat
 * record list into one list in which a Calendar header comes before each run of same-day records;
 * header rows are view type 0 and pinned, record rows are type 1. getView and onClick each pack
 * their arguments into a closure that is handed to the user action interceptor, which runs
 * getViewBody or handleItemClick. Record rows carry their OpenDoorRecordInfo as a view tag, and
 * clicks reach the listener set by setClickListener.
 */
package com.videogo.doorlock.opendoorrecord;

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

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.doorlock.R;
import com.videogo.doorlock.R2;
import com.videogo.model.v3.doorlock.OpenDoorRecordInfo;
import com.videogo.util.DateTimeUtil;
import com.videogo.widget.ExImageView;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class OpenDoorRecordAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter,View.OnClickListener{


    public Context context;

    /**
     * Mixed list of Calendar day headers and record objects; whether an entry is a Calendar
     * decides the view type of its position.
     */
    public List<Object> objects = new ArrayList<>();

    public LayoutInflater inflater;


    /**
     * Taken from the default locale once, at construction. The array is indexed by
     * Calendar.DAY_OF_WEEK, whose values run from 1 to 7, so index 0 is never read.
     */
    public final String[] weekdayNames;

    public DoorItemClickListener clickListener;

    public RequestBuilder<Drawable> mImageRequestBuilder;

    public interface DoorItemClickListener{
        void onClickItem(OpenDoorRecordInfo info);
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
        // Only day headers (type 0) stay pinned at the top while their records scroll beneath
        // them.
        if (viewType == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover both values that getItemViewType returns, 0 and 1, so that ListView recycles
        // rows only within their own type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return objects.get(position) instanceof Calendar ? 0 : 1;
    }

    public OpenDoorRecordAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        weekdayNames = DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays();

        mImageRequestBuilder = Glide.with(context)
                .asDrawable()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_user_avatar)
                        .error(R.drawable.default_user_avatar));
    }

    public static class SectionViewHolder{
        @BindView(R2.id.door_reminder_time)
        public TextView doorReminderTime;

        public SectionViewHolder(View convertView){
            ButterKnife.bind(this,convertView);

        }

    }

    public static class ItemViewHolder{

        @BindView(R2.id.user_head_iv)
        public ExImageView userHeadIv;
        @BindView(R2.id.user_name_tv)
        public TextView userNameTv;
        @BindView(R2.id.open_door_lock_tv)
        public TextView openDoorLockTv;
        @BindView(R2.id.open_time_tv)
        public TextView openTimeTv;
        @BindView(R2.id.door_reminder_item)
        public LinearLayout doorReminderItem;
        @BindView(R2.id.item_arrow)
        public ImageView itemArrow;


        public ItemViewHolder(View convertView){

            ButterKnife.bind(this,convertView);

        }

    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // Runs getViewBody through the user action interceptor
        try {
            // The join point records this call and its boxed arguments. The closure state repeats
            // them in the order AjcClosure1 unpacks: adapter, position, convertView, parent, join
            // point.
            JoinPoint joinPoint = Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, Conversions.intObject(position), convertView, parent, joinPoint};
            return (View) interceptor.hookOnListViewItem(new OpenDoorRecordAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Exceptions from the interceptor, checked ones included, propagate unchanged because
            // rethrow never returns; the throw keyword only satisfies the compiler's flow check.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onClick(View v){
        // Runs handleItemClick through the user action interceptor
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match what AjcClosure3 unpacks: adapter, clicked view, join point.
            Object[] state = {this, v, joinPoint};
            interceptor.hookOnClick(new OpenDoorRecordAdapter$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void setClickListener(DoorItemClickListener listener){
        this.clickListener = listener;
    }

    public void setList(List<? extends Object> datas){
        // A null list leaves the current rows untouched.
        if (datas == null){
            return;
        }
        List<Object> objects = new ArrayList<>();
        Calendar calendar = null;
        // One Calendar is reused for every record's open time; only header entries get their own
        // copies.
        Calendar itemCalendar = Calendar.getInstance();
        for(Object object : datas){
            if(object instanceof OpenDoorRecordInfo){
                itemCalendar.setTimeInMillis(((OpenDoorRecordInfo)object).getGmtOpen());
            }
            // A header is added before the first entry and whenever the day changes. For records
            // opened on days A, A and B, the result is [A, r1, r2, B, r3].
            if (calendar == null||!DateTimeUtil.isSameDate(calendar,itemCalendar)){
                // The clone is needed because itemCalendar keeps changing; headers that shared it
                // would all show the last day.
                calendar = (Calendar) itemCalendar.clone();
                objects.add(calendar);
            }
            objects.add(object);
        }
        this.objects = objects;
    }

    /**
     * Does the getView work and is run by AjcClosure1. A row is inflated only when ListView has
     * none to recycle, and its holder is kept as the view's tag. The tag cast relies on ListView
     * recycling views per view type.
     */
    public static final View getViewBody(OpenDoorRecordAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint jp){
        int viewType = adapter.getItemViewType(position);
        if(convertView == null){
            if(viewType == 0){
                convertView = adapter.inflater.inflate(R.layout.doorreminder_list_section, null);
                SectionViewHolder viewHolder = new SectionViewHolder(convertView);
                convertView.setTag(viewHolder);
            }else{
                convertView = adapter.inflater.inflate(R.layout.doorreminder_list_item,null);
                ItemViewHolder viewHolder = new ItemViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
        }
        if (viewType == 0){
            adapter.bindSectionView(adapter.getItem(position),(SectionViewHolder)convertView.getTag());
        }else{
            adapter.bindItemView(adapter.getItem(position),(ItemViewHolder)convertView.getTag());
        }

        return convertView;
    }

    /**
     * Does the onClick work and is run by AjcClosure3. The record comes from the tag that
     * bindItemView set on the row, and the listener is called only when the clicked view is the
     * item row.
     */
    public static final void handleItemClick(OpenDoorRecordAdapter adapter, View v, JoinPoint jp){
        OpenDoorRecordInfo info = (OpenDoorRecordInfo) v.getTag(R.id.tag_key_all_door_reminder_item);
        if(v.getId() == R.id.door_reminder_item){
            adapter.clickListener.onClickItem(info);
        }

    }


    public final void  bindItemView(Object object,ItemViewHolder viewHolder){
        if(!(object instanceof OpenDoorRecordInfo)){
            return;
        }
        OpenDoorRecordInfo info = (OpenDoorRecordInfo) object;
        // Names longer than 8 characters are cut to their first 8 plus an ellipsis, so
        // "ABCDEFGHIJ" becomes "ABCDEFGH...". Empty or null names are set as they are.
        if(TextUtils.isEmpty(info.getUserName())||info.getUserName().length()<=8){
            viewHolder.userNameTv.setText(info.getUserName());
        } else {
            viewHolder.userNameTv.setText(info.getUserName().substring(0,8)+"...");
        }
        switch (info.getOpenType()){
            case 0:
                viewHolder.openDoorLockTv.setText(R.string.fingerprint_open_door);
                break;
            case 1:
                viewHolder.openDoorLockTv.setText(R.string.password_open_door);
                break;
            case 2:
                viewHolder.openDoorLockTv.setText(R.string.card_open_door);
                break;
            case 3:
                viewHolder.openDoorLockTv.setText(R.string.temporary_password_open_door);
                break;
            // Unknown open types clear the text, so a recycled row shows no other record's label.
            default:
                viewHolder.openDoorLockTv.setText("");
                break;
        }

        // Clearing first cancels any avatar load still running for the record this recycled row
        // showed before, so it cannot land over the new record's image. The default avatar then
        // covers rows with no avatar path.
        Glide.with(context).clear(viewHolder.userHeadIv);
        viewHolder.userHeadIv.setImageResource(R.drawable.default_user_avatar);
        if(!TextUtils.isEmpty(info.getAvatarPath())){
            mImageRequestBuilder.load(info.getAvatarPath())
                    .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    viewHolder.userHeadIv.setImageResource(R.drawable.default_user_avatar);
                    // Returning false lets Glide go on to apply the error drawable itself.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(viewHolder.userHeadIv);
        }

        viewHolder.openTimeTv.setText(DateTimeUtil.formatTimeStamp(info.getGmtOpen()));

        // The adapter itself handles clicks; handleItemClick reads this record tag back to learn
        // which record was tapped.
        viewHolder.doorReminderItem.setOnClickListener(this);
        viewHolder.doorReminderItem.setTag(R.id.tag_key_all_door_reminder_item,info);
        // The arrow shows only for records with an alarm id. INVISIBLE keeps its space, so the
        // rows stay aligned.
        if(TextUtils.isEmpty(info.getAlarmId())){
            viewHolder.itemArrow.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.itemArrow.setVisibility(View.VISIBLE);
        }

    }

    public final void bindSectionView(Object object, SectionViewHolder viewHolder){
        if(!(object instanceof Calendar)){
            return;
        }
        Calendar calendar = (Calendar) object;

        String title;
        if (DateTimeUtil.isSameDate(calendar,Calendar.getInstance())){
            title = context.getString(R.string.today);
        }else{
            // Calendar.MONTH counts from 0, hence the +1. The two ints add before they meet a
            // string, so March 5 on a Thursday gives "3" + month + "5" + day + " " + Thursday's
            // name.
            title = calendar.get(Calendar.MONTH)+1
                    +context.getString(R.string.month)
                    +calendar.get(Calendar.DAY_OF_MONTH)
                    +context.getString(R.string.day)+" "
                    +weekdayNames[calendar.get(Calendar.DAY_OF_WEEK)];
        }

        viewHolder.doorReminderTime.setText(title);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static JoinPoint.StaticPart getViewStaticPart;
    public static JoinPoint.StaticPart onClickStaticPart;

    static{
        // The static parts must exist before the first getView or onClick builds a join point, so
        // they are created at class load.
        initJoinPoints();
    }

    public static void initJoinPoints(){
        Factory factory = new Factory("OpenDoorRecordAdapter.java",OpenDoorRecordAdapter.class);

        // Each static part describes one intercepted method by its signature; the parameter type
        // and name strings follow getView and onClick respectively.
        getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.doorlock.opendoorrecord.OpenDoorRecordAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 112);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.opendoorrecord.OpenDoorRecordAdapter", "android.view.View", "v", "", "void"), 186);
    }
}
