/*
 * Answer whose result code and text are both strings, plus a needReview boolean.
 */
package com.videogo.http.bean.user;

public class UserIsNeedReviewResp {
    public String resultCode;
    public String resultDes;

    public boolean needReview;

}
