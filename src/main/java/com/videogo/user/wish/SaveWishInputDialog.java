/*
 * Wish-entry dialog built on CommonInputDialog, with a 500-character limit, multi-line input and
 * no emoji panel. It is its own click listener, so the confirm button sends the trimmed text
 * through WishListRepository.saveWishList. On a result the input is cleared, the dialog dismissed
 * and the optional success listener told; on an error the code picks a toast or a session or
 * hardware handler.
 */
package com.videogo.user.wish;

import android.app.Activity;
import android.view.View;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.message.WishListRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.bean.resp.SquareCommentInfo;
import com.videogo.user.R;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;

import java.io.File;

public class SaveWishInputDialog extends CommonInputDialog implements CommonInputDialog.OnClickListener {

    public interface OnSendSuccessListener {
        void onSuccess();
    }

    public OnSendSuccessListener sendSuccessListener;


    public SaveWishInputDialog(Activity activity) {
        // Because it registers itself here, a listener set later through setOnClickListener
        // replaces the save behaviour.
        super(activity, 500, false, false);
        setOnClickListener(this);
    }


    public void setOnSendSuccessListener(OnSendSuccessListener sendSuccessListener) {
        this.sendSuccessListener = sendSuccessListener;
    }


    /**
     * Codes 99997 and 106002 go to ActivityUtil handlers; every other code, listed or not, shows
     * msgInfo as a toast. The session handler runs only when the context is an Activity.
     */
    public void onErrorDeal(String msgInfo, int errorCode) {
        switch (errorCode) {
            case 99991:
                CommonUtils.showToast(getContext(), msgInfo, errorCode);
                break;
            case 99997:
                if (getContext() instanceof Activity) {
                    ActivityUtil.handleSessionException((Activity) getContext());
                }
                break;
            case 99999:
                CommonUtils.showToast(getContext(), msgInfo, errorCode);
                break;
            case 106002:
                ActivityUtil.handleHardwareError(getContext());
                break;
            case 111002:
                CommonUtils.showToast(getContext(), msgInfo, errorCode);
                break;
            case 111003:
                CommonUtils.showToast(getContext(), msgInfo, errorCode);
                break;
            default:
                CommonUtils.showToast(getContext(), msgInfo, errorCode);
                break;
        }
    }



    @Override
    public void onStart() {
        super.onStart();
        // Runs after the base onStart, so on every show the hint is emptied, the submit text is
        // set and the 15-line cap is turned off.
        setInputHintText("");
        setConfirmButtonText(getContext().getString(R.string.retrive_password_submit_txt));
        setMaxLineDisable(true);
    }


    /**
     * 保存点击
     */
    @Override
    public void onConfirmClick(View v) {

        // The request runs asynchronously; its outcome arrives only through the listener below.
        WishListRepository.saveWishList(getInputText().toString().trim()).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                onErrorDeal(e.getResultDes(), e.getErrorCode());
            }
            @Override
            public void onResult(Boolean data, From from) {
                    setInputText("");
                    dismiss();
                    if (sendSuccessListener != null) {
                        sendSuccessListener.onSuccess();
                    }

            }
        });
    }


    @Override
    public void onImageClick(View v, String imagePath) {

    }






    public void show(SquareCommentInfo squareCommentInfo, File file) {

        super.show(file);

    }

    @Override
    public void show() {
        // Plain show() goes through show(null, null), so the dialog opens without an image.
        show(null, null);
    }

}
