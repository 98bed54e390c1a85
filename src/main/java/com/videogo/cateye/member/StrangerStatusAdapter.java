/*
 * Binds a RecyclerView of detected strangers for one device, with each row a DynamicInfo.
 * onCreateViewHolder inflates a row whose views StrangerViewHolder caches. onBindViewHolder passes
 * each bind to YsUserActionInterceptor.hookOnRecyclerViewItem as an AspectJ join point, and the
 * closure calls bindStrangerItem to fill name, detection time, click listener and face picture.
 * Every click, through StrangerStatusAdapter$1, opens the stranger detail screen, and row count
 * and content come from mStrangersInfo.
 */
package com.videogo.cateye.member;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.util.ActivityUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class StrangerStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Description of the onBindViewHolder join point, built once by the static initializer.
     */
    public static JoinPoint.StaticPart onBindStaticPart = null;

    /**
     * Inflater created once from the activity and used for every row in onCreateViewHolder.
     */
    public final LayoutInflater inflater;
    public Activity activity;
    public List<DynamicInfo> mStrangersInfo;
    /**
     * Bitmap request builder with the default avatar as placeholder, shared by all rows; encrypted
     * loads work on a clone.
     */
    public RequestBuilder<Bitmap> mGlide;

    public String deviceId;

    static {
        initStaticPart();
    }

    public StrangerStatusAdapter(Activity activity, List<DynamicInfo> strangers, String deviceId) {
        this.deviceId = deviceId;
        this.activity = activity;
        mStrangersInfo = strangers;
        inflater = LayoutInflater.from(activity);
        mGlide = Glide.with(this.activity)
                .asBitmap()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_user_avatar));
    }

    /**
     * Static accessor through which StrangerStatusAdapter$1 reaches the activity to build and
     * start its intent.
     */
    public static Activity accessActivity(StrangerStatusAdapter adapter) {
        return adapter.activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("StrangerStatusAdapter.java", StrangerStatusAdapter.class);
        onBindStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.cateye.member.StrangerStatusAdapter", "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 62);
    }

    public static String accessDeviceId(StrangerStatusAdapter adapter) {
        return adapter.deviceId;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list counts as zero rows.
        if(mStrangersInfo == null) {
            count = 0;
        } else {
            count = mStrangersInfo.size();
        }
        return count;
    }

    /**
     * Hands the binding to the user-action interceptor, which runs bindStrangerItem.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            // The holder and the boxed position form the join point's argument list.
            JoinPoint point = Factory.makeJP(onBindStaticPart, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order of adapter, holder, boxed position and join point must match the indexes
            // unpacked in StrangerStatusAdapter$AjcClosure1.run.
            Object[] state = {this, holder, Conversions.intObject(position), point};
            // Binding happens only inside the closure, so if the interceptor does not run it, the
            // row keeps its old content.
            interceptor.hookOnRecyclerViewItem(new StrangerStatusAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view-type argument is not read, so every row uses the same layout.
        View view = inflater.inflate(R.layout.cateye_stranger_item, viewGroup, false);
        return new StrangerViewHolder(view);
    }

    /**
     * Replaces the list read by getItemCount and bindStrangerItem without notifying the
     * RecyclerView.
     */
    public void setmStrangersInfo(List<DynamicInfo> mStrangersInfo) {
        this.mStrangersInfo = mStrangersInfo;
    }

    public static final void bindStrangerItem(StrangerStatusAdapter adapter, RecyclerView.ViewHolder holder, int position, JoinPoint point) {
        // The cast holds because onCreateViewHolder creates only StrangerViewHolder instances.
        StrangerViewHolder viewHolder = (StrangerViewHolder) holder;
        // Position must lie within the list. A null entry still gets cleared text and a click
        // listener but no icon change, so a recycled row keeps its old picture.
        DynamicInfo info = adapter.mStrangersInfo.get(position);
        viewHolder.nameView.setText("");
        viewHolder.timeView.setText("");
        if (info != null) {
            if (info.getMemberData() != null) {
                // A null or empty nickname shows the not_marked string; with no member data the
                // name stays empty.
                if (info.getMemberData().getNickName() == null ||
                        info.getMemberData().getNickName().equals("")) {
                    viewHolder.nameView.setText(R.string.not_marked);
                } else {
                    viewHolder.nameView.setText(info.getMemberData().getNickName());
                }
            }
            // A detect time of 0 counts as absent. If ActivityUtil returns empty text, the time
            // view is left empty.
            if (info.getMemberData() != null && info.getMemberData().getDetectTime() != 0) {
                String detectTime = ActivityUtil.getNumberOfDaysFromToday(adapter.activity, info.getMemberData().getDetectTime());
                if (!TextUtils.isEmpty(detectTime)) {
                    viewHolder.timeView.setText(detectTime);
                }
            }
        }
        // A new listener on each bind captures this position, so a recycled holder opens the entry
        // it now shows.
        viewHolder.layoutView.setOnClickListener(new StrangerStatusAdapter$1(adapter, position));
        if (info != null) {
            // A non-empty checksum or a nonzero crypt value marks the picture for a decrypting
            // load with a DynamicImagTransform built from the face rect and URL.
            if (!TextUtils.isEmpty(info.getCheckSum()) || info.getCrypt() != 0) {
                DecryptFileInfo decryptFileInfo = null;
                // Crypt 2 uses a DecryptPasswordInfo from the checksum alone; any other value,
                // such as 0 with a checksum present, uses a DecryptFileInfo from sub serial and
                // checksum.
                if (info.getCrypt() == 2) {
                    decryptFileInfo = new DecryptPasswordInfo(info.getCheckSum());
                } else {
                    decryptFileInfo = new DecryptFileInfo(info.getSubSerial()
                            , info.getCheckSum());
                }
                // Cloning keeps the EXTRA option and the transform off the shared mGlide builder.
                adapter.mGlide.clone().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptFileInfo)
                                .transform(new DynamicImagTransform(adapter.activity, info.getFaceRect(), info.getPicUrl())))
                        .load(info.getPicUrl()).into(viewHolder.iconView);
            } else {
                if (!TextUtils.isEmpty(info.getPicUrl())) {
                    adapter.mGlide.load(info.getPicUrl()).into(viewHolder.iconView);
                } else {
                    // Clearing cancels an earlier Glide load into this recycled ImageView, so it
                    // cannot overwrite the default avatar.
                    Glide.with(adapter.activity).clear(viewHolder.iconView);
                    viewHolder.iconView.setImageResource(R.drawable.default_user_avatar);
                }
            }
        }
    }

    /**
     * Rethrows any throwable unchanged, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so a checked exception passes out of onBindViewHolder undeclared.
        throw (T) thrown;
    }

    /**
     * Looks up the row's four child views once per inflated row, so binds do not repeat
     * findViewById.
     */
    public class StrangerViewHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView nameView;
        public TextView timeView;
        public RelativeLayout layoutView;

        public StrangerViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.stranger_icon);
            nameView = (TextView) itemView.findViewById(R.id.stranger_name);
            timeView = (TextView) itemView.findViewById(R.id.stranger_time);
            layoutView = (RelativeLayout) itemView.findViewById(R.id.stranger_layout);
        }
    }
}
