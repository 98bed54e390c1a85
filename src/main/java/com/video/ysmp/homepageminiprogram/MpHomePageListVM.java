package com.video.ysmp.homepageminiprogram;

import com.videogo.ysmp.data.model.MiniAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the home page's mini-program list: the mini program, and whether its quick entries
 * are shown (when it has any).
 */
public class MpHomePageListVM {
    public MiniAppInfo miniAppInfo;
    public boolean showChildEntry;

    public MpHomePageListVM(MiniAppInfo miniAppInfo) {
        this.miniAppInfo = miniAppInfo;
        this.showChildEntry = !miniAppInfo.getEntryList().isEmpty();
    }

    public static List<MpHomePageListVM> adapt(List<MiniAppInfo> list) {
        List<MpHomePageListVM> rows = new ArrayList<>();
        for (MiniAppInfo info : list) {
            rows.add(new MpHomePageListVM(info));
        }
        return rows;
    }
}
