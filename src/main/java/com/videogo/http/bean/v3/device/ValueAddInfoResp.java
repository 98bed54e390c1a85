package com.videogo.http.bean.v3.device;

import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.model.v3.device.ValueAddClickAction;
import com.videogo.model.v3.device.ValueAddInfo;

import java.util.List;

/**
 * A device's value-added services: the list, what its "more" entry opens, how many show before it is expanded (collapseSize,
 * null when not given) and the text of the row that expands it (allServiceText).
 */
public class ValueAddInfoResp extends BaseRespV3 {
    public ValueAddClickAction moreClickAction;
    public List<ValueAddInfo> valueAddedInfoList;
    public Integer collapseSize;
    public String allServiceText;

    public ValueAddClickAction getMoreClickAction() {
        return moreClickAction;
    }

    public List<ValueAddInfo> getValueAddedInfoList() {
        return valueAddedInfoList;
    }

    public Integer getCollapseSize() {
        return collapseSize;
    }

    public String getAllServiceText() {
        return allServiceText;
    }

}
