/*
 * Loads a face picture described by a JSON string into this image view with Glide, sized to 324 by
 * 324. setInfo parses the string and then takes one of three paths. With no checksum and crypt 0,
 * it loads a circle-cropped image from the URL, or the default avatar when there is no URL.
 * Otherwise it loads through a decrypting request that passes key data to the file loader and
 * applies a face-rect transform.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.alarm.DynamicInfo;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.reactnative.R;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;

public class FaceServiceImageView extends AppCompatImageView {

    public static final String TAG = FaceServiceImageView.class.getName();
    /**
     * Built once in the three-argument constructor, which every constructor reaches, so it exists
     * before setInfo is called.
     */
    public RequestBuilder<Bitmap> mGlide;
    public String info;
    public DynamicInfo dynamicInfo;
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
        LogUtil.debugLog(TAG, info);
        dynamicInfo = JsonUtils.fromJson(info, DynamicInfo.class);
        // The plain path runs only when there is no checksum and crypt is 0; any checksum or any
        // nonzero crypt takes the decrypting branch.
        if (TextUtils.isEmpty(dynamicInfo.getCheckSum()) && dynamicInfo.getCrypt() == 0) {
            if (!TextUtils.isEmpty(dynamicInfo.getPicUrl())) {
                mGlide.apply(new RequestOptions().placeholder(R.drawable.default_user_avatar_circle))
                        .load(dynamicInfo.getPicUrl())
                        .apply(new RequestOptions().circleCrop().override(324, 324))
                        .into(this);
            } else {
                mGlide.load(R.drawable.default_user_avatar_circle)
                        .apply(new RequestOptions().circleCrop().override(324, 324))
                        .into(this);
            }
        } else {
            Object decryptInfo;
            // Crypt 2 builds the key data from the checksum alone; every other value passes
            // sub-serial, checksum and crypt together.
            if (dynamicInfo.getCrypt() == 2) {
                decryptInfo = new DecryptPasswordInfo(dynamicInfo.getCheckSum());
            } else {
                decryptInfo = new DecryptFileInfo(dynamicInfo.getSubSerial(), dynamicInfo.getCheckSum(), dynamicInfo.getCrypt());
            }
            // The decrypt info is attached through the loader's EXTRA option so the loader can
            // read it. This path has no circle crop; the transform gets the face rect and the URL
            // instead.
            mGlide.apply(new RequestOptions().placeholder(R.drawable.default_user_avatar_circle)
                            .set(EzvizFileLoader.EXTRA, decryptInfo)
                            .transform(new DynamicImagTransform(getContext(), dynamicInfo.getFaceRect(), dynamicInfo.getPicUrl(), true, 0))
                            .override(324, 324))
                    .load(dynamicInfo.getPicUrl())
                    .into(this);
        }
    }

    public FaceServiceImageView(@NonNull Context context) {
        this(context, null);
    }

    public FaceServiceImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FaceServiceImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGlide = Glide.with(context).asBitmap();
    }
}
