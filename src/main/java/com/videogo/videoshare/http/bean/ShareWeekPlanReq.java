package com.videogo.videoshare.http.bean;

import com.videogo.model.v3.share.ShareWeekPlan;

import java.util.List;

/** The body that sets when a shared camera may be watched: its week plans. */
public class ShareWeekPlanReq {
    public List<ShareWeekPlan> weekPlans;

    public ShareWeekPlanReq(List<ShareWeekPlan> weekPlans) {
        this.weekPlans = weekPlans;
    }
}
