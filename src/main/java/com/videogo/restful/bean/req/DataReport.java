/*
 * Pairs a numeric report type with a free-text detail, both set through setters.
 */
package com.videogo.restful.bean.req;

public class DataReport {
    public String infoDetail;
    public int infoType;

    public void setInfoDetail(String infoDetail) {
        this.infoDetail = infoDetail;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

}
