package com.videogo.http.data;

public interface IAdvertisementBiz {
}
