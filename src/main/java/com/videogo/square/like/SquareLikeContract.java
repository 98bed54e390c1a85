/*
 * Pairs view and presenter for the liked-video list: the presenter fetches a page by index and
 * size, and the view gets either the list or an error code and message.
 */
package com.videogo.square.like;

import com.videogo.restful.bean.resp.square.SquareVideoInfo;
import com.videogo.ui.BaseContract;

import java.util.List;

public class SquareLikeContract {

    public interface View extends BaseContract.View<Presenter> {

        void handleSuccessGetLikeVideoList(List<SquareVideoInfo> squareVideoInfos);

        void handleFailGetLikeVideoList(int errorCode, String errorMessage);
    }

    public interface Presenter extends BaseContract.Presenter{

        void getLikeSquareVideoList(int pageIndex, int pageSize);
    }
}
