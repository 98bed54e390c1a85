package com.videogo.model.v3.cloud;

public class CloudDetailBean {
}
