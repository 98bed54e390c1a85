package com.videogo.model.v3.share;

public class ShareWeekPlan {
}
