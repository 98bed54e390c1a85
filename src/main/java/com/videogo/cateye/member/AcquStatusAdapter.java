/*
 * RecyclerView adapter listing detected visitors (DynamicInfo entries) for one device, each row
 * showing a name, a relative detection time and a face image. onBindViewHolder sends every bind
 * through YsUserActionInterceptor via a BindClosure, whose run calls bindStrangerViewHolder to
 * fill the row and attach an AcquStatusAdapter$1 click listener. Images load through a shared
 * Glide bitmap builder created in the constructor, and encrypted pictures get a decryption
 * descriptor and a face-crop transform on a cloned builder. The static getters let the listener
 * and closures reach the activity and the device ID.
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

public class AcquStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public List<DynamicInfo> mStrangersInfo;
    /**
     * Base Glide request with the default avatar as placeholder, shared by all rows; per-row
     * options go on a clone of it.
     */
    public RequestBuilder<Bitmap> mGlide;
    public final LayoutInflater inflater;
    public String deviceId;

    public AcquStatusAdapter(Activity activity, List<DynamicInfo> strangers, String deviceId) {
        this.deviceId = deviceId;
        this.activity = activity;
        mStrangersInfo = strangers;
        inflater = LayoutInflater.from(this.activity);
        RequestOptions ro = new RequestOptions();
        mGlide = Glide.with(activity).asBitmap().apply(ro.placeholder(R.drawable.default_user_avatar));
    }

    public static Activity getActivity(AcquStatusAdapter adapter) {
        return adapter.activity;
    }

    public static String getDeviceId(AcquStatusAdapter adapter) {
        return adapter.deviceId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until setmStrangersInfo supplies data.
        if (mStrangersInfo == null) {
            return 0;
        }
        return mStrangersInfo.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.cateye_stranger_item, parent, false);
        return new StrangerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The interceptor receives a closure rather than the work itself; the row is bound
            // only when that closure's run executes bindStrangerViewHolder.
            YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(new AcquStatusAdapter$BindClosure(new Object[]{this, holder, position, Factory.makeJP(
                    bindJoinPoint, this, this, holder, Conversions.intObject(position))}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public class StrangerViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView;
        public TextView timeView;
        public RelativeLayout layoutView;

        public StrangerViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.stranger_icon);
            nameView = view.findViewById(R.id.stranger_name);
            timeView = view.findViewById(R.id.stranger_time);
            layoutView = view.findViewById(R.id.stranger_layout);
        }
    }


    /**
     * Replaces the backing list but does not itself notify the RecyclerView of the change.
     */
    public void setmStrangersInfo(List<DynamicInfo> mStrangersInfo) {
        this.mStrangersInfo = mStrangersInfo;
    }

    public static final void bindStrangerViewHolder(AcquStatusAdapter strangerAdapter, RecyclerView.ViewHolder viewHolder, int position, JoinPoint joinPoint) {
        StrangerViewHolder holder = (StrangerViewHolder) viewHolder;
        DynamicInfo info = strangerAdapter.mStrangersInfo.get(position);
        // Holders are recycled, so both texts are cleared first; otherwise a row with no name or
        // time would show a previous row's values.
        holder.nameView.setText("");
        holder.timeView.setText("");
        if (info != null) {
            if (info.getMemberData() != null) {
                holder.nameView.setText(info.getMemberData().getNickName());
            }
            // A detect time of 0 counts as unset and leaves the time text empty, as does an empty
            // string from getNumberOfDaysFromToday.
            if (info.getMemberData()!=null&&info.getMemberData().getDetectTime()!=0){
                String time = ActivityUtil.getNumberOfDaysFromToday(strangerAdapter.activity, info.getMemberData().getDetectTime());
                if (!TextUtils.isEmpty(time)) {
                    holder.timeView.setText(time);
                }
            }
        }
        // A new listener is set on every bind, so a recycled row opens the detail screen for its
        // current position.
        holder.layoutView.setOnClickListener(new AcquStatusAdapter$1(strangerAdapter, position));

        if (info != null) {
            // The decrypting path is taken when a checksum is present or crypt is non-zero. Crypt
            // 2 uses a password-based descriptor, and any other value uses a file descriptor keyed
            // by sub-serial and checksum.
            if (!TextUtils.isEmpty(info.getCheckSum()) || info.getCrypt() != 0) {
                Object decryptInfo;
                if (info.getCrypt() == 2) {
                    decryptInfo = new DecryptPasswordInfo(info.getCheckSum());
                } else {
                    decryptInfo = new DecryptFileInfo(info.getSubSerial(), info.getCheckSum());
                }

                RequestOptions ro = new RequestOptions()
                        .set(EzvizFileLoader.EXTRA, decryptInfo)
                        .transform(new DynamicImagTransform(strangerAdapter.activity, info.getFaceRect(), info.getPicUrl()));
                // Cloning keeps the decryption and transform options off the shared base builder,
                // so later plain loads are unaffected.
                strangerAdapter.mGlide.clone().apply(ro).load(info.getPicUrl()).into(holder.icon);
            } else {
                if (!TextUtils.isEmpty(info.getPicUrl())) {
                    strangerAdapter.mGlide.load(info.getPicUrl()).into(holder.icon);
                } else {
                    // Clearing cancels any pending Glide load into this recycled view, so a late
                    // image cannot replace the default avatar set next.
                    Glide.with(strangerAdapter.activity).clear(holder.icon);
                    holder.icon.setImageResource(R.drawable.default_user_avatar);
                }
            }
        } else {
            Glide.with(strangerAdapter.activity).clear(holder.icon);
            holder.icon.setImageResource(R.drawable.default_user_avatar);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Static join-point description for onBindViewHolder, filled by ajc$preClinit in the static
     * block before any bind.
     */
    public static JoinPoint.StaticPart bindJoinPoint;

    static {
        AcquStatusAdapter.ajc$preClinit();

    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("AcquStatusAdapter.java", AcquStatusAdapter.class);
        bindJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.cateye.member.AcquStatusAdapter", "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 73);
    }

}
