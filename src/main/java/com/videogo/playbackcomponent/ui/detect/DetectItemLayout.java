/*
 * Shows a face-detection entry made of a name label and a circular avatar. init inflates the
 * layout and finds both views. setAvatarData forwards to loadAvatar, which resets the avatar to
 * the default cover and then picks a Glide request by encryption type and by whether a cover URL
 * and face rectangle were given. Decrypting loads attach decryption info under
 * EzvizFileLoader.EXTRA and crop through DynamicImagTransform using the face rectangle.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.back.R;
import com.videogo.glide.EzvizFileLoader;
import com.videogo.glide.decrypt.DecryptFileInfo;
import com.videogo.glide.decrypt.DecryptPasswordInfo;
import com.videogo.glide.transformation.DynamicImagTransform;
import com.videogo.model.v3.cateye.FaceRect;
import com.videogo.widget.ImageViewCircle;

public class DetectItemLayout extends RelativeLayout {
    public TextView nameText;
    public ImageViewCircle avatarView;
    public Context context;


    public DetectItemLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * This constructor lets the view be inflated from XML; both constructors end in init.
     */
    public DetectItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        inflate(context, R.layout.detect_item_layout, this);
        nameText = (TextView) findViewById(R.id.face_name);
        avatarView = (ImageViewCircle) findViewById(R.id.detect_avatar);

    }

    public void setData(String name, int number) {
    }

    public void setAvatarData(String fileId, String coverUrl, String checksum, int encryptType,FaceRect faceRect){
        loadAvatar(fileId,encryptType,coverUrl,faceRect,checksum,avatarView);
    }

    public void setName(String tmpName) {
        nameText.setText(tmpName);
    }

    public final void loadAvatar(String fileId, int encryptType, String coverUrl, FaceRect faceRect, String checksum, ImageView avatarView) {
        // Set first, so an earlier avatar is replaced even on the early return below.
        avatarView.setImageResource(R.drawable.default_cover);
        if (TextUtils.isEmpty(coverUrl)) {
            // With no cover URL and no face rectangle, the default cover stays and nothing is
            // requested.
            if(null == faceRect)
                return;
            // encryptType 2 builds DecryptPasswordInfo from the checksum alone. Every other value,
            // 0 included in this branch, builds DecryptFileInfo from fileId and checksum.
            Object decryptInfo =
                    encryptType == 2
                            ? new DecryptPasswordInfo(checksum)
                            : new DecryptFileInfo(fileId, checksum);

            Glide.with(this)
                    .asBitmap()
                    .apply(
                            new RequestOptions()
                                    .set(EzvizFileLoader.EXTRA, decryptInfo)
                                    .transform(
                                            new DynamicImagTransform(
                                                    context, faceRect, coverUrl)))
                    .load(coverUrl)
                    .into(avatarView);
            return;
        }
        // Type 0 loads the URL as is, with only a placeholder and no decryption or face crop. For
        // example, encryptType 1 goes to the else branch and gets DecryptFileInfo.
        if (encryptType == 0) {
            Glide.with(this)
                    .asBitmap()
                    .apply(
                            new RequestOptions()
                                    .placeholder(R.drawable.default_cover))
                    .load(coverUrl)
                    .into(avatarView);
        } else {
            Object decryptInfo =
                    encryptType == 2
                            ? new DecryptPasswordInfo(checksum)
                            : new DecryptFileInfo(fileId, checksum);

            Glide.with(this)
                    .asBitmap()
                    .apply(
                            new RequestOptions()
                                    .set(EzvizFileLoader.EXTRA, decryptInfo)
                                    .transform(
                                            new DynamicImagTransform(
                                                    context, faceRect, coverUrl)))
                    .load(coverUrl)
                    .into(avatarView);
        }
    }
}
