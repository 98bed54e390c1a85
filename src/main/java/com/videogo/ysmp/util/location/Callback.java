package com.videogo.ysmp.util.location;

public interface Callback {
    void onFail(String msg);

    void onSuccess(LocationResult.ResultBean bean);
}
