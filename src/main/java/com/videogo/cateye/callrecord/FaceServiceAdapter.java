/*
 * Shows visitor records as rows, each with an avatar, the time since detection and a nickname, and
 * opens a detail screen on tap. onBindViewHolder does not bind directly. It hands a closure to the
 * interceptor, and bindItem does the work when that closure runs. Avatars load through Glide,
 * straight from the URL or through a decrypting request when the record has a checksum or a crypt
 * type. onViewRecycled clears the load when a row is reused, and setList replaces the contents
 * without notifying the RecyclerView.
 */
package com.videogo.cateye.callrecord;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.model.v3.cateye.DetectionRecordInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.ImageViewCircle;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 访客记录adapter
 */
public class FaceServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static description of onBindViewHolder's execution, built once at class load and reused for
     * the join point of every bind.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final LayoutInflater inflater;
    /**
     * Rows indexed by adapter position, which setList empties and refills.
     */
    public List<DynamicInfo> objects = new ArrayList<>();
    /**
     * Bitmap request with the default avatar as placeholder, used only for records that need
     * decryption.
     */
    public final RequestBuilder<Bitmap> mGlide;
    public Activity activity;
    public String deviceId;

    static {
        ajc$preClinit();
    }

    /**
     * The activity is the inflater context, the Glide scope and the detail screen's launcher.
     */
    public FaceServiceAdapter(Activity context, String deviceId) {
        this.activity = context;
        this.deviceId = deviceId;
        inflater = LayoutInflater.from(context);
        mGlide = Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));
    }

    /**
     * Static accessors let the row click listener reach the activity and the device id.
     */
    public static Activity getActivity(FaceServiceAdapter adapter) {
        return adapter.activity;
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("FaceServiceAdapter.java", FaceServiceAdapter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.cateye.callrecord.FaceServiceAdapter",
                        "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 78);
    }

    public static String getDeviceId(FaceServiceAdapter adapter) {
        return adapter.deviceId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return objects != null ? objects.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order must match the casts in the closure's run: adapter, holder, boxed
            // position, join point.
            Object[] state = {this, holder, Conversions.intObject(position), point};
            interceptor.hookOnRecyclerViewItem(new FaceServiceAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Binds one record: avatar (decrypted if needed), detection day and nickname.
     */
    public static final void bindItem(FaceServiceAdapter adapter, RecyclerView.ViewHolder holder, int position,
                                      JoinPoint point) {
        // The cast assumes the holder came from onCreateViewHolder, and position must lie within
        // objects or get throws.
        ViewHolder viewHolder = (ViewHolder) holder;
        DynamicInfo info = adapter.objects.get(position);
        // Resets the avatar first, so a reused row does not keep the previous record's picture
        // while the new one loads.
        viewHolder.imageView.setImageResource(R.drawable.default_user_avatar);
        // A new listener on each bind captures this row's record, so a tap opens the record shown
        // now.
        viewHolder.itemView.setOnClickListener(new FaceServiceAdapter$1(adapter, info));
        // The plain path needs both an empty checksum and crypt 0. For example, crypt 0 with a
        // checksum still takes the decrypting path.
        if (TextUtils.isEmpty(info.getCheckSum()) && info.getCrypt() == 0) {
            if (!TextUtils.isEmpty(info.getPicUrl())) {
                Glide.with(adapter.activity).load(info.getPicUrl()).into(viewHolder.imageView);
            } else {
                viewHolder.imageView.setImageResource(R.drawable.default_user_avatar);
            }
        } else {
            // Crypt 2 wraps only the checksum in DecryptPasswordInfo, and any other value pairs
            // the checksum with the sub-serial in DecryptFileInfo.
            Object decryptInfo = info.getCrypt() == 2 ? new DecryptPasswordInfo(info.getCheckSum())
                    : new DecryptFileInfo(info.getSubSerial(), info.getCheckSum());
            // The decrypt info travels as a request option under EzvizFileLoader.EXTRA. The
            // transform gets the face rectangle and the URL, and the result is sized to 500 by
            // 500.
            adapter.mGlide.apply(new RequestOptions()
                    .set(EzvizFileLoader.EXTRA, decryptInfo)
                    .transform(new DynamicImagTransform(adapter.activity, info.getFaceRect(), info.getPicUrl()))
                    .override(500, 500))
                    .load(info.getPicUrl())
                    .into(viewHolder.imageView);
        }
        // A detect time of 0 counts as missing and clears the text. A non-zero time whose day text
        // is empty leaves whatever text was there.
        if (info.getMemberData() != null && info.getMemberData().getDetectTime() != 0L) {
            String numberOfDaysFromToday = ActivityUtil.getNumberOfDaysFromToday(adapter.activity,
                    info.getMemberData().getDetectTime());
            if (!TextUtils.isEmpty(numberOfDaysFromToday)) {
                viewHolder.textView2.setText(numberOfDaysFromToday);
            }
        } else {
            viewHolder.textView2.setText("");
        }
        if (info.getMemberData() != null) {
            if (!TextUtils.isEmpty(info.getMemberData().getNickName())) {
                // long nicknames are cut to five characters plus an ellipsis
                if (info.getMemberData().getNickName().length() > 5) {
                    // For example, a seven-character name shows its first five characters followed
                    // by one ellipsis character, while a five-character name is shown whole.
                    viewHolder.textView.setText(info.getMemberData().getNickName().substring(0, 5) + "\u2026");
                } else {
                    viewHolder.textView.setText(info.getMemberData().getNickName());
                }
                // Compares the full nickname, not the shortened one, with the localized not-marked
                // string.
                if (info.getMemberData().getNickName().equals(adapter.activity.getString(R.string.not_marked))) {
                    viewHolder.textView.setTextColor(Color.RED);
                } else {
                    viewHolder.textView.setTextColor(Color.BLACK);
                }
            } else {
                // An empty nickname shows the not-marked label in red.
                viewHolder.textView.setText(R.string.not_marked);
                viewHolder.textView.setTextColor(Color.RED);
            }
        } else {
            // Without member data the name is blank, and its color is left as before.
            viewHolder.textView.setText("");
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attach set to false so RecyclerView can add the row itself. Every row uses
        // this one layout.
        return new ViewHolder(inflater.inflate(R.layout.item_face_service, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imageView)
        public ImageViewCircle imageView;

        @BindView(R.id.textView)
        public TextView textView;

        @BindView(R.id.textView2)
        public TextView textView2;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the three views through the matching ViewBinding class, which throws if the
            // layout lacks one of them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Clears the Glide load on the avatar, so a late result does not land in a reused row.
        ImageViewCircle image = ((ViewHolder) holder).imageView;
        if (image != null) {
            Glide.with(activity).clear(image);
        }
    }

    /**
     * The listener is not stored, because taps are handled per row in bindItem.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }

    /**
     * Copies the given list into objects, and a null list throws from addAll.
     */
    public void setList(List<DynamicInfo> list) {
        objects.clear();
        objects.addAll(list);
    }

    /**
     * Lets a checked throwable from the interceptor leave onBindViewHolder without being wrapped.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnItemClickListener {
        void onItemClick(DetectionRecordInfo recordInfo);
    }
}
