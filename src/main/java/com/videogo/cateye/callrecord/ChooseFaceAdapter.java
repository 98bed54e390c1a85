/*
 * RecyclerView adapter that shows DynamicInfo records as rows, each with a face image, a name and
 * a time-since label. setList replaces the contents. onBindViewHolder wraps each bind in a closure
 * handed to the user-action interceptor, and bindHolder does the actual filling: it loads the
 * picture through Glide, either plainly or with decrypt info, and sets the texts from member data.
 * Row clicks go through ChooseFaceAdapter$1, which converts the shown image with drawableToBitmap
 * and hands it to the OnItemClickListener.
 */
package com.videogo.cateye.callrecord;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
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
import com.videogo.cateye.R2;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.ImageViewCircle;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ChooseFaceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static JoinPoint.StaticPart onBindJoinPoint = null;

    /**
     * Shared bitmap request with the default avatar as placeholder. It is built once in the
     * constructor and reused for every encrypted picture.
     */
    public final RequestBuilder<Bitmap> mGlide;
    public final LayoutInflater inflater;

    public Activity activity;
    /**
     * The adapter's own list. setList copies elements into it, so later changes to the caller's
     * list are not seen.
     */
    public List<DynamicInfo> objects = new ArrayList<>();

    public OnItemClickListener itemClickListener;

    static {
        ajc$preClinit();
    }

    /**
     * The inflater and the Glide request are tied to this activity, which also supplies strings
     * and the day-count label.
     */
    public ChooseFaceAdapter(Activity activity,String alarmType) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        mGlide = Glide.with(activity).asBitmap().apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));

    }

    /**
     * Static accessor read by ChooseFaceAdapter$1.handleClick on each click.
     */
    public static OnItemClickListener getItemClickListener(ChooseFaceAdapter adapter) {
        return adapter.itemClickListener;
    }

    /**
     * Builds the onBindViewHolder join-point description once at class load; onBindViewHolder
     * passes it to Factory.makeJP on each bind.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ChooseFaceAdapter.java", ChooseFaceAdapter.class);
        onBindJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.cateye.callrecord.ChooseFaceAdapter", "androidx.recyclerview.widget.RecyclerView$ViewHolder:int", "holder:position", "", "void"), 96);
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return objects != null ? objects.size() : 0;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = inflater.inflate(R.layout.item_face_service, parent, false);
        return new ViewHolder(view);
    }

    // Woven by the user action interceptor; the binding itself is in bindHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            JoinPoint jp = Factory.makeJP(onBindJoinPoint, this, this, viewHolder, Conversions.intObject(position));
            // The position is boxed with Conversions.intObject to fit the closure's Object state;
            // ChooseFaceAdapter$AjcClosure1 unboxes it before calling bindHolder.
            YsUserActionInterceptor.aspectOf().hookOnRecyclerViewItem(new ChooseFaceAdapter$AjcClosure1(new Object[]{this, viewHolder, Conversions.intObject(position), jp}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged.
            throw rethrow$(throwable);
        }
    }

    /**
     * position must be within objects, or get throws IndexOutOfBoundsException. jp is not read
     * here.
     */
    public static final void bindHolder(ChooseFaceAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, JoinPoint jp) {
        ViewHolder holder = (ViewHolder) viewHolder;
        final DynamicInfo object = adapter.objects.get(position);

        // Resets the image to the default avatar first, so a recycled row does not show the
        // previous face while the new load runs.
        holder.imageView.setImageResource(R.drawable.default_user_avatar);

        // Each bind creates a new listener that captures this holder, so a click reads whatever
        // image the holder shows at click time.
        holder.itemView.setOnClickListener(new ChooseFaceAdapter$1(adapter, holder));
        // An empty checksum together with crypt 0 means a plain picture loaded straight from its
        // URL. Every other combination goes through decrypt info.
        if (TextUtils.isEmpty(object.getCheckSum()) && object.getCrypt() == 0) {
            if(object.getPicUrl() != null && !TextUtils.isEmpty(object.getPicUrl())) {
                Glide.with(adapter.activity).load(object.getPicUrl()).into(holder.imageView);
            }else {
                holder.imageView.setImageResource(R.drawable.default_user_avatar);
            }
        } else {
            Object decryptInfo;
            // Crypt 2 uses the checksum as a password. Every other value, for example crypt 1, or
            // crypt 0 with a checksum, uses the sub-serial plus the checksum.
            if (object.getCrypt() == 2) {
                decryptInfo = new DecryptPasswordInfo(object.getCheckSum());
            } else {
                decryptInfo = new DecryptFileInfo(object.getSubSerial(), object.getCheckSum());
            }

            // The decrypt info travels on the request as the EzvizFileLoader.EXTRA option, and
            // DynamicImagTransform receives the face rect and URL.
            RequestBuilder<Bitmap> load = adapter.mGlide.apply(new RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo).transform(new DynamicImagTransform(adapter.activity, object.getFaceRect(), object.getPicUrl())));


            load.load(object.getPicUrl()).into(holder.imageView);
        }

        // A detect time of 0 is treated like missing member data and clears the label.
        if(object.getMemberData() != null&&object.getMemberData().getDetectTime()!= 0) {
            String sinceTime = ActivityUtil.getNumberOfDaysFromToday(adapter.activity,object.getMemberData().getDetectTime());
            if (!TextUtils.isEmpty(sinceTime))

            {
                holder.textView2.setText(sinceTime);
            }
        }else {
            holder.textView2.setText("");
        }


        // Without member data, the name text is cleared and its color reset to black.
        if (object.getMemberData() != null) {

            if (!TextUtils.isEmpty(object.getMemberData().getNickName())) {
                // Names longer than 5 chars are cut to 5 plus an ellipsis; for example,
                // "Grandmother" becomes "Grand…".
                if(object.getMemberData().getNickName().length()>5){
                    holder.textView.setText(object.getMemberData().getNickName().substring(0,5)+"…");
                }else {
                    holder.textView.setText(object.getMemberData().getNickName());
                }

                // Compares the full name, not the shortened text, against the not-marked string; a
                // match is shown red, the same as an empty name.
                if(object.getMemberData().getNickName().equals(adapter.activity.getString(R.string.not_marked))){
                    holder.textView.setTextColor(Color.RED);
                }
                else {
                    holder.textView.setTextColor(Color.BLACK);
                }
            } else {
                holder.textView.setText(R.string.not_marked);
                holder.textView.setTextColor(Color.RED);
            }
        } else {
            holder.textView.setText("");
            holder.textView.setTextColor(Color.BLACK);
        }

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Clearing cancels any pending load, so a late result does not land in a reused view.
        if (viewHolder.imageView != null) {
            Glide.with(activity).clear(viewHolder.imageView);
        }
    }

    /**
     * list must not be null, since addAll on null throws NullPointerException. No notify call is
     * made here, so rows change only when the caller triggers a refresh.
     */
    public void setList(List<DynamicInfo> list) {
        objects.clear();
        objects.addAll(list);
    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.imageView)
        public ImageViewCircle imageView;
        @BindView(R2.id.textView)
        public TextView textView;
        @BindView(R2.id.textView2)
        public TextView textView2;

        public ViewHolder(View view) {
            super(view);
            // Fills the three @BindView fields from the row view.
            ButterKnife.bind(this, view);

        }


    }



    public void setOnItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;

    }

    public interface OnItemClickListener {

        /**
         * Receives the result of drawableToBitmap, which is null for drawables other than bitmap
         * or nine-patch.
         */
        void onItemClick(Bitmap bitmap);

    }


    public final Bitmap drawableToBitmap(Drawable drawable) {

        // 建立对应 bitmap

        Bitmap bitmap = null;

        // A BitmapDrawable returns its own bitmap; a nine-patch is drawn into a new bitmap; any
        // other drawable, including null, yields null.
        if (drawable instanceof BitmapDrawable)

            bitmap = ((BitmapDrawable)drawable).getBitmap();

        else if (drawable instanceof NinePatchDrawable){

            // 取 drawable 的颜色格式

            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888

                    : Bitmap.Config.RGB_565;

            // ARGB_8888 is used when the drawable is not opaque, so alpha is kept, and RGB_565
            // otherwise; the bitmap takes the drawable's intrinsic width and height.
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable

                    .getIntrinsicHeight(), config);

            Canvas canvas = new Canvas(bitmap);

            // Bounds are set to the bitmap size before drawing, so the nine-patch fills the whole
            // canvas.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable

                    .getIntrinsicHeight());

            drawable.draw(canvas);

        }

        return bitmap;

    }

    /**
     * Static bridge that ChooseFaceAdapter$1.handleClick uses to reach drawableToBitmap.
     */
    public static Bitmap getBitmapFromDrawable(ChooseFaceAdapter adapter, Drawable drawable) {

        return adapter.drawableToBitmap(drawable);

    }

    /**
     * Rethrows any Throwable, checked or not, without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
