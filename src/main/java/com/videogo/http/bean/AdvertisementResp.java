/*
 * Answer holding two Advertisement lists, ad and sub_ad, plus an int flag; both lists stay null
 * until filled.
 */
package com.videogo.http.bean;

import com.videogo.model.advertisement.Advertisement;
import java.util.ArrayList;

public class AdvertisementResp {
    public ArrayList<Advertisement> ad;
    public ArrayList<Advertisement> sub_ad;
    public int adYsFlag;

}
