package com.videogo.home.vewModel;

import com.videogo.home.base.baseviewmodel.HomePageViewModel;

/** A blank half-row card after an NVR's channel cards, so that the last row can be dragged onto. */
public class NvrDeviceListSmallBottomCardVM extends HomePageViewModel {
}
