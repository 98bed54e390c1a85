package com.videogo.user.mine;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.GrayConfigInfo;

public class PersonalMgtActivity$1 extends AsyncListener<GrayConfigInfo, VideoGoNetSDKException> {
   public final PersonalMgtActivity activity;

   public PersonalMgtActivity$1(PersonalMgtActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onError(VideoGoNetSDKException th) {
      super.onError(th);
   }

   @Override
   public void onResult(GrayConfigInfo info, From from) {
      if (info != null && info.getSwitchStatusInt() == 1) {
         this.activity.mRightImgView.setVisibility(8);
         this.activity.mPointInLayout.setVisibility(0);
      } else {
         this.activity.mRightImgView.setVisibility(0);
         this.activity.mPointInLayout.setVisibility(8);
      }

   }
}
