/*
 * Shows detection records in a RecyclerView grid, with a date header before each run of records
 * from the same day. setList flattens the input into one list, where Calendar entries are headers
 * (view type 0) and DetectionRecordInfo entries are cells (type 1). getItemViewType,
 * onCreateViewHolder and bindItemView all branch on that split. Binding passes through the
 * user-action interceptor, which calls bindItemView. Each cell loads its face image with Glide,
 * choosing a decrypt option from the record's crypt value, and a click reports the record to the
 * listener set with setOnItemClickListener.
 */
package com.videogo.cateye.callrecord;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.cateye.R;
import com.videogo.cateye.R2;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 猫眼视频，检测记录
 *
 */
public class DetectionRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    /**
     * The mixed list built by setList: Calendar headers and DetectionRecordInfo cells, in input
     * order.
     */
    public List<Object> objects = new ArrayList<>();
    public final LayoutInflater layoutInflater;
    /**
     * Indexed directly by Calendar.DAY_OF_WEEK (1 = Sunday to 7 = Saturday), since
     * DateFormatSymbols lays out this array by the Calendar weekday constants.
     */
    public final String[] shortWeekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
    /**
     * Captured once in the constructor, so "today" and the same-year check stay fixed for the
     * adapter's lifetime, even across midnight.
     */
    public final Calendar today;
    public final RequestBuilder<Bitmap> mGlide;
    public final int itemWidth;
    public final int itemHeight;
    /**
     * The key given to DecryptFileInfo for every record whose crypt value is not 2.
     */
    public String decryptKey;

    public DetectionRecordAdapter(Activity context, String key) {
        activity = context;
        decryptKey = key;
        layoutInflater = LayoutInflater.from(context);
        today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        mGlide = Glide.with(context)
                .asBitmap();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The cell is a third of the screen width minus 10dp, and its height keeps a 16:9 ratio.
        // For a 1080px screen where dip2px returns 30: width = 1080/3 − 30 = 330, and height =
        // round(330 × 9 / 16f) = round(185.625) = 186.
        itemWidth = dm.widthPixels / 3 - CommonUtils.dip2px(activity, 10.0F);
        itemHeight = Math.round(itemWidth * 9 / 16f);
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object object = objects.get(position);
        if (object instanceof Calendar) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Uses the same test as view type 0 in getItemViewType.
     */
    public boolean isItemTitle(int position) {
        return objects.get(position) instanceof Calendar;
    }

    // Binding is routed through the user-action interceptor, which then calls bindItemView.
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The position is boxed with Conversions.intObject for the join point and the closure
            // state; DetectionRecordAdapter$AjcClosure1 unboxes it again.
            JoinPoint joinPoint = Factory.makeJP(bindViewHolderPoint, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, holder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new DetectionRecordAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart bindViewHolderPoint = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DetectionRecordAdapter.java", DetectionRecordAdapter.class);
        bindViewHolderPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.cateye.callrecord.DetectionRecordAdapter", "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 111);
    }

    /**
     * Runs when the interceptor proceeds with the closure. The joinPoint argument is not read
     * here.
     */
    public static final void bindItemView(DetectionRecordAdapter adapter, RecyclerView.ViewHolder holder, int position, JoinPoint joinPoint) {
        Object o = adapter.objects.get(position);
        int itemViewType = adapter.getItemViewType(position);
        switch (itemViewType) {
            case 0:
                ItemTitleView titleView = (ItemTitleView) holder;
                if (o instanceof Calendar) {
                    Calendar calendar = (Calendar) o;
                    if (calendar != null) {
                        // A header for the current date shows the localized "today" string instead
                        // of a date.
                        if (DateTimeUtil.isSameDate(calendar, adapter.today)) {
                            titleView.date.setText(R.string.today);
                        } else {
                            String dateText = "";
                            // The year is added only for other years, and the month is 0-based,
                            // hence the +1. For example, 5 March 2023 shown in 2024 becomes 2023 +
                            // year suffix + 3 + month suffix + 5 + day suffix + space + short
                            // weekday, all in bold.
                            if (calendar.get(Calendar.YEAR) != adapter.today.get(Calendar.YEAR)) {
                                dateText += calendar.get(Calendar.YEAR) + adapter.activity.getString(R.string.year);
                            }
                            dateText += (calendar.get(Calendar.MONTH) + 1) + adapter.activity.getString(R.string.month)
                                    + calendar.get(Calendar.DAY_OF_MONTH) + adapter.activity.getString(R.string.day)
                                    + " " + adapter.shortWeekdays[calendar.get(Calendar.DAY_OF_WEEK)];
                            titleView.date.setText(Html.fromHtml("<b>" + dateText + "</b>"));
                        }
                    }
                }
                break;
            case 1:
                ItemView itemView = (ItemView) holder;
                if (o instanceof DetectionRecordInfo) {
                    DetectionRecordInfo detectionRecordInfo = (DetectionRecordInfo) o;
                    String date = DateUtils.formatDateTime(adapter.activity,
                            detectionRecordInfo.getMemberData().getDetectTime(),
                            DateUtils.FORMAT_SHOW_TIME);
                    Object object = null;
                    // A crypt value of 2 selects DecryptPasswordInfo built from the checksum
                    // alone. Any other value selects DecryptFileInfo built from the adapter's
                    // decryptKey plus the checksum.
                    if (detectionRecordInfo.getCrypt() == 2) {
                        object = new DecryptPasswordInfo(detectionRecordInfo.getCheckSum());
                    } else {
                        object = new DecryptFileInfo(adapter.decryptKey, detectionRecordInfo.getCheckSum());
                    }

                    // The decrypt info reaches the file loader through its EXTRA option, and the
                    // transform gets the face rect and URL with a 16:9 ratio. The bitmap is
                    // requested at three times the cell size, for example 990 × 558 for a 330 ×
                    // 186 cell.
                    adapter.mGlide.apply(new RequestOptions()
                            .set(EzvizFileLoader.EXTRA, object)
                            .transform(new DynamicImagTransform(adapter.activity, detectionRecordInfo.getFaceRect(), detectionRecordInfo.getFaceUrl(), 1.7777778f))
                            .placeholder(R.drawable.default_cover_02)).load(detectionRecordInfo.getFaceUrl())
                            .apply(new RequestOptions().override(adapter.itemWidth * 3, adapter.itemHeight * 3))
                            .into(itemView.face);
                    itemView.time.setText(date);
                    // Each bind creates a new listener that captures this record, so a recycled
                    // cell reports the record it currently shows.
                    itemView.faceLayout.setOnClickListener(new DetectionRecordAdapter$1(adapter, detectionRecordInfo));
                }
                break;
            default:

        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 0 inflates the header layout and type 1 the record cell; getItemViewType returns no
        // other value.
        switch (viewType) {
            case 0:
                View view0 = layoutInflater.inflate(R.layout.adapter_item_detection_record_0, parent, false);
                viewHolder = new ItemTitleView(view0);
                break;
            case 1:
                View view1 = layoutInflater.inflate(R.layout.adapter_item_detection_record_1, parent, false);
                viewHolder = new ItemView(view1);
                break;
            default:
                viewHolder = null;
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ItemView) {
            ItemView itemView = (ItemView) holder;
            if (itemView.face != null) {
                // Glide.with throws for a destroyed activity, so clearing is skipped in that case.
                if (!activity.isDestroyed()) {
                    Glide.with(activity).clear(itemView.face);
                }
            }
        }
    }

    public void setList(List<?> dataList) {
        // Replaces the whole list. Null input leaves it empty, and items that are not
        // DetectionRecordInfo are dropped. The adapter is not notified here, so callers refresh
        // the view themselves.
        objects.clear();
        if (null != dataList) {
            Calendar dateCal = null;
            Calendar calendar = Calendar.getInstance();
            for (Object item : dataList) {
                if (item instanceof DetectionRecordInfo) {
                    DetectionRecordInfo detectionRecordInfo = (DetectionRecordInfo) item;
                    calendar.setTimeInMillis(detectionRecordInfo.getMemberData().getDetectTime());
                    // A header is added whenever the day differs from the previous record's, so
                    // input should be in date order. Records on days A, B, A produce three
                    // headers.
                    if (dateCal == null || !DateTimeUtil.isSameDate(dateCal, calendar)) {
                        // The clone is needed because calendar is reused for every record; storing
                        // it directly would make all headers share the last record's time.
                        dateCal = (Calendar) calendar.clone();
                        objects.add(dateCal);
                    }
                    objects.add(item);
                }
            }
        }
    }

    public class ItemTitleView extends RecyclerView.ViewHolder {

        @BindView(R2.id.date)
        public TextView date;

        public ItemTitleView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ItemView extends RecyclerView.ViewHolder {

        @BindView(R2.id.face_layout)
        public FrameLayout faceLayout;
        @BindView(R2.id.face)
        public ImageView face;
        @BindView(R2.id.time)
        public TextView time;

        public ItemView(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each cell takes the precomputed itemWidth × itemHeight, replacing the size from the
            // inflated layout.
            view.getLayoutParams().width = itemWidth;
            view.getLayoutParams().height = itemHeight;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DetectionRecordInfo info);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The listener can be set or replaced at any time, because clicks read the current value.
        onItemClickListener = listener;
    }

    public OnItemClickListener onItemClickListener;
}
