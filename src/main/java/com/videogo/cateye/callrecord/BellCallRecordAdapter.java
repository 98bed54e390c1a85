/*
 * Feeds a RecyclerView of call records grouped by day. setList flattens the records into one list
 * where a Calendar header comes before each run of same-day records, and the view type is 0 or 1
 * depending on whether an entry is a Calendar. onCreateViewHolder inflates a header or record row
 * for each type. onBindViewHolder hands binding to the user-action interceptor through a closure
 * that ends in bindItemView_aroundBody0, which writes a localised date into headers and time,
 * status, message and a Glide-loaded picture into records. Row clicks reach the listener set with
 * setOnItemClickListener.
 */
package com.videogo.cateye.callrecord;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.alarm.AnalysisData;
import com.videogo.cateye.R;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.model.v3.cateye.BellCallRecordInfo;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.DateTimeUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BellCallRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Filled once by the static block at the end of the class and used by every onBindViewHolder
     * call.
     */
    public static JoinPoint.StaticPart bindStaticPart = null;

    /**
     * Holds Calendar headers and BellCallRecordInfo entries in display order; adapter positions
     * index straight into it.
     */
    public List<Object> objectList;
    public final LayoutInflater inflater;

    public Activity activity;
    public String deviceSerial;
    /**
     * Fixed at construction; headers compare against this moment, not the current clock.
     */
    public Calendar today;
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for Saturday.
     */
    public String[] weekdayNames;
    /**
     * Shared bitmap request; each bind clones it so options applied for one row stay off the
     * others.
     */
    public final RequestBuilder<Bitmap> mGlide;

    public OnItemClickListener itemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BellCallRecordInfo info);
    }

    public BellCallRecordAdapter(Activity activity, String deviceSerial) {
        objectList = new ArrayList<>();
        weekdayNames = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        this.activity = activity;
        this.deviceSerial = deviceSerial;
        this.inflater = LayoutInflater.from(activity);
        today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());

        mGlide = Glide.with(activity).asBitmap();
    }

    @Override
    public int getItemCount() {
        return objectList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Calendar entries are headers (type 0); anything else counts as a record (type 1).
        return objectList.get(position) instanceof Calendar ? 0 : 1;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            // The interceptor decides when to run the closure, whose state order must match the
            // casts in BellCallRecordAdapter$AjcClosure1.run.
            YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(new BellCallRecordAdapter$AjcClosure1(new Object[]{
                    this, holder, Conversions.intObject(position), Factory.makeJP(bindStaticPart, this, this, holder, Conversions.intObject(position))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any throwable on unchanged, since onBindViewHolder cannot declare checked
            // ones.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Does the real binding; the join point is not read. The holder must be the class
     * onCreateViewHolder made for this position's type, or the cast throws.
     */
    public static final void bindItemView_aroundBody0(BellCallRecordAdapter bellCallRecordAdapter, RecyclerView.ViewHolder viewHolder, int i, JoinPoint joinPoint) {
        final ItemViewHolder itemViewHolder;
        Object decryptInfo;
        switch (bellCallRecordAdapter.getItemViewType(i)) {
            case 0:
                ItemTitleViewHolder itemTitleViewHolder = (ItemTitleViewHolder) viewHolder;
                Calendar calendar = (Calendar) bellCallRecordAdapter.objectList.get(i);
                if (calendar != null) {
                    String str = "";
                    // A header for the same day as today shows only the today string.
                    if (DateTimeUtil.isSameDate(calendar, bellCallRecordAdapter.today)) {
                        itemTitleViewHolder.date.setText(R.string.today);
                        return;
                    }
                    // The year prefix appears only for years other than the current one.
                    if (calendar.get(Calendar.YEAR) != bellCallRecordAdapter.today.get(Calendar.YEAR)) {
                        // Example: with today in a later year, a header for 5 March reads the
                        // year, the year string, 3, the month string, 5, the day string, a space
                        // and the short weekday name.
                        str = calendar.get(Calendar.YEAR) + bellCallRecordAdapter.activity.getString(R.string.year);
                    }
                    // MONTH is zero-based, so March (2) prints as 3. DAY_OF_WEEK picks the weekday
                    // name.
                    itemTitleViewHolder.date.setText(((((str + (calendar.get(Calendar.MONTH) + 1)) + bellCallRecordAdapter.activity.getString(R.string.month)) + calendar.get(Calendar.DAY_OF_MONTH)) + bellCallRecordAdapter.activity.getString(R.string.day)) + " " + bellCallRecordAdapter.weekdayNames[calendar.get(Calendar.DAY_OF_WEEK)]);
                    return;
                }
                // A null header entry leaves the recycled row's earlier text in place.
                return;
            case 1:
                itemViewHolder = (ItemViewHolder) viewHolder;
                final BellCallRecordInfo bellCallRecordInfo = (BellCallRecordInfo) bellCallRecordAdapter.objectList.get(i);
                // The divider shows on the last row and when the next entry is also a record, and
                // hides before a header; e.g. records at 5 and 6 with a header at 7: row 5 shows
                // it, row 6 hides it.
                if (i + 1 >= bellCallRecordAdapter.objectList.size() || !(bellCallRecordAdapter.objectList.get(i + 1) instanceof Calendar)) {
                    itemViewHolder.line.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.line.setVisibility(View.GONE);
                }
                itemViewHolder.callMsg.setText(bellCallRecordInfo.getCallingMessage());
                // Status 1 and any unknown value both show as a missed call with the first
                // background; 2 is received and 3 cancelled.
                int statusText = R.string.missed_call;
                switch (bellCallRecordInfo.getCallingStatus()) {
                    case 1:
                    default:
                        statusText = R.string.missed_call;
                        itemViewHolder.callStatus.setBackgroundResource(R.drawable.bell_call_text_bg_01);
                        break;
                    case 2:
                        statusText = R.string.received_call;
                        itemViewHolder.callStatus.setBackgroundResource(R.drawable.bell_call_text_bg_02);
                        break;
                    case 3:
                        statusText = R.string.cancel_call;
                        itemViewHolder.callStatus.setBackgroundResource(R.drawable.bell_call_text_bg_03);
                        break;
                }
                itemViewHolder.callStatus.setText(statusText);
                // Only the time of day is shown, since the header above already carries the date.
                Date callingDate = DateTimeUtil.parseStringToDate(bellCallRecordInfo.getCallingTime(), "yyyy-MM-dd HH:mm:ss");
                itemViewHolder.callTime.setText(DateTimeUtil.formatDateToString(callingDate, "HH:mm:ss"));
                // Crypt 2 picks the password-based info and any other value the one keyed by
                // device serial; either way the checksum goes in, and the object travels to the
                // loader as its EXTRA option.
                if (bellCallRecordInfo.getCrypt() == 2) {
                    decryptInfo = new DecryptPasswordInfo(bellCallRecordInfo.getChecksum());
                } else {
                    decryptInfo = new DecryptFileInfo(bellCallRecordAdapter.deviceSerial, bellCallRecordInfo.getChecksum());
                }
                AnalysisData analysisData = bellCallRecordInfo.getAnalysisData();

                // Analysis type 0 or no face rectangle loads the plain picture, so
                // DynamicImagTransform only gets a non-null rect.
                if (bellCallRecordInfo.getAnalysisType() == 0 || analysisData == null || analysisData.getFaceRect() == null) {
                    bellCallRecordAdapter.mGlide.clone().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo).placeholder(R.drawable.default_cover_02))
                            .load(bellCallRecordInfo.getPicUrl())
                            .into(itemViewHolder.face);
                } else {
                    FaceRect faceRect = analysisData.getFaceRect();

                    // Passes the face rectangle, picture URL and a 16:9 ratio (about 1.78) to
                    // DynamicImagTransform before loading.
                    bellCallRecordAdapter.mGlide.clone()
                            .apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo)
                                    .transform(new DynamicImagTransform(bellCallRecordAdapter.activity, faceRect, bellCallRecordInfo.getPicUrl(), 16f / 9f))
                                    .placeholder(R.drawable.default_cover_02))
                            .load(bellCallRecordInfo.getPicUrl())
                            .into(itemViewHolder.face);

                }
                // A fresh listener on every bind makes a recycled row report the record it shows
                // now.
                itemViewHolder.callLayout.setOnClickListener(new BellCallRecordAdapter$1(bellCallRecordAdapter, bellCallRecordInfo));
                return;
            default:
                return;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only ever returns 0 or 1, so both cases are covered.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new ItemTitleViewHolder(inflater.inflate(R.layout.adapter_bell_call_item_0, parent, false));
                break;
            case 1:
                viewHolder = new ItemViewHolder(inflater.inflate(R.layout.adapter_bell_call_item_1, parent, false));
                break;
        }
        return viewHolder;
    }

    public void setList(List<?> list) {
        // Clears first, so a null list empties the adapter; no notify call is made here, so the
        // caller refreshes the view.
        objectList.clear();
        if (list != null) {
            Calendar calendar = null;
            Calendar recordTime = Calendar.getInstance();
            // Non-record items are dropped. Each record is compared only with the last header's
            // day, so for records on days 1, 1, 2 the list becomes header, record, record, header,
            // record, while days 1, 2, 1 give three headers.
            for (Object item : list) {
                if (item instanceof BellCallRecordInfo) {
                    recordTime.setTimeInMillis(DateTimeUtil.parseStringToDate(((BellCallRecordInfo) item).getCallingTime(), "yyyy-MM-dd HH:mm:ss").getTime());
                    if (calendar == null || !DateTimeUtil.isSameDate(calendar, recordTime)) {
                        // Cloned because recordTime is reused on every pass; storing it directly
                        // would make every header follow the latest record.
                        calendar = (Calendar) recordTime.clone();
                        objectList.add(calendar);
                    }
                    objectList.add(item);
                }
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;

    }

    /**
     * The click listener reads itemClickListener through this at click time, so a listener set
     * after binding still gets clicks.
     */
    public static OnItemClickListener getItemClickListener(BellCallRecordAdapter bellCallRecordAdapter) {
        return bellCallRecordAdapter.itemClickListener;
    }

    /**
     * Throws the given throwable as is; the generic cast lets checked exceptions pass without
     * being declared.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * ButterKnife.bind fills date through BellCallRecordAdapter$ItemTitleViewHolder_ViewBinding.
     */
    public class ItemTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        public TextView date;

        public ItemTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * ButterKnife.bind fills these six fields through
     * BellCallRecordAdapter$ItemViewHolder_ViewBinding.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.call_layout)
        public ConstraintLayout callLayout;
        @BindView(R.id.face)
        public ImageView face;
        @BindView(R.id.call_time)
        public TextView callTime;
        @BindView(R.id.call_status)
        public TextView callStatus;
        @BindView(R.id.call_msg)
        public TextView callMsg;
        @BindView(R.id.line)
        public View line;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // Join point metadata for onBindViewHolder, used by the user-action interceptor
    static {
        // Runs when the class loads, before any bind, so bindStaticPart is set by the time
        // onBindViewHolder builds a join point.
        Factory factory = new Factory("BellCallRecordAdapter.java", BellCallRecordAdapter.class);
        bindStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.cateye.callrecord.BellCallRecordAdapter",
                        "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"),
                100);
    }
}
