/*
 * RecyclerView adapter that shows a fixed number of member avatar rows, loading each member's
 * image URL from LocalFaceServiceMemberInfo with one shared Glide bitmap request that uses a
 * default avatar placeholder. onBindViewHolder does not bind directly; it packs its arguments into
 * a closure and hands it to the interceptor's hookOnRecyclerViewItem. The closure then calls
 * bindHolder. The row count comes from itemCount, not the list size, and bindHolder skips any row
 * the list does not cover.
 */
package com.videogo.cateye.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.cateye.R;
import com.videogo.cateye.R2;
import com.videogo.cateye.http.model.LocalFaceServiceMemberInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class LocalMemberAdapter extends RecyclerView.Adapter<LocalMemberAdapter.MyViewHolder> {

    /**
     * Static description of onBindViewHolder, set once by ajc$preClinit when the class
     * initializes.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Starts with itemCount empty entries so rows 0 to 3 have data before setDatas; setDatas swaps
     * in the caller's list reference itself.
     */
    public List<LocalFaceServiceMemberInfo> mDatas = new ArrayList<>();
    /**
     * getItemCount returns this fixed value whatever the list holds; for example, with 2 members
     * there are still 4 rows, and rows 2 and 3 skip binding.
     */
    public int itemCount = 4;
    public LayoutInflater inflater;

    /**
     * Built once with the placeholder option and reused by every bind, each time loading a new
     * URL.
     */
    public final RequestBuilder<Bitmap> mGlide;

    static {
        ajc$preClinit();
    }

    public LocalMemberAdapter(Context context) {
        inflater = LayoutInflater.from(context);

        for (int i = 0; i < itemCount; i++) {
            mDatas.add(new LocalFaceServiceMemberInfo());
        }
        mGlide = Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LocalMemberAdapter.java", LocalMemberAdapter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder", "com.videogo.cateye.details.LocalMemberAdapter", "com.videogo.cateye.details.LocalMemberAdapter$MyViewHolder:int", "myViewHolder:position", "", "void"), 61);
    }

    @Override
    @NonNull
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the view parent-generated layout
        // params, so getLayoutParams is non-null here and can be widened.
        View view = inflater.inflate(R.layout.cat_eye_details_dynamicinfo_item_layout, parent, false);

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(layoutParams);
        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    /**
     * A full notify triggers a rebind of every row; the row count still comes from itemCount.
     */
    public void setDatas(List<LocalFaceServiceMemberInfo> datas){
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    // Binding runs through the user action interceptor, which then calls bindHolder.
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, myViewHolder, Conversions.intObject(position));
            YsUserActionInterceptor aspectOf = YsUserActionInterceptor.aspectOf();
            // Position is boxed with Conversions.intObject, and the array order must match the
            // casts in the closure's run.
            Object[] state = {this, myViewHolder, Conversions.intObject(position), makeJP};
            aspectOf.hookOnRecyclerViewItem(new LocalMemberAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Returns without touching the holder when the list is empty or i is at or beyond its size;
     * otherwise Glide loads the member's image into the avatar, replacing any earlier request on
     * that view.
     */
    public static final void bindHolder(LocalMemberAdapter adapter, MyViewHolder myViewHolder, int i, JoinPoint joinPoint) {
        if (CollectionUtil.isEmpty(adapter.mDatas) || (i >= adapter.mDatas.size())) {
            return;
        }
        LocalFaceServiceMemberInfo memberInfo = adapter.mDatas.get(i);
        adapter.mGlide.load(memberInfo.getImgUrl()).into(myViewHolder.mImageViewCircle);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Non-static inner class, so every holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.dynamic_user_icon)
        public ImageView mImageViewCircle;
        @BindView(R2.id.text_dynamic_user_time)
        public TextView mTimeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Rows show only the avatar; the time text is hidden once, at construction, and
            // binding never shows it again.
            mTimeTv.setVisibility(View.GONE);
        }
    }
}
