/*
 * Adapter that turns a list of DynamicInfo records into circular face pictures for
 * StrangerTopView. setData copies each record into a StrangerShowData and marks the adapter as
 * changed. The view then calls getView for every row, and menuNormal or menuSelected to size each
 * picture. Pictures load through one shared Glide bitmap builder and are decrypted when the row
 * carries a checksum or crypt value. Only the selected picture is clickable, and its listener
 * opens a page on whichever hosting activity type the constructor recognised.
 */
package com.videogo.cateye.member;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.alarm.DynamicInfo;
import com.videogo.cateye.R;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.util.CommonUtils;
import com.videogo.widget.ImageViewCircle;

import java.util.ArrayList;
import java.util.List;

public class StrangerTitleAdapter extends
        StrangerTopView.StrangerMenuAdapter<StrangerTitleAdapter.StrangerTitleViewHolder> {

    public Context context;
    public String deviceSerial;
    public StrangerDetectActivity detectActivity;
    public AcquaDetectActivity acquaDetectActivity;
    /**
     * Stored by setPosition and returned by getPosition. StrangerTopView tracks its selection
     * separately in currentPosition.
     */
    public int position;
    public final RequestBuilder<Bitmap> mGlide;
    public List<StrangerShowData> mData = new ArrayList<>();
    /**
     * Read by StrangerTopView.setAdapter: while another adapter is attached, this adapter is
     * ignored unless the flag is true.
     */
    public boolean dataChanged;

    public StrangerTitleAdapter(Activity context, String deviceSerial) {
        dataChanged = true;
        // Each activity reference stays null unless the passed activity is of that type, so
        // handleClick only navigates through the references that matched.
        if (context instanceof StrangerDetectActivity){
            detectActivity = (StrangerDetectActivity) context;
        }
        if (context instanceof AcquaDetectActivity){
            acquaDetectActivity = (AcquaDetectActivity) context;
        }
        this.context = context;
        this.deviceSerial = deviceSerial;
        // Base request with the default avatar placeholder. The encrypted path clones it before
        // applying per-row options, and the plain path loads from it directly.
        mGlide = Glide.with(this.context).asBitmap()
                .apply(new RequestOptions().placeholder(R.drawable.default_user_avatar));
    }

    @Override
    public boolean dataChanged() {
        return dataChanged;
    }

    @Override
    public int getCount() {
        // Null-safe, although setData always assigns a new list.
        return null == mData ? 0 : mData.size();
    }

    public int getPosition() {
        return position;
    }

    public void setData(List<DynamicInfo> datas) {
        // Replaces the list rather than appending to it. A null argument leaves an empty list, so
        // getCount returns 0.
        mData=new ArrayList<>();
        if(datas!=null){
            for(DynamicInfo dynamicInfo:datas){
                StrangerShowData strangerShowData;
                String nickName = "";
                String memberId = "";
                // Records without member data keep an empty nickname and member id, which later
                // selects who-am-I navigation.
                if (dynamicInfo.getMemberData() != null){
                    nickName = dynamicInfo.getMemberData().getNickName();
                    memberId = dynamicInfo.getMemberData().getMemberId();
                }
                strangerShowData=new StrangerShowData(nickName,
                        dynamicInfo.getFaceRect(), dynamicInfo.getPicUrl(),
                        dynamicInfo.getCrypt(),dynamicInfo.getCheckSum(),memberId);
                mData.add(strangerShowData);
            }
        }
        // Only sets the flag. Observers are told of the change only when notifyDataSetChanged is
        // called or the adapter is set again.
        dataChanged =true;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public StrangerTitleViewHolder getView(int position) {
        // A fresh view with no parent is inflated on every call, because refreshMenus rebuilds
        // every row and adds each one to its container itself.
        View strangerTitleView = LayoutInflater.from(context)
                .inflate(R.layout.stranger_item, null);
        StrangerTitleViewHolder strangerTitleViewHolder = new StrangerTitleViewHolder(
                strangerTitleView);

        StrangerShowData data = mData.get(position);
        if (data != null){
            // A non-empty checksum or a non-zero crypt value selects the decrypting load with the
            // face-rect transform. Otherwise a plain URL load runs, and nothing is loaded when the
            // URL is empty.
            if (!TextUtils.isEmpty(data.checkSum) || data.crypt != 0) {
                // encrypted picture: crypt 2 uses a password, otherwise the device serial and checksum
                mGlide.clone().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, (data.crypt == 2) ?
                        new DecryptPasswordInfo(data.checkSum) : new DecryptFileInfo(deviceSerial, data.checkSum))
                        .transform(new DynamicImagTransform(context, data.faceRect, data.picUrl)))
                .load(data.picUrl).into(strangerTitleViewHolder.imageView);
            } else if (!TextUtils.isEmpty(data.picUrl)) {
                mGlide.load(data.picUrl).into(strangerTitleViewHolder.imageView);
            }
        }
        return strangerTitleViewHolder;
    }

    @Override
    public void menuNormal(StrangerTitleViewHolder holder, int position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView
                .getLayoutParams();
        // The normal size is 62dp plus 19dp top and bottom margins, 100dp in all. This matches the
        // 100dp marginless selected size, so the row height stays the same when the selection
        // changes.
        layoutParams.height = CommonUtils.dip2px(context, 62f);
        layoutParams.width = CommonUtils.dip2px(context, 62f);
        layoutParams.setMargins(0, CommonUtils.dip2px(context, 19f),
                0, CommonUtils.dip2px(context, 19f));
        holder.rootView.requestLayout();
        // Only the selected picture accepts clicks.
        holder.imageView.setClickable(false);
    }

    @Override
    public void menuSelected(final StrangerTitleViewHolder holder, int position) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imageView
                .getLayoutParams();
        layoutParams.height = CommonUtils.dip2px(context, 100f);
        layoutParams.width = CommonUtils.dip2px(context, 100f);
        layoutParams.setMargins(0, 0, 0, 0);
        holder.rootView.requestLayout();
        holder.position=position;

        // The picture is loaded again here, because menuSelected styles a holder that getView has
        // already filled.
        StrangerShowData data = mData.get(position);
        if (data != null) {
            if (!TextUtils.isEmpty(data.checkSum) || data.crypt != 0) {
                // encrypted picture: crypt 2 uses a password, otherwise the device serial and checksum
                mGlide.clone().apply(new RequestOptions().set(EzvizFileLoader.EXTRA, (data.crypt == 2) ?
                        new DecryptPasswordInfo(data.checkSum) : new DecryptFileInfo(deviceSerial, data.checkSum))
                        .transform(new DynamicImagTransform(context, data.faceRect, data.picUrl)))
                .load(data.picUrl).into(holder.imageView);
            } else if (!TextUtils.isEmpty(data.picUrl)) {
                mGlide.load(data.picUrl).into(holder.imageView);
            }
            // Each selection installs a new listener carrying this row's data, replacing any
            // earlier one.
            holder.imageView.setClickable(true);
            holder.imageView.setOnClickListener(new StrangerTitleAdapter$1(this, data));
        }
    }

    /**
     * Holder for one row. The inflated stranger_item layout must contain an ImageViewCircle with
     * id stranger_top_iv.
     */
    public class StrangerTitleViewHolder extends StrangerTopView.ViewHolder {
        public final ImageViewCircle imageView;
        public int position;

        public StrangerTitleViewHolder(View rootView) {
            super(rootView);
            imageView=(ImageViewCircle)rootView.findViewById(R.id.stranger_top_iv);
        }
    }

    /**
     * Per-row copy of the fields a row needs. crypt and checkSum choose the decryption path,
     * faceRect and picUrl go to the picture transform, and nickName and memberId drive click
     * navigation.
     */
    public class StrangerShowData{
        public FaceRect faceRect;
        public String picUrl;
        public String nickName;
        public int crypt;
        public String checkSum;
        public String memberId;

        public StrangerShowData(String nickName,FaceRect faceRect,String picUrl,int crypt,String checkSum,String memberId){
            this.nickName=nickName;
            this.faceRect=faceRect;
            this.picUrl=picUrl;
            this.crypt=crypt;
            this.checkSum=checkSum;
            this.memberId = memberId;
        }
    }

}
