/*
 * Binds a ListView of detected people for one device, with each row a DynamicInfo. getView passes
 * every row to YsUserActionInterceptor.hookOnListViewItem as an AspectJ join point, and the
 * closure calls getViewImpl. getViewImpl recycles the row's views, fills nickname and detection
 * time, attaches a PersonStatusAdapter$1 click listener and loads the face picture through mGlide.
 * The isStranger flag given at construction decides which detail screen a click opens, and row
 * count and content come from mStrangersInfo.
 */
package com.videogo.cateye.member;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class PersonStatusAdapter extends ArrayAdapter<DynamicInfo> {

    /**
     * Description of the getView join point, built once by the static initializer and shared by
     * every adapter.
     */
    public static JoinPoint.StaticPart getViewStaticPart = null;

    public Context context;
    /**
     * Bitmap request builder with the default avatar as placeholder, built once per adapter and
     * reused for each row's picture.
     */
    public RequestBuilder<Bitmap> mGlide;

    public boolean isStranger = false;

    public String deviceId;

    /**
     * List read by getCount, getItem and getViewImpl. The constructor also hands it to the
     * ArrayAdapter base, which keeps that reference even after setmStrangersInfo replaces this
     * field.
     */
    public List<DynamicInfo> mStrangersInfo;

    static {
        initStaticPart();
    }

    public PersonStatusAdapter(Context context, List<DynamicInfo> data, String deviceId, boolean isStranger) {
        // Resource id 0 is passed because rows are inflated in getViewImpl, and ArrayAdapter's own
        // getView is overridden.
        super(context, 0, data);
        this.isStranger = isStranger;
        this.deviceId = deviceId;
        this.context = context;
        mStrangersInfo = data;
        mGlide = Glide.with(this.context)
                .asBitmap()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_user_avatar));
    }

    public static void initStaticPart() {
        Factory factory = new Factory("PersonStatusAdapter.java", PersonStatusAdapter.class);
        getViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getView", "com.videogo.cateye.member.PersonStatusAdapter",
                        "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"),
                74);
    }

    /**
     * Static accessors through which PersonStatusAdapter$1 reads the adapter's context, device id
     * and stranger flag.
     */
    public static Context accessContext(PersonStatusAdapter adapter) {
        return adapter.context;
    }

    public static String accessDeviceId(PersonStatusAdapter adapter) {
        return adapter.deviceId;
    }

    public static boolean accessIsStranger(PersonStatusAdapter adapter) {
        return adapter.isStranger;
    }

    @Override
    public int getCount() {
        int count = 0;
        // A null list counts as zero rows.
        if(mStrangersInfo == null) {
            count = 0;
        } else {
            count = mStrangersInfo.size();
        }
        return count;
    }

    @Override
    public DynamicInfo getItem(int position) {
        // A null or empty list gives null; otherwise a position out of range makes List.get throw.
        if (mStrangersInfo != null && mStrangersInfo.size() != 0) {
            return mStrangersInfo.get(position);
        }
        return null;
    }

    /**
     * Hands the row binding to the user-action interceptor, which runs getViewImpl.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            // The int position is boxed so it fits the join point's Object argument array.
            JoinPoint point = Factory.makeJP(getViewStaticPart, this, this,
                    new Object[]{Conversions.intObject(position), convertView, parent});
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            // The order of adapter, boxed position, convertView, parent and join point must match
            // the indexes unpacked in PersonStatusAdapter$AjcClosure1.run.
            Object[] state = {this, Conversions.intObject(position), convertView, parent, point};
            // The ListView gets whatever the interceptor returns, which is getViewImpl's view when
            // the closure runs.
            return (View) interceptor.hookOnListViewItem(new PersonStatusAdapter$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final View getViewImpl(PersonStatusAdapter adapter, int position, View convertView, ViewGroup parent,
                                         JoinPoint point) {
        ViewHolder holder;
        // A fresh row is inflated and gets a ViewHolder stored as its tag; a recycled row reads
        // that tag back, so any convertView must have been made here.
        if (convertView == null) {
            holder = adapter.new ViewHolder();
            convertView = LayoutInflater.from(adapter.getContext()).inflate(R.layout.cateye_stranger_item, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.stranger_icon);
            holder.nameView = (TextView) convertView.findViewById(R.id.stranger_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.stranger_time);
            holder.layoutView = (RelativeLayout) convertView.findViewById(R.id.stranger_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry leaves name and time empty and sets no icon, but the row still gets a click
        // listener.
        DynamicInfo strangerInfo = adapter.mStrangersInfo.get(position);
        // Clearing first keeps a recycled row from showing the previous entry's text.
        holder.nameView.setText("");
        holder.timeView.setText("");
        if (strangerInfo != null) {
            if (strangerInfo.getMemberData() != null) {
                // A null or empty nickname shows the not_marked string; with no member data the
                // name stays empty.
                if (strangerInfo.getMemberData().getNickName() == null ||
                        strangerInfo.getMemberData().getNickName().equals("")) {
                    holder.nameView.setText(R.string.not_marked);
                } else {
                    holder.nameView.setText(strangerInfo.getMemberData().getNickName());
                }
            }
            // A detect time of 0 counts as absent. If ActivityUtil returns empty text, the time
            // view is left empty.
            if (strangerInfo.getMemberData() != null && strangerInfo.getMemberData().getDetectTime() != 0) {
                String detectTime = ActivityUtil.getNumberOfDaysFromToday(adapter.context, strangerInfo.getMemberData().getDetectTime());
                if (!TextUtils.isEmpty(detectTime)) {
                    holder.timeView.setText(detectTime);
                }
            }
        }

        // A new listener on each bind captures this position, so a recycled row opens the entry it
        // now shows.
        holder.layoutView.setOnClickListener(new PersonStatusAdapter$1(adapter, position));
        if (strangerInfo != null) {
            // A non-empty checksum or a nonzero crypt value sends the picture through a cloned
            // request with a decrypt descriptor and a DynamicImagTransform built from the face
            // rect and URL.
            if (!TextUtils.isEmpty(strangerInfo.getCheckSum()) || strangerInfo.getCrypt() != 0) {

                DecryptFileInfo decryptFileInfo = null;
                // Crypt 2 builds a DecryptPasswordInfo from the checksum alone; any other value
                // builds a DecryptFileInfo from sub serial and checksum. For example, crypt 0 with
                // a checksum takes the second branch.
                if (strangerInfo.getCrypt() == 2) {
                    decryptFileInfo = new DecryptPasswordInfo(strangerInfo.getCheckSum());
                } else {
                    decryptFileInfo = new DecryptFileInfo(strangerInfo.getSubSerial()
                            , strangerInfo.getCheckSum());
                }
                // Cloning keeps the EXTRA option and the transform off the shared mGlide builder
                // that plain loads use.
                adapter.mGlide.clone().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptFileInfo)
                                .transform(new DynamicImagTransform(adapter.context, strangerInfo.getFaceRect(), strangerInfo.getPicUrl())))
                        .load(strangerInfo.getPicUrl()).into(holder.iconView);
            } else {
                if (!TextUtils.isEmpty(strangerInfo.getPicUrl())) {
                    adapter.mGlide.load(strangerInfo.getPicUrl()).into(holder.iconView);
                } else {
                    // Clearing cancels any earlier Glide load into this recycled ImageView, so it
                    // cannot later replace the default avatar.
                    Glide.with(adapter.context).clear(holder.iconView);
                    holder.iconView.setImageResource(R.drawable.default_user_avatar);
                }

            }

        }
        return convertView;
    }

    /**
     * Rethrows any throwable unchanged, without declaring it.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Caches a row's four child views; it is created only through adapter.new in getViewImpl and
     * kept as the row's tag.
     */
    public class ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView timeView;
        public RelativeLayout layoutView;

        private ViewHolder() {}
    }

    /**
     * Swaps only the list this class reads and does not notify the ListView.
     */
    public void setmStrangersInfo(List<DynamicInfo> mStrangersInfo) {
        this.mStrangersInfo = mStrangersInfo;
    }
}
