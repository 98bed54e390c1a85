package com.videogo.http.bean.v3;

/**
 * A v3 answer that carries one value under "data".
 */
public class DataRespV3<T> extends BaseRespV3 {
    public T data;
}
