package com.videogo.ysmp.data.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One configuration to fetch ahead: the device type, its version and the config type
 * (see Constants.ConfigTypeDef).
 */
public class ConfigRequestParamModel implements Parcelable {
    public String deviceType;
    public String version;
    public String configType;

    public ConfigRequestParamModel(String deviceType, String version, String configType) {
        this.deviceType = deviceType;
        this.version = version;
        this.configType = configType;
    }

    protected ConfigRequestParamModel(Parcel in) {
        deviceType = in.readString();
        version = in.readString();
        configType = in.readString();
    }

    public static final Creator<ConfigRequestParamModel> CREATOR = new Creator<ConfigRequestParamModel>() {
        @Override
        public ConfigRequestParamModel createFromParcel(Parcel in) {
            return new ConfigRequestParamModel(in);
        }

        @Override
        public ConfigRequestParamModel[] newArray(int size) {
            return new ConfigRequestParamModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceType);
        dest.writeString(version);
        dest.writeString(configType);
    }
}
