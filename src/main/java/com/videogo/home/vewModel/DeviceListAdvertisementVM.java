package com.videogo.home.vewModel;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;

/** The advert row that may end the first group's device list; its view is the shared ad view. */
public class DeviceListAdvertisementVM extends HomePageViewModel {
}
