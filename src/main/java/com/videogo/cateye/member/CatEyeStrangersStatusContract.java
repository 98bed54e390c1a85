/*
 * Declares the contract between the stranger/acquaintance activity screen and its presenter. The
 * presenter starts paged queries for one device within a time window. The view receives each
 * query's result list through a success callback, or the SDK exception through a fail callback.
 */
package com.videogo.cateye.member;

import com.videogo.alarm.DynamicInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseContract;

import java.util.List;

public class CatEyeStrangersStatusContract {
	public interface Presenter extends BaseContract.Presenter {
		/**
		 * The time-window arguments come endTime first, then startTime; callers must keep that
		 * order because both are plain ints.
		 */
		public void getAcquStatusList(int currentPage, int pageSize, String
                deviceId, int endTime, int startTime);
		public void getStrangersStatusList(int currentPage, int pageSize, String
                deviceId, int endTime, int startTime);
	}
	public interface View extends BaseContract.View<Presenter> {
		public void getAcquStatusListSuccess(List<DynamicInfo> followInfoList);
		public void getAcquStatusListFail(VideoGoNetSDKException e);
		public void getStrangersStatusListSuccess(List<DynamicInfo> followInfoList);
		public void getStrangersStatusListFail(VideoGoNetSDKException e);
	}
}
