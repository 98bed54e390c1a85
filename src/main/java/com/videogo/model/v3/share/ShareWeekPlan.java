package com.videogo.model.v3.share;

import org.parceler.Parcel;

@Parcel
public class ShareWeekPlan {
}
