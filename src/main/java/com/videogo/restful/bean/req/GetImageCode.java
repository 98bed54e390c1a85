/*
 * Holds one index code string, assigned through its only setter.
 */
package com.videogo.restful.bean.req;

public class GetImageCode {
    public String indexCode;

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

}
