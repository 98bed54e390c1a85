package com.videogo.ysmp.data.http.model;

/**
 * A server answer: its meta (code 200 is success) and data, with the raw text kept for debugging.
 */
public class DataWrapper<T> {
    public Meta meta;
    public T data;
    public transient String raw;

    public boolean isSuccess() {
        return meta != null && meta.code == 200;
    }

    public static class Meta {
        public int code;
        public String message;
    }
}
