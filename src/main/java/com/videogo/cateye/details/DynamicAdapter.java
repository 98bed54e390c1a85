/*
 * Adapter that shows a row of member detection entries, each with an avatar, a name and a relative
 * time. getDynamicInfos wraps a list of DynamicInfo and sorts it newest first, setDatas installs
 * it, and the adapter shows at most eight entries plus one more slot; the count is one when the
 * list is empty. Binding and avatar clicks both pass through the user-action interceptor, whose
 * closures call bindItemView and the click handling, and these report to the listener set by
 * setItemOnclickListener. Avatars load through a shared Glide bitmap request that is cloned for
 * each bind, with decryption info attached when the entry has a checksum or a nonzero crypt value.
 */
package com.videogo.cateye.details;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.MyViewHolder> {
    public Activity activity;
    /**
     * bindItemView and the click listener both read this list and index it by adapter position.
     */
    public List<DynamicInfoEx> dynamicInfos = new ArrayList<>();

    public LayoutInflater layoutInflater;
    /**
     * Base bitmap request with the default avatar as placeholder. bindItemView clones it before
     * each load, so options added for one item don't build up on the shared request.
     */
    public RequestBuilder<Bitmap> mGlide;
    public static final int PLACEHOLDER_COUNT = 1;
    /**
     * At most eight entries are shown. With more than eight, PLACEHOLDER_COUNT extra slot holds
     * the more icon.
     */
    public static final int MAX_COUNT = 8;
    public DynamicItemOnclickListener itemClickListener;
    /**
     * Static part of the onBindViewHolder join point, set once from the static initializer.
     */
    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DynamicAdapter.java", DynamicAdapter.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBindViewHolder",
                "com.videogo.cateye.details.DynamicAdapter", "com.videogo.cateye.details.DynamicAdapter$MyViewHolder:int",
                "holder:position", "", "void"), 121);
    }

    /**
     * Receives avatar clicks: a detail click for a real entry, or onMore for the slot after the
     * eighth entry.
     */
    public interface DynamicItemOnclickListener{
        void onClickDynamicDetail(DynamicInfo dynamicInfo);

        void onMore();
    }

    public class DynamicInfoEx{
        public DynamicInfo info;

        /**
         * Two wrappers are equal when both infos and both member data exist and the member id,
         * nickname and picture URL all match, where TextUtils.equals treats two nulls as equal. In
         * every other case it falls back to Object.equals, which is identity.
         */
        @Override
        public boolean equals(Object obj) {
            if(obj instanceof DynamicInfoEx){
                DynamicInfoEx other = (DynamicInfoEx) obj;
                if(other != null && other.info != null && info != null){
                    if(info.getMemberData() != null && other.info.getMemberData() != null
                            && TextUtils.equals(other.info.getMemberData().getMemberId(), info.getMemberData().getMemberId()) &&
                            TextUtils.equals(other.info.getMemberData().getNickName(), info.getMemberData().getNickName())
                    ){
                        if(TextUtils.equals(other.info.getPicUrl(), info.getPicUrl())){
                            return true;
                        }
                    }
                }
            }
            return super.equals(obj);
        }
    }

    /**
     * Stores the list and requests a full refresh. The caller's list object is kept as the
     * backing list.
     */
    public void setDatas(List<DynamicInfoEx> datas){
        this.dynamicInfos = datas;
        notifyDataSetChanged();
    }

    /**
     * The Activity supplies the inflater and the Glide request lifetime, and later the strings and
     * the context for the image transform.
     */
    public DynamicAdapter(Activity activity){
        this.activity = activity;
        this.layoutInflater = LayoutInflater.from(activity);
        mGlide = Glide.with(activity)
                .asBitmap()
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_user_avatar));  
    }

    public void setItemOnclickListener(DynamicItemOnclickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public DynamicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.layoutInflater.inflate(R.layout.cat_eye_details_dynamicinfo_item_layout, parent,false);
        return new MyViewHolder(view);
    }

    /**
     * An empty list gives 1, an item that bindItemView leaves as inflated. More than eight entries
     * give 9; for example, 12 entries show 8 plus the more slot. Otherwise the size is used, so
     * exactly 8 entries show 8 items and no more slot.
     */
    @Override
    public int getItemCount() {
        if(CollectionUtil.isEmpty(dynamicInfos)){
            return 1;
        }else if(dynamicInfos.size() > MAX_COUNT){
            return MAX_COUNT + PLACEHOLDER_COUNT;
        }
        return dynamicInfos.size();
    }

    /**
     * Binds nothing directly. It packs this adapter, the holder, the boxed position and a join
     * point into a closure, and hookOnRecyclerViewItem then runs bindItemView through that
     * closure.
     */
    @Override
    public void onBindViewHolder(DynamicAdapter.MyViewHolder holder,int position) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, holder, Conversions.intObject(position));
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, holder, Conversions.intObject(position), point};
            interceptor.hookOnRecyclerViewItem(new DynamicAdapter$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the caught Throwable unchanged by casting it to an inferred unchecked type, so
     * checked exceptions from the hook pass through without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Holds one item view. Only the avatar image gets a click listener, so only avatar taps reach
     * the item listener.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_dynamic_user_time)
        public TextView mTimeTv;

        @BindView(R.id.text_dynamic_user_name)
        public TextView mNameTv;

        @BindView(R.id.dynamic_user_icon)
        public ImageView mImageViewCircle;

        public View rootView;

        public MyViewHolder(View view) {
            super(view);
            // Butter Knife has to fill the fields first, because the avatar field is used on the
            // next lines.
            ButterKnife.bind(this,view);
            rootView = view;
            mImageViewCircle.setOnClickListener(new DynamicAdapter$MyViewHolder$1(this, DynamicAdapter.this));
        }
    }

    /**
     * Fills one item view from the entry at position and is called from the binding closure. An
     * empty list returns early and leaves the single placeholder item as it was inflated.
     */
    public static final void bindItemView(DynamicAdapter adapter, DynamicAdapter.MyViewHolder holder, int position, JoinPoint point) {
        if(CollectionUtil.isEmpty(adapter.dynamicInfos)){
            return;
        }

        // With many items, each item only wraps its content width
        if(CollectionUtil.isNotEmpty(adapter.dynamicInfos) && adapter.dynamicInfos.size() >= MAX_COUNT){
            ViewGroup.LayoutParams layoutParams = holder.rootView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.rootView.setLayoutParams(layoutParams);
        }
        // The ninth slot exists only when there are more than eight entries. It shows the more
        // icon with blank texts and returns here instead of showing entry 8.
        if(adapter.dynamicInfos.size() > MAX_COUNT && position == MAX_COUNT){
            holder.mImageViewCircle.setImageResource(R.drawable.icn_more_mao_normal_2x);
            holder.mTimeTv.setText("");
            holder.mNameTv.setText("");
            return;
        }

        if(adapter.dynamicInfos != null && adapter.dynamicInfos.size() > 0){
            DynamicInfoEx dynamicInfoEx = adapter.dynamicInfos.get(position);
            if(dynamicInfoEx != null && dynamicInfoEx.info != null) {
                // A plain entry has no checksum and crypt 0. It loads the picture URL directly at
                // 324 by 324 pixels, or shows the default avatar when there is no URL.
                if(TextUtils.isEmpty(dynamicInfoEx.info.getCheckSum()) && dynamicInfoEx.info.getCrypt() == 0) {
                    if (!TextUtils.isEmpty(dynamicInfoEx.info.getPicUrl())) {
                        adapter.mGlide.clone().apply(new RequestOptions()
                                .placeholder(R.drawable.default_user_avatar))
                                .load(dynamicInfoEx.info.getPicUrl())
                                .apply(new RequestOptions()
                                        .override(324, 324))
                                .into(holder.mImageViewCircle);
                    } else {
                        holder.mImageViewCircle.setImageResource(R.drawable.default_user_avatar);
                    }
                }
                else{
                    Object info = null;
                    // Otherwise the load carries decryption info under EzvizFileLoader.EXTRA.
                    // Crypt 2 uses only the checksum, and any other value, including 0 with a
                    // checksum, uses the sub serial plus the checksum. The transform also gets the
                    // face rectangle.
                    if(dynamicInfoEx.info.getCrypt() == 2) {
                        info = new DecryptPasswordInfo(dynamicInfoEx.info.getCheckSum());
                    }
                    else{
                        info = new DecryptFileInfo(dynamicInfoEx.info.getSubSerial(), dynamicInfoEx.info.getCheckSum());
                    }
                    adapter.mGlide.clone().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, info)
                            .transform(new DynamicImagTransform(adapter.activity,dynamicInfoEx.info.getFaceRect(),dynamicInfoEx.info.getPicUrl()))
                            .placeholder(R.drawable.default_user_avatar))
                            .load(dynamicInfoEx.info.getPicUrl())
                            .apply(new RequestOptions()
                                    .override(324, 324))
                            .into(holder.mImageViewCircle);
                }

                // The time is set only when member data exists and the detect time is nonzero. An
                // empty formatted string clears the text.
                if(dynamicInfoEx.info.getMemberData() != null && dynamicInfoEx.info.getMemberData().getDetectTime() != 0){
                    String time = ActivityUtil.getNumberOfDaysFromToday(adapter.activity,dynamicInfoEx.info.getMemberData().getDetectTime());
                    if(!TextUtils.isEmpty(time)){
                        holder.mTimeTv.setText(time);
                    }else{
                        holder.mTimeTv.setText("");
                    }
                }else{
                    holder.mTimeTv.setText("");
                }

                if(dynamicInfoEx.info.getMemberData() != null){
                    if(!TextUtils.isEmpty(dynamicInfoEx.info.getMemberData().getNickName())){
                        // Nicknames longer than five characters are cut to five plus an ellipsis,
                        // so "Abcdefg" shows as "Abcde…". The color check below still compares the
                        // full nickname.
                        if(dynamicInfoEx.info.getMemberData().getNickName().length() > 5){
                            holder.mNameTv.setText(dynamicInfoEx.info.getMemberData().getNickName().substring(0,5)+"…");
                        }else{
                            holder.mNameTv.setText(dynamicInfoEx.info.getMemberData().getNickName());
                        }
                        // The not-marked name is shown in red. Black is set explicitly otherwise,
                        // because a recycled holder may still carry red from an earlier bind.
                        if(dynamicInfoEx.info.getMemberData().getNickName().equals(adapter.activity.getString(R.string.not_marked))) {
                            holder.mNameTv.setTextColor(Color.RED);
                        }
                        else{
                            holder.mNameTv.setTextColor(Color.BLACK);
                        }
                    }else{
                        // An empty nickname shows the not-marked string in red.
                        holder.mNameTv.setText(R.string.not_marked);
                        holder.mNameTv.setTextColor(Color.RED);
                    }
                }else{
                    holder.mNameTv.setText("");
                }
            }
        }

    }


    /**
     * Wraps each DynamicInfo in a DynamicInfoEx and returns a new list sorted by member detect
     * time, newest first. A null or empty input gives an empty list, and the input list itself is
     * not reordered.
     */
    public ArrayList<DynamicInfoEx> getDynamicInfos(List<DynamicInfo> dynamicInfos) {
        ArrayList<DynamicInfoEx> exs = new ArrayList<>();
        if(dynamicInfos != null && dynamicInfos.size() > 0) {
            for (int i = 0; i < dynamicInfos.size(); i++) {
                DynamicInfoEx dynamicInfoEx = new DynamicInfoEx();
                dynamicInfoEx.info = dynamicInfos.get(i);
                exs.add(dynamicInfoEx);
            }

        }

        // Newest detection time first
        if(exs.size() > 0){
            Collections.sort(exs, new Comparator<DynamicInfoEx>() {
                @Override
                public int compare(DynamicInfoEx lhs, DynamicInfoEx rhs) {
                    // The larger detect time sorts first, so 300, 100, 200 become 300, 200, 100.
                    // Equal times keep their input order, since Collections.sort is stable. Every
                    // entry's member data is read here.
                    return lhs.info.getMemberData().getDetectTime() == rhs.info.getMemberData().getDetectTime() ? 0
                            : (lhs.info.getMemberData().getDetectTime() > rhs.info.getMemberData().getDetectTime() ? -1 : 1);
                }
            });
        }
        return exs;
    }

}
