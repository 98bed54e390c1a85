/*
 * Carries a list of PicData pictures, each a pair of id and address strings. PicData travels
 * between Android components as a Parcel: writeToParcel writes picId then picUrl, and CREATOR
 * reads them back in that order into the two-argument constructor.
 */
package com.videogo.restful.bean.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RouterWifiService {
    public List<PicData> picData;

    public List<PicData> getPicData() {
        return picData;
    }


    /** One advertising picture of the router's Wi-Fi portal: its id and address. */
    public static class PicData implements Parcelable {
        public String picId;
        public String picUrl;

        public PicData(String picId, String picUrl) {
            this.picId = picId;
            this.picUrl = picUrl;
        }

        public String getPicId() {
            return picId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(picId);
            dest.writeString(picUrl);
        }

        public static final Creator<PicData> CREATOR = new Creator<PicData>() {
            @Override
            public PicData createFromParcel(Parcel in) {
                // Java evaluates arguments left to right, so the first readString fills picId and
                // the second fills picUrl, matching the write order.
                return new PicData(in.readString(), in.readString());
            }

            @Override
            public PicData[] newArray(int size) {
                return new PicData[size];
            }
        };
    }
}
