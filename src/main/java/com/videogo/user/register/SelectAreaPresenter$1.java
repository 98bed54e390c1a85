/*
 * Receives the outcome of the remote area request started by SelectAreaPresenter.getAreaInfos and
 * reports it to the presenter's view. A non-empty list dismisses the loading/retry view and is
 * handed on. A request error, or a null or empty list, reports a failure and shows a retry view
 * whose click requests the areas again.
 */
package com.videogo.user.register;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.AreaInfo;
import com.videogo.user.R;

import java.util.List;

public class SelectAreaPresenter$1 extends AsyncListener<List<AreaInfo>, VideoGoNetSDKException> {
   public final SelectAreaPresenter presenter;

   public SelectAreaPresenter$1(SelectAreaPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public void onError(VideoGoNetSDKException e) {
      super.onError(e);
      SelectAreaPresenter.viewOf(this.presenter).getAreaInfosFail(e);
      SelectAreaPresenter.viewOf(this.presenter).showRetryView(new SelectAreaPresenter$1$2(this));
   }

   @Override
   public void onResult(List<AreaInfo> areaInfos, From from) {
      if(areaInfos != null && areaInfos.size() > 0) {
         SelectAreaPresenter.viewOf(this.presenter).dismissLoadingRetryView();
         SelectAreaPresenter.viewOf(this.presenter).getAreaInfosSuccess(areaInfos);
      } else {
         SelectAreaPresenter.viewOf(this.presenter).showRetryView(new SelectAreaPresenter$1$1(this));
         // An empty result becomes a failure carrying the data_is_null string and code 99998, so
         // the view handles it like a request error.
         SelectAreaPresenter.viewOf(this.presenter).getAreaInfosFail(new VideoGoNetSDKException(SelectAreaPresenter.contextOf(this.presenter).getResources().getString(R.string.data_is_null), 99998));
      }

   }
}
