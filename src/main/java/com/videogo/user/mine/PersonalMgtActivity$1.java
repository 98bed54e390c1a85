/*
 * Handles the async result of the points gray-config request made during creation and toggles two
 * of the activity's views. A switch status of 1 shows mPointInLayout and hides mRightImgView; a
 * null result or any other status does the reverse.
 */
package com.videogo.user.mine;

import android.view.View;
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
      // No view is changed on error, so both views keep the visibility the layout gave them, and
      // handling is left to the base listener.
      super.onError(th);
   }

   @Override
   public void onResult(GrayConfigInfo info, From from) {
      if (info != null && info.getSwitchStatusInt() == 1) {
         this.activity.mRightImgView.setVisibility(View.GONE);
         this.activity.mPointInLayout.setVisibility(View.VISIBLE);
      } else {
         this.activity.mRightImgView.setVisibility(View.VISIBLE);
         this.activity.mPointInLayout.setVisibility(View.GONE);
      }

   }
}
