/*
 * Adapter that shows cloud detection recordings as thumbnails sized to a third of the screen
 * width, with a date header row before each day's group. setList flattens the incoming files into
 * one objects list mixing Calendar headers and CloudFile entries, and getItemViewType,
 * onCreateViewHolder and bindItemView pick the row kind by which of the two an entry is. Binding
 * goes through the user-action interceptor via an AspectJ closure whose run calls bindItemView.
 * Each thumbnail gets a click listener that reports its file to onItemClickListener, and
 * selectedFile decides which thumbnail is drawn with the highlight background.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.back.R;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.EZDateFormat;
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

public class DetectRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static description of the onBindViewHolder execution, built once in the static block and
     * combined with each call's arguments into a join point.
     */
    public static JoinPoint.StaticPart bindStaticPart = null;

    /**
     * Flattened rows: a Calendar per day header followed by that day's CloudFile entries, in
     * setList order; adapter positions index straight into it.
     */
    public List<Object> objects = new ArrayList<>();

    /**
     * Snapshot taken at construction; headers compare against it both to show today and to decide
     * whether to prefix the year.
     */
    public final Calendar todayCalendar;
    /**
     * Thumbnail size in pixels, written into every row holder's layout params.
     */
    public final int itemWidth;
    public final int itemHeight;
    public final LayoutInflater layoutInflater;

    public final RequestBuilder<Bitmap> mGlide;
    /**
     * Shared cover request: default_cover shows while loading, and both listener callbacks return
     * false so Glide still sets the result or error on the target itself.
     */
    public RequestBuilder<Drawable> mImageRequestBuilder;

    public OnItemClickListener onItemClickListener;
    /**
     * Highlighted file, matched to rows by key rather than by identity.
     */
    public CloudFile selectedFile;
    public Activity activity;
    public String serial;

    static {
        initStaticParts();
    }

    public DetectRecordAdapter(Activity activity, String serial) {
        DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        this.activity = activity;
        this.serial = serial;
        layoutInflater = LayoutInflater.from(activity);
        todayCalendar = Calendar.getInstance();
        todayCalendar.setTimeInMillis(System.currentTimeMillis());
        mGlide = Glide.with(activity)
                .asBitmap();
        // One third of the screen width minus 10dp; e.g. 1080 px wide at density 3 gives 360 - 30
        // = 330 px.
        int width = this.activity.getResources().getDisplayMetrics().widthPixels / 3 - CommonUtils.dip2px(this.activity, 10.0F);
        itemWidth = width;
        // 16:9 高度
        float height = itemWidth * 9 / 16.0F;
        // Continuing the example, 330 * 9 = 2970 as an int, divided by 16.0 gives 185.625, rounded
        // to 186 px.
        itemHeight = Math.round(height);
        mImageRequestBuilder = Glide.with(activity)
                .asDrawable()
                .apply(new RequestOptions().placeholder(R.drawable.default_cover))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
        ;
    }

    /**
     * Static accessor the click listener uses to read the current listener at click time.
     */
    public static OnItemClickListener listenerOf(DetectRecordAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public static void initStaticParts() {
        Factory factory = new Factory("DetectRecordAdapter.java", DetectRecordAdapter.class);
        bindStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder",
                        "com.videogo.playbackcomponent.ui.detect.DetectRecordAdapter",
                        "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 145);
    }

    public static int itemWidthOf(DetectRecordAdapter adapter) {
        return adapter.itemWidth;
    }

    public static int itemHeightOf(DetectRecordAdapter adapter) {
        return adapter.itemHeight;
    }

    @Override
    public int getItemCount() {
        return objects.size();
    }

    /**
     * Any entry that is not a Calendar is a thumbnail row (type 1); setList only inserts Calendar
     * and CloudFile, so these are the two types onCreateViewHolder builds, and other types would
     * give a null holder there.
     */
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
     * Same Calendar test as getItemViewType, true for header rows; an out-of-range position throws
     * from objects.get.
     */
    public boolean isItemTitle(int position) {
        Object object = objects.get(position);
        if (object instanceof Calendar) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding runs through the user-action interceptor, which calls bindItemView
        try {
            // The position is boxed with Conversions.intObject because join-point arguments and
            // closure state are Object arrays.
            JoinPoint joinPoint = Factory.makeJP(bindStaticPart, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, holder, Conversions.intObject(position), joinPoint};
            interceptor.hookOnRecyclerViewItem(new DetectRecordAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Does the binding for both row kinds; the join point is accepted to match the closure's call
     * and is not read here.
     */
    public static final void bindItemView(DetectRecordAdapter adapter, RecyclerView.ViewHolder holder, int position,
            JoinPoint joinPoint) {
        ItemView itemView;
        ItemTitleView itemTitleView;
        Object o = adapter.objects.get(position);
        int itemViewype = adapter.getItemViewType(position);
        switch (itemViewype) {
            case 0:
                itemTitleView = (ItemTitleView) holder;
                if (o instanceof Calendar) {
                    Calendar calendar = (Calendar) o;
                    if (calendar != null) {
                        // A header for the same calendar day as todayCalendar shows the today
                        // string; any other day shows a bold month-day text.
                        if (DateTimeUtil.isSameDate(calendar, adapter.todayCalendar)) {
                            itemTitleView.date.setText(R.string.today);
                        } else {
                            String dateText = "";
                            // The year and a dash are prefixed only when the year differs from
                            // todayCalendar's.
                            if (calendar.get(Calendar.YEAR) != adapter.todayCalendar.get(Calendar.YEAR)) {
                                dateText += calendar.get(Calendar.YEAR) + "-";
                            }
                            // Calendar.MONTH is zero-based, so an index below 9 means months 1 to
                            // 9, which get a leading zero; e.g. index 2 with day 5 gives 03-05.
                            if (calendar.get(Calendar.MONTH) < 9) {
                                dateText += "0";
                            }
                            if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                                dateText += (calendar.get(Calendar.MONTH) + 1) + "-0" + calendar.get(Calendar.DAY_OF_MONTH);
                            } else {
                                dateText += (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                            }
                            itemTitleView.date.setText(Html.fromHtml("<b>" + dateText + "</b>"));
                        }
                    }
                }
                break;
            case 1:
                itemView = (ItemView) holder;
                if (o instanceof CloudFile) {
                    CloudFile cloudFile = (CloudFile) o;
                    if (cloudFile.getCrypt() == 2)
                    {
                        DecryptPasswordInfo model = new DecryptPasswordInfo(cloudFile.getChecksum());
                    } else
                    {
                        DecryptFileInfo model = new DecryptFileInfo(adapter.serial, cloudFile.getChecksum());
                    }
                    // loadCover first clears any earlier request on this possibly recycled
                    // ImageView.
                    adapter.loadCover(cloudFile, itemView.face);

                    long time = cloudFile.getStartTime();
                    String pattern = "HH:mm";
                    // 24-hour hours and minutes, in the default locale and time zone.
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                    String timeText = sdf.format(new Date(time));
                    itemView.time.setText(timeText);

                    if (cloudFile != null) {
                        // Duration in whole seconds, truncated: a 65,400 ms clip gives 65.
                        itemView.timelong.setText(EZDateFormat.formatDuration(EZDateFormat.DurationFormat.QUOTES,
                                (int) ((cloudFile.getStopTime() - cloudFile.getStartTime()) / 1000)));
                    }
                    CloudFile selectedFile = adapter.selectedFile;
                    // Keys are compared, so another CloudFile instance with the same key is still
                    // highlighted; every other row has its background reset so a recycled holder
                    // loses a stale highlight.
                    if (selectedFile != null && selectedFile.getKey().equals(cloudFile.getKey())) {
                        itemView.faceBackground.setBackground(adapter.activity.getDrawable(R.drawable.detect_radius_bg));
                    } else {
                        itemView.faceBackground.setBackground(null);
                    }
                    // A new listener per bind captures this row's file, replacing the one left on
                    // a recycled holder.
                    itemView.faceLayout.setOnClickListener(new DetectRecordAdapter$2(adapter, cloudFile));
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                // Inflating against the parent without attaching gives the root RecyclerView
                // layout params, which ItemView then resizes.
                View itemTitleView = layoutInflater.inflate(R.layout.adapter_item_detection_record_0, parent, false);
                viewHolder = new ItemTitleView(itemTitleView);
                break;
            case 1:
                viewHolder = new ItemView(layoutInflater.inflate(R.layout.adapter_detect_item_detection_record_1, parent, false));
                break;
            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        // Only thumbnail rows hold Glide images; the destroyed check matters because Glide.with
        // throws for a destroyed activity.
        if (holder instanceof ItemView) {
            ItemView itemView = (ItemView) holder;
            ImageView face = itemView.face;
            if (face != null && !activity.isDestroyed()) {
                Glide.with(activity).clear(face);
            }
        }
    }

    /**
     * Rebuilds objects from scratch: null just clears it, non-CloudFile entries are dropped, and a
     * header Calendar is inserted whenever a file's start day differs from the previous file's.
     */
    public void setList(List<?> newList) {
        objects.clear();
        if (newList != null) {
            Calendar lastCalendar = null;
            Calendar calendar = Calendar.getInstance();
            for (Object o : newList) {
                if (o instanceof CloudFile) {
                    CloudFile cloudFile = (CloudFile) o;
                    long checkedTime = cloudFile.getStartTime();
                    calendar.setTimeInMillis(checkedTime);
                    // Compares only with the previous header, so one day forms one group only if
                    // its files are adjacent; days A, B, A yield three headers.
                    if (lastCalendar == null || !DateTimeUtil.isSameDate(lastCalendar, calendar)) {
                        // Cloned because the working calendar is reset for every file and would
                        // otherwise change every stored header.
                        lastCalendar = (Calendar) calendar.clone();
                        objects.add(lastCalendar);
                    }
                    objects.add(o);
                }
            }
        }
    }

    /**
     * Applies to later clicks even on rows already bound, since the click listener reads it at
     * click time.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only stored; rows show the new selection once they are rebound.
     */
    public void setSelectCloudFile(CloudFile selectCloudFile) {
        this.selectedFile = selectCloudFile;
    }


    /**
     * Inner class so the constructor can read the adapter's thumbnail size.
     */
    public class ItemView extends RecyclerView.ViewHolder {
        @BindView(R.id.face_background)
        public FrameLayout faceBackground;
        @BindView(R.id.face_layout)
        public CardView faceLayout;
        @BindView(R.id.face)
        public ImageView face;
        @BindView(R.id.time)
        public TextView time;
        @BindView(R.id.timelong)
        public TextView timelong;

        public ItemView(View itemView) {
            super(itemView);
            // ButterKnife.bind creates the matching _ViewBinding class, which fills the @BindView
            // fields above or throws if a view is missing.
            ButterKnife.bind(this, itemView);
            // Replaces the inflated size with the computed 16:9 thumbnail size; needs the layout
            // params set by inflating against the parent.
            itemView.getLayoutParams().width = itemWidth;
            itemView.getLayoutParams().height = itemHeight;
        }
    }

    public class ItemTitleView extends RecyclerView.ViewHolder {
        @BindView(R.id.date)
        public TextView date;

        public ItemTitleView(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the CloudFile of a tapped thumbnail, called from the click listener on the UI
     * thread.
     */
    public interface OnItemClickListener {
        void onItemClick(CloudFile cloudFile);
    }

    /**
     * Builds a URL only when the file has a cover picture and either no checksum or a picture
     * password for its serial and checksum; otherwise, as for a null file, returns an empty
     * string. E.g. cover and checksum set but no password gives empty.
     */
    public final String getCoverUrl(CloudFile cloudFile) {
        if (cloudFile == null) {
            return "";
        }
        String listPicPasswd = RemoteListUtil.getEncryptRemoteListPicPasswd(cloudFile.getDeviceSerial(),
                cloudFile.getChecksum());
        if (!TextUtils.isEmpty(cloudFile.getCoverPic()) && (TextUtils.isEmpty(cloudFile.getChecksum())
                || !TextUtils.isEmpty(listPicPasswd))) {
            return RemoteListUtil.getCloudListItemPicUrl(cloudFile.getCoverPic(), cloudFile.getChecksum(), listPicPasswd);
        }
        return "";
    }

    /**
     * Clearing first keeps a slower earlier load from landing on a reused view; an empty URL shows
     * default_cover directly without a request.
     */
    public final void loadCover(CloudFile cloudFile, ImageView targetImage) {
        if (targetImage != null) {
            Glide.with(activity).clear(targetImage);
        }
        String coverUrl = getCoverUrl(cloudFile);
        if (!TextUtils.isEmpty(coverUrl)) {
            // Wrapped so Glide gets a CloudVideoCoverUrl as the model rather than a plain string.
            CloudVideoCoverUrl encryptGlideUrl2 = new CloudVideoCoverUrl(coverUrl);
            mImageRequestBuilder.load(encryptGlideUrl2).into(targetImage);
        } else {
            targetImage.setImageDrawable(activity.getDrawable(R.drawable.default_cover));
        }
    }

    // Rethrows any throwable from the interceptor without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site, so a checked throwable passes without a throws clause,
        // and the RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
